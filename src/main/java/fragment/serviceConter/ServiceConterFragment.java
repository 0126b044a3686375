/*
 * Service center tab: it lists common questions, opens customer service chat, feedback and online
 * messages, and shows a red dot for unread application messages. initData fetches the question
 * list once, and the response replaces the adapter's data. onResume and onHiddenChanged query the
 * unread count again, but only while a token is stored. Tapping a question opens WebViewActivity
 * with either an external URL or the question id and then reports the click. The customer service
 * button asks for a consultation session and, on code 0, logs into the chat server and opens
 * ChatActivity. All views are found through the host activity.
 */
package fragment.serviceConter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpFragment;
import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;
import com.example.quality_test.WebViewActivity;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import fragment.home.bean.HomeProcessingRedBean;
import fragment.serviceConter.adapter.ProblemAdapter;
import fragment.serviceConter.bean.ImInitBean;
import fragment.serviceConter.bean.ImPostBean;
import fragment.serviceConter.bean.ProblemBean;
import fragment.serviceConter.mvp.ProblemPresenter;

import http.Contract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import zenraren.activity.OnlineNewsActivity;

import util.GotoLoginUtil;
import util.HttpMessageCode;
import util.SPUtil;

/**
 * 服务中心
 */

public class ServiceConterFragment<T> extends BaseMvpFragment<Contract.IProblemBeanPresenter> implements Contract.IProblemBeanView<T> {

    private Toolbar toolbar;
    private RecyclerView mRecycler;
    private ProblemAdapter problemAdapter;
    /**
     * Null until the question list arrives; afterwards it is the same list given to the adapter.
     */
    private List<ProblemBean.DataBean> data;
    private TextView mOnlineCustomer;
    /**
     * Red dot for unread application messages; it is driven by the unread count response and
     * hidden on a customer service tap.
     */
    private TextView serviceRed;
    /**
     * Holds only the JSON body for the consultation init request.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Holds only the id of the last tapped question, for the click count request.
     */
    private Map<String, Object> onClickMap = new HashMap<>();
    private String token;

    @Override
    protected void initView() {
        super.initView();
        // Preferences are initialised with the host activity before the token is read.
        SPUtil.getInstance().init(getActivity());
        // The feedback and message buttons use this value, read again on each onResume, so a login
        // made after the view was created counts.
        token = SPUtil.getInstance().getString("token");
        initFindId();
        initRecycler();
    }

    private void initRecycler() {
        // data is still null here, so the list fills in later through setNewData in onSuccess.
        problemAdapter = new ProblemAdapter(data);
        // Registers the item layout for view type 0.
        problemAdapter.addLayout(R.layout.problem_adapter, 0);
        mRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecycler.setAdapter(problemAdapter);
        problemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ProblemBean.DataBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<ProblemBean.DataBean> adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                int contentType = adapter.getData(position).getContentType();
                String contentIntr = adapter.getData(position).getContentIntr();
                // Type 1 opens an external URL with key "problemW". Type 0 opens by id with key
                // "problem", but only when contentIntr is non-null. Other cases do nothing and
                // report no click.
                if (contentType == 1) {
                    intent.putExtra("key", "problemW");
                    intent.putExtra("url", adapter.getData(position).getExternalUrl());
                    intent.putExtra("title", adapter.getData(position).getQuestionTitle());
                    startActivity(intent);
                    onClickMap.put("id", adapter.getData(position).getId());
                    // onSuccess has no branch for this endpoint, so its response is not used.
                    mPresenter.getData("api/servicecentre/app/commonQuestion/addProblemClicks", onClickMap);
                } else if (contentType == 0 && contentIntr != null) {
                    intent.putExtra("id", data.get(position).getId());
                    intent.putExtra("key", "problem");
                    intent.putExtra("title", adapter.getData(position).getQuestionTitle());
                    startActivity(intent);
                    onClickMap.put("id", adapter.getData(position).getId());
                    mPresenter.getData("api/servicecentre/app/commonQuestion/addProblemClicks", onClickMap);
                }
            }
        });
    }

    private void initFindId() {
        // Lookups go through the activity, so the fragment's layout must already be in the
        // activity's view tree when initView runs.
        toolbar = getActivity().findViewById(R.id.toolbar);
        TextView headText = getActivity().findViewById(R.id.toolbar_text_head_service);
        headText.setText("服务中心");
        TextView mOnlineMessage = getActivity().findViewById(R.id.service_online_message);
        TextView mFeedback = getActivity().findViewById(R.id.service_feedback);
        mOnlineCustomer = getActivity().findViewById(R.id.service_online_customer);
        mOnlineCustomer.setOnClickListener(this::onClick);
        mFeedback.setOnClickListener(this::onClick);
        mOnlineMessage.setOnClickListener(this::onClick);
        mRecycler = getActivity().findViewById(R.id.service_problem_rec);
        serviceRed = getActivity().findViewById(R.id.serviceRed);
    }

    //底部导航栏切换时（隐藏）保持数据的最新
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The token is read fresh from preferences, so a logout while the tab is hidden skips the
        // request.
        if (!TextUtils.isEmpty(SPUtil.getInstance().getString("token"))) {
                if (!hidden) {
                    // The count is requested only when the tab becomes visible, not when it is
                    // hidden.
                    mPresenter.getData("api/business/business/app/applyorder/getisreadinnoappnum", null);
                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        token = SPUtil.getInstance().getString("token");
        // Without a stored token there is no request, and the red dot keeps its last state.
        if (!TextUtils.isEmpty(token)) {
                mPresenter.getData("api/business/business/app/applyorder/getisreadinnoappnum", null);
        }

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.service_online_customer:
                ImPostBean bean = new ImPostBean();
                // The dot is hidden as soon as the button is tapped, before any response arrives.
                serviceRed.setVisibility(View.GONE);
                // A general consultation sends an empty applyId and businessType "0", while
                // SelectQuestionActivity sends the tapped card's code.
                bean.setApplyId("");
                bean.setBusinessType("0");
                bean.setDeptName("");
                String json = new Gson().toJson(bean);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                map.put("body", body);
                mPresenter.getData("api/im/app/onlineConsul/init", map);

                break;
            case R.id.service_feedback:
                //登录判断
                if (token != null) {
                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                } else {
                    GotoLoginUtil.gotoLogin(getActivity());
                }
                break;
            case R.id.service_online_message:
                //登录判断
                if (token != null) {
                    // Opens the online message screen with key "0".
                    toActivity(OnlineNewsActivity.class, new Intent().putExtra("key", "0"));
                } else {
                    GotoLoginUtil.gotoLogin(getActivity());
                }
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // Fetched once per initData; resuming the tab does not reload the list.
        mPresenter.getData("api/servicecentre/app/commonQuestion/getCommonQuestionList", null);
    }

    @Override
    public void onSuccess(String url, T response) {
        if (url.equals("api/servicecentre/app/commonQuestion/getCommonQuestionList")) {
            ProblemBean bean = (ProblemBean) response;
            data = bean.getData();
            // Replaces the adapter's list with the response's list.
            problemAdapter.setNewData(data);
        } else if (url.equals("api/im/app/onlineConsul/init")) {
            ImInitBean bean = (ImInitBean) response;
            if (bean.getCode() == 0) {
                // Login is asynchronous, so ChatActivity is started without waiting for its
                // result.
                signin();
                startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("sessionId", bean.getData().getSessionId()));
            } else {
                showHint(bean.getMsg());
                LogUtil.d(bean.getCode() + "");
            }
        } else if (url.equals("api/business/business/app/applyorder/getisreadinnoappnum")) {
            //判断申请单是否有未读消息（包括历史申请单）
            HomeProcessingRedBean bean = (HomeProcessingRedBean) response;
            // getData here is the unread count: 0 hides the dot with GONE, which frees its space,
            // and any other value shows it.
            if (bean.getData()==0) {
               serviceRed.setVisibility(View.GONE);
            } else {
                serviceRed.setVisibility(View.VISIBLE);
            }
            LogUtil.d(bean.getData()+"=====");
        }
    }
    /**
     * 登陆聊天服务器
     */
    private void signin() {
        // Uses the same stored chat credentials as SelectQuestionActivity.
        String name = SPUtil.getInstance().getString("easemobAccount");
        String password = SPUtil.getInstance().getString("easemobPassword");
        EMClient.getInstance().login(name, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
               LogUtil.d("===============name:" + name );
                LogUtil.d("===============name:"+ "登录聊天服务器成功！");

            }

            @Override
            public void onError(int i, String s) {
               // A failure is only logged, without its code or message.
               LogUtil.d("===============name:" + "登录聊天服务器失败" );

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    @Override
    public void onFailed(String message) {
        // Unlike SelectQuestionActivity, every failure is handed to HttpMessageCode, with no
        // suppression of repeated failures.
        HttpMessageCode.httpCode(message, getActivity());
    }

    @Override
    public Contract.IProblemBeanPresenter createPresenter() {
        return new ProblemPresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_service_conter;
    }
}

/*
 * Shows the details of one application. initView builds the tab strip and a single-row recycler,
 * and initData requests the detail for the intent's "id". onSuccess stores the detail in data and
 * certiList and fills the adapter. It then shows, hides or relabels the message and consultation
 * buttons, depending on the application number and the current phase. The click handlers read data
 * and certiList, so they depend on the detail response having arrived. The message button sends a
 * second request, and its answer in onSuccess opens a new-message screen, an existing message or a
 * hint.
 */
package fragment.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.ProcessionInfoBean;
import com.google.android.material.tabs.TabLayout;

import fragment.home.adapter.ProcessingInfoAapter;
import fragment.home.bean.CloseMesBean;
import fragment.home.mvp.ProcessingInfoListPresenter;
import fragment.inform.informProcessingActivity;
import fragment.serviceConter.SelectQuestionActivity;

import http.Contract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zenraren.activity.OnlineNewsActivity;
import zenraren.utils.SystemUtils;

import util.AppManager;
import util.HttpMessageCode;
import util.LoadingView;
import util.SPUtil;

/**
 * 说明：代办申请的详情页
 **/
public class ProcessingInfoActivity<T> extends BaseMvpActivity<Contract.IProcessingInfoListPresenter>
        implements Contract.IProcessingInfoListView<T> {

    Toolbar toolbar;
    private TabLayout mTab;
    /**
     * Each label's index decides which target view, from R.id.item0 to R.id.item3, the tab click
     * scrolls to.
     */
    private String[] tabTxt = {"申请", "过程", "费用", "证书"};
    private RecyclerView mRec;
    /**
     * Filled from the detail response; the certificate click listener uses its click position as
     * an index into this list.
     */
    private List<ProcessionInfoBean.DataBean.CertiListBean> certiList;
    /**
     * The adapter's backing list; each detail response appends one more entry to it.
     */
    private ArrayList<ProcessionInfoBean.DataBean> list = new ArrayList<>();
    private ProcessingInfoAapter processingInfoAdapter;
    private TextView mOnlineConsultation;
    /**
     * Read before initFindId runs, because that method uses it: "0" hides the red marker, any
     * other non-null value shows it, and null leaves the layout default.
     */
    private String redinfo;
    private TextView infoMessage;
    private LoadingView loadingView;
    /**
     * Parameters for the detail request only; the message lookup builds its own map.
     */
    private Map<String, Object> map = new HashMap<>();
    private ProcessionInfoBean.DataBean data;
    /**
     * Set in initData from the intent, then passed to the notification and more-applications
     * screens.
     */
    private String id;
    private View viewButtom;

    @Override
    protected void initView() {
        super.initView();
        loadingView = new LoadingView();
        AppManager.getAppManager().addActivity(this);
        redinfo = getIntent().getStringExtra("redinfo");
        initFindId();
        initToolbar();
        initTab();
    }

    private void initTab() {
        for (int i = 0; i < tabTxt.length; i++) {
            TabLayout.Tab newtab = mTab.newTab().setText(tabTxt[i]);
            mTab.addTab(newtab);

            // The listener captures newtab, so getPosition reports this tab's current index when
            // it is clicked.
            newtab.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This local variable shadows the field id; it holds a view id, not the
                    // application id.
                    int id = 0;
                    if (newtab.getPosition() == 0) {
                        id = R.id.item0;
                    } else if (newtab.getPosition() == 1) {
                        id = R.id.item1;
                    } else if (newtab.getPosition() == 2) {
                        id = R.id.item2;
                    } else if (newtab.getPosition() == 3) {
                        id = R.id.item3;
                    }

                    View view = findViewById(id);
                    if (view != null) {
                        try {
                            // The scroll delta is the top of the recycler's first child, cast to
                            // NestedScrollView, plus the target view's top within its parent. If
                            // the child has scrolled to -200 and the target sits at 500, the list
                            // scrolls down by 300. A failed cast is caught and only printed.
                            int totalScrollY = ((NestedScrollView) mRec.getChildAt(0)).getTop() + view.getTop();
                            mRec.smoothScrollBy(0, totalScrollY);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        //adapter
        processingInfoAdapter = new ProcessingInfoAapter(list, this);
        // Registers the row layout for view type 0.
        processingInfoAdapter.addLayout(R.layout.processing_info_adapter, 0);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRec.setLayoutManager(manager);
        mRec.setAdapter(processingInfoAdapter);
        processingInfoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ProcessionInfoBean.DataBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<ProcessionInfoBean.DataBean> adapter, View itemView, int position) {
                // Only the "more applications" view inside the row reacts. It forwards the
                // application id and the intent's "topic".
                if (itemView.getId() == R.id.pro_info_More_applications) {
                    String topic = getIntent().getStringExtra("topic");
                    Intent intent = new Intent(ProcessingInfoActivity.this, MoreApplicationsActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("topic", topic);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The position indexes certiList, so it must fall within the certificate list of the
        // latest detail.
        processingInfoAdapter.setRecClickListener((view, position, flag) -> {
            toActivity(MyCertificateInfoListActivity.class,new Intent()
                    .putExtra("certiNum",certiList.get(position).getCertiNum())
                    .putExtra("objID",certiList.get(position).getObjID()));
        });
    }

    private void initFindId() {
        toolbar = findViewById(R.id.toolbar);
        mTab = findViewById(R.id.tabLayout);
        mRec = findViewById(R.id.processing_info_rec);
        mOnlineConsultation = findViewById(R.id.processing_info_online_consultation);
        // The three clickable views all route to onClick, which switches on the view id.
        mOnlineConsultation.setOnClickListener(this::onClick);
        TextView pro_info_inform = findViewById(R.id.pro_info_inform);
        pro_info_inform.setOnClickListener(this::onClick);
        infoMessage = findViewById(R.id.info_message);
        infoMessage.setOnClickListener(this::onClick);
        viewButtom = findViewById(R.id.view43);
        TextView infoRed = findViewById(R.id.processingInfoRed);
        if (redinfo!=null){
            if (redinfo.equals("0")){
                infoRed.setVisibility(View.GONE);
            }else {
                infoRed.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The notification case needs only id; the other two read data, which onSuccess sets.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pro_info_inform://通知
            toActivity(informProcessingActivity.class,new Intent().putExtra("id",id));
            break;
            case R.id.info_message://留言
                // This local map shadows the field, so the detail request's parameters stay
                // unchanged.
                Map<String, Object> map = new HashMap<>();
                map.put("applyCode",data.getAppNumber());
            // The reply comes back in onSuccess under this path, where it decides which screen to
            // open.
            mPresenter.getData("api/business/business/app/leavemsg/findNoCloseLeave",map);
            break;
            case R.id.processing_info_online_consultation:
                // Stores the application number in SPUtil before opening the question screen,
                // which also gets it as an extra.
                SPUtil.getInstance().putString("appNumber",data.getAppNumber());
                toActivity(SelectQuestionActivity.class, new Intent()
                        .putExtra("id",data.getObjID())
                        .putExtra("currentPhase",data.getCurrentPhase())
                        .putExtra("appNumber",data.getAppNumber()));
                break;
        }
        }

    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this, false);
        // Only the top padding changes, to the value from SystemUtils.getStateBar2, because
        // setStatusBar runs first.
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly; returning true consumes the event, so the base
        // handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        // The id is read here, not in initView, and is kept for the click handlers.
        id = getIntent().getStringExtra("id");
        map.put("appID",id);
        mPresenter.getData("api/business/business/app/applyorder/getApplyDetail", map);
        // The loading view is cancelled when the detail request succeeds or fails.
        loadingView.loadingShow(this);
    }

    @Override
    public void onSuccess(String type, T response) {
        // type is the request path given to getData, and it selects the branch.
        if (type.equals("api/business/business/app/applyorder/getApplyDetail")) {
            data = ((ProcessionInfoBean) response).getData();
            //证书列表
            certiList = data.getCertiList();

            list.add(data);
            // An empty application number hides both buttons and the divider. Otherwise they show,
            // and the phase "认证结束" relabels them as record lists.
            if (!TextUtils.isEmpty(data.getAppNumber())) {
                infoMessage.setVisibility(View.VISIBLE);
                mOnlineConsultation.setVisibility(View.VISIBLE);
                viewButtom.setVisibility(View.VISIBLE);
                if (data.getCurrentPhase().equals("认证结束")) {
                    infoMessage.setText("留言记录");
                    mOnlineConsultation.setText("咨询记录");
                }
            } else {
                mOnlineConsultation.setVisibility(View.GONE);
                infoMessage.setVisibility(View.GONE);
                viewButtom.setVisibility(View.GONE);
            }
            // Passes the same list object that was just appended to.
            processingInfoAdapter.setNewData(list);
            loadingView.loadingCancel();
        } else if (type.equals("api/business/business/app/leavemsg/findNoCloseLeave")) {
            // An unclosed message's id; null or empty means there is none.
            String rows = ((fragment.home.bean.CloseMesBean) response).getData();
            if (rows==null || rows.isEmpty()) {
                // When rows is null and the phase is not "认证结束", the new-message screen opens with
                // key "1". An empty string opens nothing in any phase.
                if (!data.getCurrentPhase().equals("认证结束")){
                    if (rows == null) {
                        toActivity(OnlineNewsActivity.class, new Intent()
                                .putExtra("key", "1")
                                .putExtra("certiSort",data.getCertiSort())
                                .putExtra("appNumber",data.getAppNumber())
                                .putExtra("certiType",data.getCertiType())
                                .putExtra("id", data.getObjID()));
                    }
                }
            } else { //有未关闭的留言
                // A non-empty rows opens the existing message with key "3", whatever the phase.
                toActivity(WarmMessageInfoActivity.class, new Intent()
                        .putExtra("id", rows)
                        .putExtra("key", "3"));
            }
            // When the phase is "认证结束" and rows is null, this hint is the only response.
            if (data.getCurrentPhase().equals("认证结束")){
                if (rows == null) {
                    showHint("该申请编号下没有留言记录!");
                }
            }

        }

    }

    /**
     * Only the first failure is reported through HttpMessageCode. The flag is never reset, so
     * later failures only cancel the loading view.
     */
    boolean valid = true;

    @Override
    public void onFailed(String msg) {
        loadingView.loadingCancel();
        if (valid) {
            HttpMessageCode.httpCode(msg, this);
            valid = false;
        }
    }

    @Override
    public Contract.IProcessingInfoListPresenter createPresenter() {
        return new ProcessingInfoListPresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_processing_info;
    }

}

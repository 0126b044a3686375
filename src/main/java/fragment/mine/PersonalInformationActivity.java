/*
 * Lists the business accounts tied to a phone number and switches the session to another one. The
 * base presenter loads the account list into the shared list held by the adapter. A separate
 * LoginCodePersenter, attached to its own anonymous view, sends login/select. On success, that
 * view writes the new token, account name and IM credentials to SPUtil and EaseImSPUtil, starts an
 * IM login and closes the screen. The extra presenter is detached in onDestroy.
 */
package fragment.mine;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.example.quality_test.R;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.http.EaseImSPUtil;

import fragment.mine.adapter.SwitchAccountAdapter;
import fragment.mine.bean.UserListBean;
import fragment.mine.mvp.UserListPersonter;

import http.Contract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import login.LoginCodePersenter;
import login.SelectLoginBean;

import zenraren.utils.SystemUtils;

import util.HttpMessageCode;
import util.LoadingView;
import util.SPUtil;

/**
 * 我的账号: the business accounts of the phone (getUserList), the current one marked. Choosing
 * another selects it through login/select with the current token and stores it as LoginActivity
 * does.
 */
public class PersonalInformationActivity<T> extends BaseMvpActivity<Contract.IUserListPresenter> implements Contract.IUserListView<T> {

    private Toolbar toolbar;
    private LoadingView loadingView;
    private String phone;
    /**
     * The adapter is built with this list, so it is updated in place with clear and addAll,
     * followed by notifyDataSetChanged.
     */
    private List<UserListBean.DataBean> list = new ArrayList<>();
    private SwitchAccountAdapter switchAccountAdapter;
    /**
     * Kept in a field so that selectAccount can send through it and onDestroy can detach it.
     */
    private LoginCodePersenter<T> selectPresenter;

    @Override
    public int initLayout() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void initView() {
        super.initView();
        loadingView = new LoadingView();
        phone = getIntent().getStringExtra("phone");
        toolbar = findViewById(R.id.toolbar);
        TextView textHead = findViewById(R.id.toolbar_text_head_personal);
        textHead.setText("我的账号");
        TextView mPhone = findViewById(R.id.personal_phone);
        mPhone.setText("手机号：" + phone);
        ImmersionModeUtil.setStatusBar(this, false);
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener((View view) -> finish());
        RecyclerView mRecyclerView = findViewById(R.id.personal_account_rec);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        switchAccountAdapter = new SwitchAccountAdapter(this, list);
        mRecyclerView.setAdapter(switchAccountAdapter);
        switchAccountAdapter.setOnItemClickListener(this::selectAccount);
        initSelectPresenter();
    }

    /**
     * login/select goes through the login presenter, attached to its own view.
     */
    private void initSelectPresenter() {
        selectPresenter = new LoginCodePersenter<>();
        // createPresenter returns the same selectPresenter, so the anonymous view and the field
        // refer to one presenter.
        selectPresenter.attachView(new Contract.ILoginCodeView<T>() {
            @Override
            public void onSuccess(String url, T data) {
                loadingView.loadingCancel();
                SelectLoginBean bean = (SelectLoginBean) data;
                // A non-zero code only closes the loading view. No message is shown and the screen
                // stays open.
                if (bean.getCode() == 0) {
                    SelectLoginBean.DataBean info = bean.getData();
                    SPUtil.getInstance().putString("easemobAccount", info.getEasemobAccount());
                    SPUtil.getInstance().putString("easemobPassword", info.getEasemobPassword());
                    // The IM login is asynchronous. Groups and conversations are loaded in its
                    // callback, and the activity finishes without waiting for it. Errors are
                    // ignored.
                    EMClient.getInstance().login(info.getEasemobAccount(), info.getEasemobPassword(), new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            EMClient.getInstance().groupManager().loadAllGroups();
                            EMClient.getInstance().chatManager().loadAllConversations();
                        }

                        @Override
                        public void onError(int i, String s) {
                        }
                    });
                    // init is called with this activity before writing, so the token is stored
                    // through an initialized helper.
                    EaseImSPUtil.getInstance().init(PersonalInformationActivity.this);
                    EaseImSPUtil.getInstance().putString("token", info.getToken());
                    SPUtil.getInstance().putString("token", info.getToken());
                    SPUtil.getInstance().putString("entcname", info.getBusinessLoginid());
                    // The phone this screen was opened with becomes the stored login phone.
                    SPUtil.getInstance().putString("loginPhoneNum", phone);
                    showHint("切换成功");
                    finish();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // Failures of the select request go to the activity's handler, so both presenters
                // share the same loading and error handling.
                PersonalInformationActivity.this.onFailed(errorMsg);
            }

            @Override
            public Contract.ILoginCodePresenter createPresenter() {
                return selectPresenter;
            }
        });
    }

    private void selectAccount(int position) {
        UserListBean.DataBean account = list.get(position);
        // The current account stays as it is.
        if (account.getBusinessLoginid().equals(SPUtil.getInstance().getString("entcname"))) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNum", phone);
        // The request sends businessAccount, not businessLoginid, as userID.
        map.put("userID", account.getBusinessAccount());
        selectPresenter.getData("api/sys/app/login/select", map);
        loadingView.loadingShow(this);
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNum", phone);
        mPresenter.getData("api/sys/app/login/getUserList", map);
        loadingView.loadingShow(this);
    }

    @Override
    public void onSuccess(String whichApi, T data) {
        if (whichApi.equals("api/sys/app/login/getUserList")) {
            loadingView.loadingCancel();
            List<UserListBean.DataBean> accounts = ((UserListBean) data).getData();
            // A reply with null data keeps the current list and does not refresh it.
            if (accounts != null) {
                list.clear();
                list.addAll(accounts);
                switchAccountAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailed(String message) {
        // Used by both presenters: it closes the loading view and passes the message to
        // HttpMessageCode.
        loadingView.loadingCancel();
        HttpMessageCode.httpCode(message, this);
    }

    @Override
    public Contract.IUserListPresenter createPresenter() {
        return new UserListPersonter<>();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the extra presenter is detached here; the base presenter is managed by
        // BaseMvpActivity.
        selectPresenter.detachView();
    }
}

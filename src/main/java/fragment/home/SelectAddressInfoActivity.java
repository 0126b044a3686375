/*
 * The second step of the address picker. It requests the list for the "code" passed in by
 * SelectAddressActivity and shows it. Tapping a row returns that row's "codeName" and "code" with
 * result 200 and finishes. On the first failure, a message containing "401" shows the server's
 * text and opens the login screen; any other non-null message shows a timeout hint.
 */
package fragment.home;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.google.gson.Gson;

import fragment.home.adapter.SelectAddressAdapter;
import fragment.home.bean.SelectAddressBean;
import fragment.home.mvp.SelectAddressPresenter;

import http.Contract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import login.LoginActivity;

import zenraren.utils.SystemUtils;

import util.LoadingView;

/**
 * 说明：选择注册地址的行政区
 **/
public class SelectAddressInfoActivity<T> extends BaseMvpActivity<Contract.ISelectAddressPresenter>
        implements Contract.ISelectAddressView<T> {

    private LoadingView loadingView;
    private SelectAddressAdapter selectAddressAdapter;
    private Toolbar toolbar;
    private List<SelectAddressBean.DataBean> data;
    /**
     * Carries the single "code" parameter for the list request.
     */
    private Map<String, Object> map = new HashMap<>();
    @Override
    protected void initView() {
        initFindId();
        initToolbar();
    }
    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this, false);
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener(view -> finish());
    }
    private void initFindId() {
        loadingView = new LoadingView();
        // The loading view is shown before initData sends the request, and it ends in onSuccess or
        // onFailed.
        loadingView.loadingShow(this);
        toolbar = findViewById(R.id.toolbar);
        RecyclerView recyclerView = findViewById(R.id.address_rec);
        selectAddressAdapter = new SelectAddressAdapter(data);
        selectAddressAdapter.addLayout(R.layout.select_address_adapter, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(selectAddressAdapter);
        selectAddressAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SelectAddressBean.DataBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<SelectAddressBean.DataBean> adapter, View itemView, int position) {
                // The row is read through adapter.getData, unlike the first screen, which indexes
                // its field.
                String codeName = adapter.getData(position).getCodeName();
                String code = adapter.getData(position).getCode();
                Intent intent = new Intent();
                intent.putExtra("codeName", codeName);
                intent.putExtra("code", code);
                // SelectAddressActivity passes on only result 200 under request code 100.
                setResult(200, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The code of the row the user picked on the previous screen.
        String code = getIntent().getStringExtra("code");
        map.put("code",code);
        mPresenter.getData("api/business/business/app/applyorder/chinaInfo",map);
    }

    @Override
    public void onSuccess(String type, T response) {
        if(type.equals("api/business/business/app/applyorder/chinaInfo")){
            data = ((SelectAddressBean) response).getData();
            selectAddressAdapter.addNewData(data);
            loadingView.loadingCancel();
        }

    }

    boolean valid = true;

    @Override
    public void onFailed(String msg) {
        loadingView.loadingCancel();
        if (valid) {
            if (msg != null) {
                // The check is a substring test, so "401" anywhere in the message takes this
                // branch.
                if (msg.contains("401")) {
                    //截取Json起始位置前一位之后的字符串
                    String json;
                    try {
                        // Keeps the text from one character before the first "{". For example,
                        // "401 {…}" with "{" at 4 keeps " {…}" from index 3, and the leading space
                        // is whitespace Gson skips. If there is no "{", or it sits at index 0, the
                        // start index is negative, and the exception is swallowed below.
                        json = msg.substring(msg.indexOf("{") - 1);
                        Gson gson = new Gson();
                        // The message is parsed as an untyped Map, and its "msg" value is cast to
                        // String. A parse or cast failure skips both the hint and the log.
                        Map map = gson.fromJson(json, Map.class);
                        showHint((String) map.get("msg"));
                        LogUtil.d((String) map.get("msg"));
                    } catch (Exception e) {
                    }
                    // The login screen opens whether or not the message could be parsed.
                    toActivity(LoginActivity.class, null);
                } else {
                    showHint("访问超时...");
                }
            }
            // Set even when msg is null, so a null first failure suppresses every later hint.
            valid = false;
        }
    }

    @Override
    public Contract.ISelectAddressPresenter createPresenter() {
        return new SelectAddressPresenter<>();
    }



    @Override
    public int initLayout() {
        return R.layout.activity_select_address_info;
    }

}

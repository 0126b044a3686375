/*
 * Shows tracking entries for the EMS number passed in the "emsNum" extra. initView builds the
 * views and an adapter over a list that onSuccess appends to. initData posts that number and shows
 * a loading view, and the answer or a failure closes it. Failures show a message at most once per
 * screen. Leaving by the toolbar or by Back sets result code 200.
 */
package fragment.home;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;
import com.google.gson.Gson;

import fragment.home.adapter.LogisticsAdapter;
import fragment.home.bean.LogisticsBean;
import fragment.home.mvp.LogisticsPresenter;

import http.Contract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zenraren.utils.SystemUtils;

import util.HttpMessageCode;
import util.LoadingView;

/**
 *  物流信息
 */
public class LogisticsActivity<T> extends BaseMvpActivity<Contract.ILogisticsPresenter> implements Contract.ILogisticsView<T>{

    /**
     * Request params; only "num" is put here.
     */
    private Map<String,Object> map = new HashMap<>();
    /**
     * Backing list shared with the adapter; answers are appended in place.
     */
    private ArrayList<LogisticsBean.DataBean> list = new ArrayList<>();
    private RecyclerView mRecycler;
    private LogisticsAdapter logisticsAdapter;
    private LoadingView loadingView;
    /**
     * The latest answer's entries, used here only for logging.
     */
    private List<LogisticsBean.DataBean> data;
    private Intent intent;
    private String emsNum;
    private Toolbar toolbar;
    /**
     * Starts true and flips to false on the first failure, so HttpMessageCode runs at most once.
     */
    boolean valid = true;

    @Override
    protected void initView() {
        // Created here because initData calls loadingShow on it.
        loadingView = new LoadingView();
        initFindId();
        initToolbar();
        initRecycler();
    }

    private void initRecycler() {
        logisticsAdapter = new LogisticsAdapter(this,list);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(logisticsAdapter);
    }

    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this,false);
        toolbar.setPadding(toolbar.getPaddingLeft(),
                SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(),
                toolbar.getPaddingBottom());
        // Back arrow and the Back key both leave through finishActivity, so the caller always
        // gets result code 200.
        toolbar.setNavigationOnClickListener(view -> finishActivity());
    }

    public void finishActivity(){
        Intent intent = new Intent();
        // The returned Intent carries no extras; the caller sees only code 200.
        setResult(200,intent);
        finish();
    }
    private void initFindId() {
        toolbar = findViewById(R.id.toolbar);
        TextView logistics_certiNum = findViewById(R.id.logistics_certiNum);
        intent = getIntent();
        // If the extra is absent, emsNum is null and the label reads "EMS单号:null" through string
        // concatenation.
        emsNum = intent.getStringExtra("emsNum");
        logistics_certiNum.setText("EMS单号:" + emsNum);
        mRecycler = findViewById(R.id.logistics_rec);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets the result and finishes before the base handling runs; other keys go on to it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 接口请求
     */
    @Override
    protected void initData() {
        // Relies on initFindId having already set emsNum.
        map.put("num",emsNum);
        mPresenter.getData("api/operation/app/operation/notice/post",map);
        loadingView.loadingShow(this);
    }





    @Override
    public void onSuccess(String apiPath,T data) {
            // No apiPath check is made; every answer is cast to LogisticsBean, since this screen
            // sends only one request.
            LogisticsBean entity= (LogisticsBean)data;
            List<LogisticsBean.DataBean> dataBeanList = entity.getData();
            this.data = dataBeanList;
            list.addAll(dataBeanList);//集合封装
        // Logs the latest answer as JSON.
        LogUtil.d(new Gson().toJson(this.data));
            logisticsAdapter.notifyDataSetChanged();
        loadingView.loadingCancel();

    }

    @Override
    public void onFailed(String errorStr) {
        loadingView.loadingCancel();
        // Only the first failure is passed to HttpMessageCode; later failures just close the
        // loading view.
        if (valid) {
            HttpMessageCode.httpCode(errorStr, this);
            valid= !valid;
        }
    }

    @Override
    public Contract.ILogisticsPresenter createPresenter() {
        return new LogisticsPresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_logistics;
    }
}

/*
 * Fetches extra detail for one application, whose id arrives in the "id" extra and is sent as
 * "appID". The single returned record goes into a list shown by a RecyclerView adapter. It is also
 * kept in a field for the popup. Tapping a row opens a bottom popup that lists the record's
 * modification types, numbered from 1, and dims the screen until the popup closes. Failures close
 * the loading view and show a message at most once.
 */
package fragment.home;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;

import fragment.home.adapter.MoreApplicationsAdapter;
import fragment.home.bean.MoreApplicationsBean;
import fragment.home.mvp.MoreApplicationsPresenter;

import http.Contract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zenraren.utils.SystemUtils;

import util.HttpMessageCode;
import util.LoadingView;
import util.WindowUtils;

/**
 * 申请详情
 */
public class MoreApplicationsActivity<T> extends BaseMvpActivity<Contract.IMoreApplicationsPresenter> implements Contract.IMoreApplicationstView<T> {
    private LoadingView loadingView;
    /**
     * Each successful answer adds one record here, and the adapter shows one row per record.
     */
    private ArrayList<MoreApplicationsBean.DataBean> list = new ArrayList<>();
    private RecyclerView mRecycler;
    private MoreApplicationsAdapter moreApplicationsAdapter;
    private Toolbar toolbar;
    private Map<String, Object> map = new HashMap<>();
    private String id;
    private String topic;

    private PopupWindow popWindow;
    private View popView;

    /**
     * The latest record; showLongPopupWindows reads its modify-type list.
     */
    private MoreApplicationsBean.DataBean data;
    /**
     * Flips to false after the first reported failure.
     */
    boolean valid = true;

    @Override
    protected void initData() {

        // A missing extra puts a null "appID" into the request.
        id = getIntent().getStringExtra("id");
        map.put("appID", id);
        mPresenter.getData("api/business/business/app/applyorder/getApplyDetailMoreResult", map);
        loadingView.loadingShow(this);
    }

    @Override
    protected void initView() {
        // Created in initView because initData calls loadingShow on it.
        loadingView = new LoadingView();
        topic = getIntent().getStringExtra("topic");
        initFindId();
        initToolbar();
        recycler();
    }

    private void initFindId() {
        mRecycler = findViewById(R.id.more_recyclerView);
        toolbar = findViewById(R.id.toolbar);
    }

    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this,false);
        toolbar.setPadding(toolbar.getPaddingLeft(),
                SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(),
                toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void recycler() {
        moreApplicationsAdapter = new MoreApplicationsAdapter(this, list);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(moreApplicationsAdapter);
        moreApplicationsAdapter.setOnItemClickListener(new MoreApplicationsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                showLongPopupWindows();
            }
        });
    }


    @Override
    public void onSuccess(String apiPath,T data) {
        if (apiPath.equals("api/business/business/app/applyorder/getApplyDetailMoreResult")) {
            MoreApplicationsBean entity= (MoreApplicationsBean)data;
            MoreApplicationsBean.DataBean dataBean = entity.getData();
            this.data = dataBean;
            list.add(dataBean);
            moreApplicationsAdapter.notifyDataSetChanged();
            loadingView.loadingCancel();
        }
    }

    @Override
    public void onFailed(String errorStr) {
        loadingView.loadingCancel();
        if (valid) {
            HttpMessageCode.httpCode(errorStr, this);
            // After this, later failures only close the loading view.
            valid =! valid;
        }

    }

    @Override
    public Contract.IMoreApplicationsPresenter createPresenter() {
        return new MoreApplicationsPresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_more_applications;
    }

    /**
     * 布局销毁点击外部消失
     */
    public void showLongPopupWindows( ) {
        popView = LayoutInflater.from(this).inflate(R.layout.more_pop_text, null);
        // Full width, with the height wrapping the text.
        popWindow = new PopupWindow(popView,
               ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Restores full opacity however the popup is closed.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
               WindowUtils.setBackgroundAlpha(MoreApplicationsActivity.this, 1f);
            }
        });
        // With a background set and focusable true, touches outside the popup and Back dismiss it.
        popWindow.setBackgroundDrawable(new ColorDrawable());
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);
        // Dims the activity to half opacity while the popup is shown.
        WindowUtils.setBackgroundAlpha(this, 0.5f);
        popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        TextView typetext = popView.findViewById(R.id.typetext);
        List<String> modifyTypeList = data.getModifyTypeList();
        StringBuilder modType=new StringBuilder();
        // The counter for the item numbers, starting at 1.
        int f=1;
        for (int i = 0; i < modifyTypeList.size(); i++) {
            // Each item is followed by a newline, plus a blank line unless it is the last. For
            // example, ["A","B"] builds "1.A\n\n2.B\n".
            modType.append(f++ + "." + modifyTypeList.get(i) + "\n");
                    if (i == modifyTypeList.size()-1)modType.append("");
                    else modType.append("\n");
                    // Set on every pass, so the TextView ends up with the whole string.
                    typetext.setText(modType);
            LogUtil.d(modifyTypeList.get(i));
                }
        LogUtil.d(""+modType);
        // Closing through outText also fires onDismiss, which restores the opacity.
        popView.findViewById(R.id.outText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
    }
}

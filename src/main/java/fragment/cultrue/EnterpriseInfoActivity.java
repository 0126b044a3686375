/*
 * Shows the enterprise-culture entries for one theme and opens a web page for the entry the user
 * taps. initView sets up the toolbar and a list adapter with two row layouts, and initData reads
 * the "specialTheme" extra and asks the presenter for the list. onSuccess stores the returned
 * entries in the data field and hands them to the adapter. The click handler indexes that same
 * field, so a tap resolves against the most recent response.
 */
package fragment.cultrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;
import com.example.quality_test.WebViewActivity;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;

import fragment.cultrue.adapter.EnterpriseInfoAdapter;
import fragment.cultrue.bean.EnterpriseInfoBean;
import fragment.cultrue.mvp.EnterpriseInfoPresenter;

import http.Contract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zenraren.utils.SystemUtils;

public class EnterpriseInfoActivity<T> extends BaseMvpActivity<Contract.IEnterpriseInfoPresenter> implements Contract.IEnterpriseInfoView<T> {
    private Toolbar toolbar;
    private EnterpriseInfoAdapter enterpriseInfoAdapter;
    private List<EnterpriseInfoBean.DataBean> data;
    /**
     * Request parameters for the presenter; the only entry is "specialTheme", set in initData.
     */
    private Map<String, Object> map = new HashMap<>();

    @Override
    protected void initView() {
        initFindId();
        initToolbar();
    }

    private void initFindId() {
        toolbar = findViewById(R.id.toolbar);
        RecyclerView teamInfoRec = findViewById(R.id.team_info_rec);
        enterpriseInfoAdapter = new EnterpriseInfoAdapter(data, this);
        // Row layouts are registered under view types 0 and 1; the adapter decides which type each
        // entry uses.
        enterpriseInfoAdapter.addLayout(R.layout.enterprise_layout, 0);
        enterpriseInfoAdapter.addLayout(R.layout.enterprise_layout2, 1);
        teamInfoRec.setLayoutManager(new LinearLayoutManager(this));
        teamInfoRec.setAdapter(enterpriseInfoAdapter);
        enterpriseInfoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EnterpriseInfoBean.DataBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<EnterpriseInfoBean.DataBean> adapter, View view, int pos) {
                // The tapped position indexes data, the list stored by onSuccess. The id, image
                // URL and title go to WebViewActivity, and "key" tells it this is an "enterprise"
                // entry.
                Intent intent = new Intent(EnterpriseInfoActivity.this, WebViewActivity.class);
                intent.putExtra("key", "enterprise");
                intent.putExtra("id", data.get(pos).getId());
                intent.putExtra("image", data.get(pos).getSpecialImageUrl());
                intent.putExtra("title", data.get(pos).getSpecialTitle());
                startActivity(intent);
            }
        });
    }

    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this, false);
        // Only the top padding changes, to the value returned by SystemUtils.getStateBar2. The
        // existing left, right and bottom padding is kept.
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener(view -> finish());

    }

    @Override
    protected void initData() {
        // If the launching intent has no "specialTheme" extra, this is null and the map holds a
        // null value.
        String specialTheme = getIntent().getStringExtra("specialTheme");
        map.put("specialTheme", specialTheme);
        mPresenter.getData("api/ent/app/entculture/getMoreList", map);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_enterprise_info;
    }

    @Override
    public void onSuccess(String key, T data) {
        // The key argument is ignored. The cast assumes the presenter delivers an
        // EnterpriseInfoBean for this view.
        this.data = ((EnterpriseInfoBean) data).getData();
        enterpriseInfoAdapter.addNewData(this.data);
    }

    @Override
    public void onFailed(String msg) {
        LogUtil.d(msg);
    }

    @Override
    public Contract.IEnterpriseInfoPresenter createPresenter() {
        return new EnterpriseInfoPresenter<>();
    }
}

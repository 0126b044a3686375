/*
 * Lists the entries behind one item picked in EliteTeamFragment. initData sends that item's "id"
 * extra as "secondCode" to the getMoreList path, and onSuccess hands the result to the adapter.
 * Tapping an entry opens WebViewActivity with key "Elite" and the entry's id under "Elite", and
 * the toolbar's navigation button finishes the activity.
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

import fragment.cultrue.adapter.EliteTeamInfoAdapter;
import fragment.cultrue.bean.EliteTeamInfoListBean;
import fragment.cultrue.mvp.EliteTeamInfoPresenter;

import http.Contract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zenraren.utils.SystemUtils;

public class EliteTeamInfoActivity<T> extends BaseMvpActivity<Contract.IEliteTeamInfoPresenter> implements Contract.IEliteTeamInfoView<T> {
    private Toolbar toolbar;
    private List<EliteTeamInfoListBean.DataBean> data;
    private EliteTeamInfoAdapter eliteTeamInfoAdapter;
    /**
     * Request parameters; only secondCode is ever set.
     */
    private Map<String, Object> map = new HashMap<>();

    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this, false);
        // Only the top padding changes, to the value from SystemUtils.getStateBar2; the other
        // three keep their current values.
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        initToolbar();
        RecyclerView teamInfoRec = findViewById(R.id.team_info_rec);
        // data is still null here; the entries arrive later through addNewData in onSuccess.
        eliteTeamInfoAdapter = new EliteTeamInfoAdapter(data, this);
        eliteTeamInfoAdapter.addLayout(R.layout.elite_team_rec_adapter, 0);
        teamInfoRec.setLayoutManager(new LinearLayoutManager(this));
        teamInfoRec.setAdapter(eliteTeamInfoAdapter);
        eliteTeamInfoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EliteTeamInfoListBean.DataBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<EliteTeamInfoListBean.DataBean> adapter, View itemView, int pos) {
                // Reads from the data field, which onSuccess points at the latest response list.
                String eliteId = data.get(pos).getId();
                Intent intent = new Intent(EliteTeamInfoActivity.this, WebViewActivity.class);
                intent.putExtra("key", "Elite");
                intent.putExtra("Elite", eliteId);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra gives null, which goes into the map as the secondCode value.
        String id = intent.getStringExtra("id");
        map.put("secondCode", id);
        mPresenter.getData("/api/ent/app/eliteteam/getMoreList", map);
    }

    @Override
    public void onSuccess(String type, T bean) {
        // This activity issues only one request, so the result is cast without checking type.
        EliteTeamInfoListBean listBean = (EliteTeamInfoListBean) bean;
        data = listBean.getData();
        eliteTeamInfoAdapter.addNewData(data);

    }

    @Override
    public void onFailed(String msg) {
        LogUtil.d(msg);
    }

    @Override
    public Contract.IEliteTeamInfoPresenter createPresenter() {
        return new EliteTeamInfoPresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_elite_team_info;
    }
}

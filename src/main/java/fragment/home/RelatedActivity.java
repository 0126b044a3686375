/*
 * Lists the certificates related to one certificate. initView reads "certiNum" and builds the
 * adapter with no data. initData requests the list with the intent's "objID" as its only
 * parameter. onSuccess hands the returned records to the adapter. Tapping a row opens
 * E_CertActivity with "Ecert" set to "0", plus that row's confirmation flag and object id.
 */
package fragment.home;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;

import fragment.home.bean.RelatedListAdapter;
import fragment.home.bean.RelatedListBean;
import fragment.home.mvp.RelatedListPersenter;

import http.Contract;

import java.util.Collections;
import java.util.List;

import zenraren.utils.SystemUtils;

import util.HttpMessageCode;

/**
 * 说明: 相关证书
 **/
public class RelatedActivity<T> extends BaseMvpActivity<Contract.IRelatedPresenter>
        implements Contract.IRelatedView<T> {

    private Toolbar toolbar;
    private RecyclerView mRecycler;
    private RelatedListAdapter relatedListAdapter;
    private String certiNum;
    /**
     * Null until a response arrives. It keeps its previous value when a response has no data.
     */
    private List<RelatedListBean.DataBean.RecordsBean> records;

    @Override
    protected void initView() {
        certiNum = getIntent().getStringExtra("certiNum");
        initFindId();
        initToolbar();
        initRecycler();
    }

    private void initRecycler() {
        // records is still null here; rows arrive later through addNewData.
        relatedListAdapter = new RelatedListAdapter(records,certiNum);
        relatedListAdapter.addLayout(R.layout.related_list_adapter, 0);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(relatedListAdapter);
        relatedListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<RelatedListBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<RelatedListBean.DataBean.RecordsBean> adapter, View itemView, int position) {
                // The row is read through adapter.getData, so it follows the adapter's own list
                // rather than the records field.
                toActivity(E_CertActivity.class, new Intent().putExtra("Ecert", "0")
                        .putExtra("tag", adapter.getData(position).getDigitalCertConfirmed())
                        .putExtra("eCertObjID", adapter.getData(position).getObjID()));
            }
        });
    }

    private void initFindId() {
        mRecycler = findViewById(R.id.my_certificate_info_list);
        toolbar = findViewById(R.id.toolbar);
    }

    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this, false);
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // The parameter map is a fixed single-entry map holding the intent's "objID" extra.
        mPresenter.getData("api/business/business/app/mycerti/factory",Collections.singletonMap("objID", getIntent().getStringExtra("objID")));

    }

    @Override
    public void onSuccess(String type, T response) {
        if(type.equals("api/business/business/app/mycerti/factory")){
            RelatedListBean.DataBean data = ((RelatedListBean) response).getData();
            // records changes only when data is present, and addNewData runs whenever records is
            // non-null.
            if(data != null){
                records = data.getRecords();
            }
            if(records != null){
                relatedListAdapter.addNewData(records);
            }
        }
    }

    /**
     * After the first failure has been reported, later failures are silently ignored.
     */
    boolean valid = true;

    @Override
    public void onFailed(String msg) {
        if (valid) {
            HttpMessageCode.httpCode(msg, this);
            valid = false;
        }
    }

    @Override
    public Contract.IRelatedPresenter createPresenter() {
        // This presenter sends the request issued in initData.
        return new RelatedListPersenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_related;
    }

}

/*
 * Shows the notices for one application in a pageable list, ten records per page, fetched from the
 * getApplyNotice path through the presenter. The application id comes from the launching intent.
 * initData requests page 1 behind a loading view, and the refresh and load-more callbacks reuse
 * one parameter map to request page 1 or the next page. A mode field records which of the three
 * sent the call, so onSuccess knows whether to replace or append rows and onFailed can roll the
 * page back. Tapping a row opens either a logistics screen or a web view.
 */
package fragment.inform;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import fragment.home.LogisticsActivity;
import fragment.home.bean.InformProcessingListBean;
import fragment.inform.adapter.InformProcessingAdapter;
import fragment.inform.mvp.InformAllListPresenter;

import http.Contract;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zenraren.utils.SystemUtils;

import util.HttpMessageCode;
import util.LoadingView;

public class informProcessingActivity<T> extends BaseMvpActivity<Contract.IinformAllListPresenter> implements Contract.IinformAllListView<T> {

    /**
     * Shared by every request; each call overwrites appID, pageNum and pageSize before sending.
     */
    private Map<String,Object> map=new HashMap<>();
    private int size=10;
    /**
     * 1-based index of the page last requested.
     */
    private int number=1;
    /**
     * 0 for the first load from initData, 1 for load more, 2 for refresh; each callback sets it
     * right after sending its request.
     */
    private int loadOrRefresh=0;
    private String id;

    private InformProcessingAdapter informProcessingAdapter;
    private LoadingView loadingView;
    private Toolbar toolbar;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout smartRefresh;
    /**
     * Holds the last records list taken from a response; null until the first response with data.
     */
    private List<InformProcessingListBean.DataBean.RecordsBean> records;


    @Override
    protected void initView() {
        super.initView();
        loadingView=new LoadingView();
        // Must be read before initData runs, since that method puts this id into the map as appID.
        id = getIntent().getStringExtra("id");
        initFindId();
        initToolbar();
        initRec();

    }

    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this, false);
        // Keeps the left, right and bottom padding and replaces only the top with the value from
        // SystemUtils.getStateBar2.
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()),toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener(v -> finish());

    }

    private void initFindId() {
        toolbar = findViewById(R.id.toolbar);
        mRecyclerView=findViewById(R.id.inform_all_rec);
        smartRefresh=findViewById(R.id.smart_refresh);
    }

    private void initRec() {
        // records is still null at this point; rows arrive later through setNewData or addNewData.
        informProcessingAdapter=new InformProcessingAdapter(records);
        informProcessingAdapter.addLayout(R.layout.inform_all_adapter,0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(informProcessingAdapter);

        informProcessingAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<InformProcessingListBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<InformProcessingListBean.DataBean.RecordsBean> adapter, View itemView, int position) {
                // Single-argument URLEncoder.encode uses the platform default charset; the encoded
                // value is passed to the web view as the url extra.
                String url= URLEncoder.encode(adapter.getData(position).getUrl());
                LogUtil.d(adapter.getData(position).getNoticeType()+"======"+adapter.getData(position).getNoticeTypeCode());
                // getNoticeTypeCode must be non-null. Code "118" opens LogisticsActivity with the
                // record's emsNum; any other code opens WebViewActivity with object id, notice
                // type, type code and encoded url.
                if (adapter.getData(position).getNoticeTypeCode().equals("118")){
                    toActivity(LogisticsActivity.class,new Intent().putExtra("emsNum",adapter.getData(position).getEmsNum()));
                }else {
                    toActivity(WebViewActivity.class,new Intent().putExtra("id",adapter.getData(position).getObjID())
                            .putExtra("key",adapter.getData(position).getNoticeType())
                            .putExtra("noticeType",adapter.getData(position).getNoticeTypeCode())
                            .putExtra("url",url));
                }

            }
        });

    }


    @Override
    protected void initListener() {

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                map.put("appID",id);
                // Pre-increment: after the first page number is 1, so this sends pageNum 2, and a
                // second load more sends 3.
                map.put("pageNum",++number);
                map.put("pageSize",size);
                mPresenter.getData("api/business/business/app/applyorder/getApplyNotice",map);
                loadOrRefresh=1;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so a later load more asks for page 2 again.
                number=1;
                map.put("appID",id);
                map.put("pageNum",number);
                map.put("pageSize",size);
                mPresenter.getData("api/business/business/app/applyorder/getApplyNotice",map);
                loadOrRefresh=2;
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        map.put("appID",id);
        map.put("pageNum",number);
        map.put("pageSize",size);
        mPresenter.getData("api/business/business/app/applyorder/getApplyNotice",map);
        // Dismissed in onSuccess when the response carries records, or in onFailed.
        loadingView.loadingShow(this);
    }

    @Override
    public Contract.IinformAllListPresenter createPresenter() {
        return new InformAllListPresenter();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_inform_processing;
    }

    @Override
    public void onSuccess(String whichApi, T bean) {

        // Only the getApplyNotice response is handled. The cast assumes the presenter delivers an
        // InformProcessingListBean for this path.
        if (whichApi.equals("api/business/business/app/applyorder/getApplyNotice")){
            InformProcessingListBean informProcessingListBean=(InformProcessingListBean)bean;
            InformProcessingListBean.DataBean data =informProcessingListBean.getData();

            // records is replaced only when data is non-null; otherwise the list from the earlier
            // response stays in the field and is bound again.
            if (data!=null){
                records =data.getRecords();
            }
            if (records !=null){
                if (loadOrRefresh==1){

                    // Load more appends the new page below the rows already shown.
                    informProcessingAdapter.addNewData(records);
                    smartRefresh.finishLoadMore();
                    if (records ==null){
                        smartRefresh.finishLoadMoreWithNoMoreData();
                        return;
                    }
                }else if (loadOrRefresh==2){
                    // Refresh and the first load both replace every row with the received page.
                    smartRefresh.finishRefresh();
                    informProcessingAdapter.setNewData(records);
                }else {
                    informProcessingAdapter.setNewData(records);
                }

                // The loading view opened in initData is dismissed here when the response
                // carried records, or by onFailed.
                loadingView.loadingCancel();
            }


        }

    }

    @Override
    public void onFailed(String code) {
        // A failed load more steps the page counter back.
        loadingView.loadingCancel();
        // Both indicators are closed whichever mode sent the failing request.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // Example: load more raised number from 2 to 3 and then failed, so number drops back to 2
        // and the next load more asks for page 3 again; the number>1 guard keeps it from going
        // below 1.
        if (loadOrRefresh==1 && number>1){
            number--;
        }
        HttpMessageCode.httpCode(code,this);
    }

}

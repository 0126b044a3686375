/*
 * Shows a paged list of notices in a pull-to-refresh list and opens a tapped notice in
 * WebViewActivity. initData asks the presenter for the first page with no parameters.
 * Pull-to-refresh and load more reuse map, put the page from number into it and set loadOrRefresh,
 * so onSuccess knows whether to replace or append the records. Each tap also sends the notice id
 * to the read-count endpoint through the same presenter; onSuccess ignores that reply because it
 * matches only the list URL. onFailed stops both indicators and undoes the page step of a failed
 * load more.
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
import com.example.quality_test.WebViewActivity;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import fragment.home.adapter.HomeNewsAdapter;
import fragment.home.bean.HomeNewsBean;
import fragment.home.mvp.HomeNewsPresenter;

import http.Contract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zenraren.utils.SystemUtils;

import util.LoadingView;

public class NewsActivity<T> extends BaseMvpActivity<Contract.IHomeNewsPresenter> implements Contract.IHomeNewsView<T> {

    private RecyclerView newsRecycler;
    private LoadingView loadingView;
    private SmartRefreshLayout smartRefresh;
    private HomeNewsAdapter homeNewsAdapter;
    private List<HomeNewsBean.DataBean.RecordsBean> records;
    private Toolbar toolbar;
    /**
     * 0 for the first load from initData, 1 for load more, 2 for refresh; onSuccess and onFailed
     * branch on it.
     */
    private int loadOrRefresh = 0;
    /**
     * Parameters shared by refresh and load more; only pageNumber is ever put, so each request
     * overwrites the previous page number.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Last page requested; a failed load more steps it back. Starts at 1 to match the first load,
     * which sends no paging parameters.
     */
    private int number = 1;
    public Map<String, Object> onClickMap = new HashMap<>();//点击条目后上报阅读数的参数

    @Override
    protected void initView() {
        // Created before any request, so initData can show it and the callbacks can cancel it.
        loadingView = new LoadingView();
        initFindId();
        initToolbar();
        initRecycler();
    }
    private void initFindId(){
        newsRecycler = findViewById(R.id.news_recycler);
        smartRefresh = findViewById(R.id.smart_refresh);
        toolbar = findViewById(R.id.toolbar);
    }
    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this,false);
        // Only the top padding is replaced, with the value from SystemUtils.getStateBar2; left,
        // right and bottom keep their layout values.
        toolbar.setPadding(toolbar.getPaddingLeft(),
                SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(),
                toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener(view -> this.finish());
    }
    private void initRecycler() {
        // records is still null here; the adapter gets its rows later through setNewData or
        // addNewData in onSuccess.
        homeNewsAdapter = new HomeNewsAdapter(records);
        homeNewsAdapter.addLayout(R.layout.home_news_adapter,0);
        newsRecycler.setLayoutManager(new LinearLayoutManager(this));
        newsRecycler.setAdapter(homeNewsAdapter);
        homeNewsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HomeNewsBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<HomeNewsBean.DataBean.RecordsBean> adapter, View view, int position) {
                Intent intent;
                String id = adapter.getData(position).getId();//列表item的id
                int contentType = adapter.getData(position).getContentType();//0：纯文本 1：外链
                Object notifyContent = adapter.getData(position).getNotifyContent();//若为纯文本，则判断是否为空，不为空则传值跳转到详情WebViewActivity
                intent = new Intent(NewsActivity.this, WebViewActivity.class);
                // External links (type 1) open their URL, and plain text (type 0) opens by id only
                // when it has content; any other case opens nothing but still reports the read
                // below.
                if (contentType == 1) {
                    intent.putExtra("key","newsW");
                    intent.putExtra("url",adapter.getData(position).getExternalUrl());
                    intent.putExtra("title",adapter.getData(position).getNotifyTitle());
                    startActivity(intent);
                }else if (contentType == 0&& notifyContent !=null){
                    intent.putExtra("key","news");
                    intent.putExtra("newId",id);
                    intent.putExtra("title",adapter.getData(position).getNotifyTitle());
                    startActivity(intent);
                }

                // onClickMap is reused, so the id put here replaces the one from the previous tap.
                onClickMap.put("id",id);
                mPresenter.getData("api/operation/app/operation/notice/addReadCount",onClickMap);
            }
        });

    }

    @Override
    protected void initListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The pre-increment sends the next page: from number 1 the first load more asks
                // for page 2.
                map.put("pageNumber",++number);
                mPresenter.getData("api/operation/app/operation/notice/getNewOperateNotifyPageList",map);
                loadOrRefresh=1;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts paging, so the next load more asks for page 2 again.
                number = 1;
                map.put("pageNumber",number);
                mPresenter.getData("api/operation/app/operation/notice/getNewOperateNotifyPageList",map);
                loadOrRefresh=2;
            }
        });
    }


    @Override
    protected void initData() {
        // With null parameters no pageNumber is sent, and loadOrRefresh is still 0, so the reply
        // replaces the adapter data.
        mPresenter.getData("api/operation/app/operation/notice/getNewOperateNotifyPageList",null);
        loadingView.loadingShow(this);

    }

    @Override
    public void onSuccess(String url, T result) {
        if (url.equals("api/operation/app/operation/notice/getNewOperateNotifyPageList")){
            HomeNewsBean homeNewsBean = (HomeNewsBean) result;
            HomeNewsBean.DataBean data = homeNewsBean.getData();
            // records is replaced only when the reply carries data; otherwise the list from the
            // previous reply stays in the field.
            if(data!=null){
                records = data.getRecords();
            }

            if(records!=null) {
                if (loadOrRefresh == 1) {
                    smartRefresh.finishLoadMore();
                    homeNewsAdapter.addNewData(records);
                    // On an empty page nothing is added, the footer switches to no more data, and
                    // the method returns before loadingCancel.
                    if (records == null || records.isEmpty()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                        return;
                    }
                }else if (loadOrRefresh ==2){
                    smartRefresh.finishLoadMore();
                    homeNewsAdapter.setNewData(records);
                    // A refresh stops its indicator only when the reply reports page 1, which is
                    // the page onRefresh asks for.
                    int current = data.getCurrent();
                    if(current == 1){
                        smartRefresh.finishRefresh();
                    }

                }else {
                    homeNewsAdapter.setNewData(records);
                }
            }
            loadingView.loadingCancel();
        }

    }

    @Override
    public void onFailed(String error) {
        // A failed load more steps the page counter back.
        LogUtil.d(error);
        loadingView.loadingCancel();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // The number > 1 guard keeps the counter at 1 or above. For example, a failed request for
        // page 2 sets number back to 1, so the next load more asks for page 2 again.
        if (loadOrRefresh == 1 && number > 1) {
            number--;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_news;
    }

    @Override
    public Contract.IHomeNewsPresenter createPresenter() {
        return new HomeNewsPresenter<>();
    }
}

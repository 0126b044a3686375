/*
 * Lists the user's message threads from a paged list endpoint and has two tabs: all (msgStatus 3)
 * and in progress (msgStatus 1). It also supports a keyword search through SearchActivity, and
 * pull-to-refresh and load-more through SmartRefreshLayout. Every request reuses one parameter
 * map, and each request changes only the keys it needs, so the tab's status and the keyword carry
 * over between requests. loadOrRefresh tells onSuccess whether to append a page or replace the
 * list. msgStatus holds the tab the screen expects, so that answers for a tab that is no longer
 * selected are dropped. Returning from a thread's detail screen with result 1002 reloads page 1.
 */
package fragment.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;
import com.example.quality_test.SearchActivity;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import fragment.home.WarmMessageInfoActivity;
import fragment.home.adapter.WarmMessageAdapter;
import fragment.home.bean.WarmMessageListBean;
import fragment.home.mvp.WarmMessageListPresenter;

import http.Contract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zenraren.utils.SystemUtils;

import util.GotoLoginUtil;
import util.HttpMessageCode;
import util.LoadingView;
import util.SPUtil;

/**
 * 我的消息
 *
 */
public class MyMessageActivity<T> extends BaseMvpActivity<Contract.IWarmMessageListPresenter> implements Contract.IWarmMessageListView<T> {

    private ImageView delImg;
    private Toolbar toolbar;
    private TextView mSearch,allText,perText;
    private RecyclerView mMessageRec;
    private WarmMessageAdapter warmMessageAdapter;
    private ImageView imgNullData;
    private TextView textNullData;
    /**
     * Shared request parameters: pageNumber, pageSize, msgStatus and questionDesc. Only a tab
     * click clears the map; the other paths overwrite single keys.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * number is the page last requested, starting at 1. msgStatus is the tab status that onSuccess
     * accepts. size is the page size used by the first load.
     */
    private int number = 1,msgStatus,size=10;
    private List<WarmMessageListBean.DataBean.RecordsBean> records;
    private LoadingView loadingView;
    private SmartRefreshLayout smartRefresh;
    /**
     * 0 initial load, 1 load-more (append), 2 pull-to-refresh, 3 new query from a tab, search,
     * clear or the return from a thread. Only 1 appends; every other value replaces the list.
     */
    private int loadOrRefresh = 0;
    /**
     * Search keyword sent as questionDesc. It is null until the first search, and the clear button
     * turns it into "".
     */
    private String context;


    @Override
    public int initLayout() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initView() {
        loadingView = new LoadingView();
        initFindId();
        initToolbar();
        //初始化RecyclerView
        initRec();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The token is checked on every start, so a user who has logged out is sent to the login
        // screen whenever this screen comes back to the front.
        if(TextUtils.isEmpty(SPUtil.getInstance().getString("token"))){
            GotoLoginUtil.gotoLogin( this);
        }

    }

    //网络请求
    public void httpData() {
        // First load: page 1 of 10 items on the "all" tab. loadOrRefresh is still 0 here, so
        // onSuccess replaces the list.
        map.put("pageNumber", number);
        map.put("pageSize", size);
        map.put("msgStatus",3);
        msgStatus=3;
        mPresenter.getData("api/business/business/app/leavemsg/getLeaveList", map);
        loadingView.loadingShow(this);
    }

    @Override
    protected void initData() {
        super.initData();
        httpData();
    }

    /**
     * 沉浸式状态栏
     */
    private void initToolbar() {
        //第二个参数要注意：黑色图标为true、白色图标为false
        ImmersionModeUtil.setStatusBar(this, false);
        // Raises the toolbar's top padding by the status bar height, so its content sits below the
        // transparent status bar.
        toolbar.setPadding(
                toolbar.getPaddingLeft(),
                SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(),
                toolbar.getPaddingBottom());
    }

    /**
     * 初始化组件
     */
    private void initFindId() {
        toolbar = findViewById(R.id.toolbar);
        textNullData = findViewById(R.id.text_null_data);
        imgNullData = findViewById(R.id.img_null_data);

        ImageView finshBut = findViewById(R.id.toolbar_finsh_message);
        finshBut.setOnClickListener(this::onClick);

        mMessageRec = findViewById(R.id.warm_message_rec);
        smartRefresh = findViewById(R.id.smart_refresh);

        allText=findViewById(R.id.my_all);
        perText=findViewById(R.id.my_per);
        allText.setOnClickListener(this::onClick);
        perText.setOnClickListener(this::onClick);

        mSearch=findViewById(R.id.search_my_message);
        mSearch.setOnClickListener(this::onClick);
        //清除按钮
        delImg=findViewById(R.id.del);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRec() {
        //设置适配器
        warmMessageAdapter = new WarmMessageAdapter(records);
        //标签布局
        warmMessageAdapter.addLayout(R.layout.warm_newholder_one, 0);
        //设置适配器
        mMessageRec.setLayoutManager(new LinearLayoutManager(this));
        mMessageRec.setAdapter(warmMessageAdapter);
        //暖心网列表点击事件
        warmMessageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WarmMessageListBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<WarmMessageListBean.DataBean.RecordsBean> adapter, View view, int position) {
                //跳转留言详情界面
                Intent intent = new Intent();
                // The detail screen gets the thread id and key "2". Request code 10002 with result
                // 1002 from that screen triggers a reload in onActivityResult.
                intent.putExtra("id", adapter.getData(position).getId());
                intent.putExtra("key","2");
                toActivityForResult(WarmMessageInfoActivity.class, 10002, intent);
            }
        });
    }

    /**
     * 点击事件
     *
     * @param view
     */
    public void onClick(View view) {
        // Each tap re-arms error reporting, so that the first failure of the request it starts is
        // shown.
        valid = true;
        switch (view.getId()) {
            //跳转返回
            case R.id.toolbar_finsh_message:
                finish();
                break;
            case R.id.my_all:
                // The map is rebuilt from scratch for the tab. For example, after a search for "x"
                // it becomes {pageNumber:1, pageSize:10, msgStatus:3, questionDesc:"x"}.
                map.clear();
                loadOrRefresh=3;
                allText.setText("全部");
                allText.setTextSize(16);
                allText.setTextColor(getResources().getColor(R.color.cultrue_tab));
                perText.setTextColor(getResources().getColor(R.color.black3));
                perText.setTextSize(13);
                // Resetting the page means the next load-more asks for page 2 of the new query.
                number = 1;
                map.put("pageNumber", 1);
                map.put("pageSize", 10);
                map.put("msgStatus",3);
                msgStatus=3;
                if(context!=null){
                    map.put("questionDesc", context);
                }
                mPresenter.getData("api/business/business/app/leavemsg/getLeaveList", map);
                loadingView.loadingShow(this);
                break;
            case R.id.my_per:
                map.clear();
                loadOrRefresh=3;
                perText.setText("办理中");
                perText.setTextSize(16);
                perText.setTextColor(getResources().getColor(R.color.cultrue_tab));
                allText.setTextColor(getResources().getColor(R.color.black3));
                allText.setTextSize(13);
                number = 1;
                map.put("pageNumber", 1);
                map.put("pageSize", 10);
                // The in-progress tab asks for msgStatus 1, and onSuccess now accepts only answers
                // whose echoed msgStatus is 1.
                map.put("msgStatus",1);
                msgStatus=1;
                if(context!=null){
                    map.put("questionDesc", context);
                }
                mPresenter.getData("api/business/business/app/leavemsg/getLeaveList", map);
                loadingView.loadingShow(this);
                break;
            // Clearing the keyword keeps the current tab's msgStatus and page size, and only
            // resets the page to 1 and blanks questionDesc. The clear icon gets its listener only
            // after a non-empty search result, so this case is reached only after a search.
            case R.id.del:
                loadOrRefresh=3;
                mSearch.setText("");
                if(context!=null){
                    // A null keyword stays null; a set one becomes "", which later refresh and
                    // load-more requests send as questionDesc.
                    context = "";
                }
                delImg.setVisibility(View.GONE);
                number = 1;
                map.put("pageNumber", 1);
                map.put("questionDesc","");
                mPresenter.getData("api/business/business/app/leavemsg/getLeaveList", map);
                loadingView.loadingShow(this);
                break;
            case R.id.search_my_message:
                Intent intent = new Intent();
                intent.putExtra("isKey", "8");
                // SearchActivity is opened with isKey "8" and answers with request code 100 and
                // result 900.
                toActivityForResult(SearchActivity.class, 100, intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        valid = true;
        //获取搜索后传回的key并请求数据
        if (requestCode == 100 && resultCode == 900) {
            loadOrRefresh = 3;
            String keyword = data.getStringExtra("context");
            context = keyword;
            mSearch.setText(keyword);
            number = 1;
            map.put("pageNumber", 1);
            map.put("pageSize", 10);
            // The keyword is added without clearing the map, so the selected tab's msgStatus stays
            // in the request.
            map.put("questionDesc", keyword);
            mPresenter.getData("api/business/business/app/leavemsg/getLeaveList", map);
            loadingView.loadingShow(this);

            // The clear icon appears only when the returned keyword is non-empty after trimming;
            // otherwise it keeps its previous visibility.
            String content = mSearch.getText().toString().trim();
            //出现叉叉来清除内容
            if (!content.isEmpty() && content != null) {
                delImg.setVisibility(View.VISIBLE);
                delImg.setOnClickListener(this::onClick);
            }
        }
        if (requestCode == 10002 && resultCode == 1002) {
            // The list is emptied before the reload, so the thread just changed is not shown stale
            // while page 1 loads.
            warmMessageAdapter.dataClear();
            // Page 1 again as a new query, with the tab's msgStatus and the keyword already in
            // the map.
            loadOrRefresh = 3;
            number = 1;
            map.put("pageNumber", number);
            mPresenter.getData("api/business/business/app/leavemsg/getLeaveList", map);
            loadingView.loadingShow(this);
        }
    }

    @Override
    protected void initListener() {
        //下拉和上拉刷新
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                valid = true;
                // Pre-increments the page: after page 1, this asks for page 2. If that request
                // fails, onFailed moves number back to 1.
                map.put("pageNumber", ++number);
                if(context!=null){
                    map.put("questionDesc",context);
                }else{
                    map.put("questionDesc","");
                }
                mPresenter.getData("api/business/business/app/leavemsg/getLeaveList", map);
                LogUtil.d(map.toString());
                // Marks the pending answer as an append for onSuccess.
                loadOrRefresh = 1;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                valid = true;
                // Refresh returns to page 1 and keeps the tab's msgStatus and the keyword, which
                // is sent as "" when none is set.
                number = 1;
                map.put("pageNumber", number);
                if(context!=null){
                    map.put("questionDesc",context);
                }else{
                    map.put("questionDesc","");
                }
                mPresenter.getData("api/business/business/app/leavemsg/getLeaveList", map);
                loadOrRefresh = 2;
            }
        });

    }

    @Override
    public void onSuccess(String url, T response) {
        //获取网络请求数据
        WarmMessageListBean warmMessageListBean = (WarmMessageListBean) response;
        //取数据
        WarmMessageListBean.DataBean data = warmMessageListBean.getData();
        records = data != null ? data.getRecords() : null;
        if (records != null) {
            //待办已办传值是否正确显示
            if (msgStatus== (Integer) warmMessageListBean.getParams().get("msgStatus")) {
                //上拉加载数据
                if (loadOrRefresh == 1) {
                    // On load-more, the page is appended. An empty page marks that there is no
                    // more data and returns before the empty-view check, so the rows already
                    // loaded stay visible.
                    smartRefresh.finishLoadMore();
                    warmMessageAdapter.addNewData(records);
                    if (records == null || records.isEmpty()) {
                        //加载数据为空时
                        smartRefresh.finishLoadMoreWithNoMoreData();
                        return;
                    }

                } else if (loadOrRefresh == 2) {
                    //下拉刷新
                    smartRefresh.finishLoadMore();
                    warmMessageAdapter.setNewData(records);
                    // The refresh spinner is stopped here only when the server reports page 1 as
                    // the current page.
                    if (data.getCurrent() == 1) {
                        smartRefresh.finishRefresh();
                    }

                } else {
                    warmMessageAdapter.setNewData(records);
                }
                // The placeholder is chosen from the size of this page alone. An empty page 1
                // hides the list and shows the empty image and text; any non-empty page shows the
                // list.
                if (records.size() != 0) {
                    mMessageRec.setVisibility(View.VISIBLE);
                    textNullData.setVisibility(View.GONE);
                    imgNullData.setVisibility(View.GONE);
                    loadingView.loadingCancel();
                } else {
                    mMessageRec.setVisibility(View.GONE);
                    textNullData.setVisibility(View.VISIBLE);
                    imgNullData.setVisibility(View.VISIBLE);
                    loadingView.loadingCancel();
                }
            }
        } else {
            // An answer without data keeps the list as it is and shows the server's message.
            loadingView.loadingCancel();
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
            showHint(warmMessageListBean.getMsg());
        }
    }

    boolean valid=true;
    @Override
    public void onFailed(String message) {
        // Only the first failure of a burst is reported; each new request on a user's action sets
        // valid again. A failed load more steps the page counter back.
        loadingView.loadingCancel();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // The number > 1 guard keeps the page at least 1. For example, a failed request for page 3
        // sets number back to 2, so the next load-more asks for 3 again.
        if (loadOrRefresh == 1 && number > 1) {
            number--;
        }
        if(valid){
            HttpMessageCode.httpCode(message,this);
            valid=false;
        }
    }

    @Override
    public Contract.IWarmMessageListPresenter createPresenter() {
        return new WarmMessageListPresenter<>();
    }
}

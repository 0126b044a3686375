/*
 * Shows the paged list of leave messages from the getLeaveList endpoint, with pull-to-refresh,
 * load-more and a keyword filter. initView finds the views, pads the toolbar and binds the
 * adapter. initData then asks the presenter for page 1 with a page size of 10. Each later request
 * (refresh, load more, a search result or clearing the search) rewrites the shared map and the
 * page counter number, records its kind in loadOrRefresh and re-arms valid before calling the
 * presenter. onSuccess and onFailed read loadOrRefresh to decide how the reply changes the list.
 * Tapping an item opens its details, and back or the close icon restart MainActivity in a cleared
 * task.
 */
package fragment.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.MainActivity;
import com.example.quality_test.R;
import com.example.quality_test.SearchActivity;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import fragment.home.adapter.WarmMessageAdapter;
import fragment.home.bean.WarmMessageListBean;
import fragment.home.mvp.WarmMessageListPresenter;

import http.Contract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zenraren.utils.SystemUtils;

import util.AppManager;
import util.GotoLoginUtil;
import util.HttpMessageCode;
import util.LoadingView;
import util.SPUtil;

/**
 * 温馨留言
 */

public class WarmMessagectivity<T>  extends BaseMvpActivity<Contract.IWarmMessageListPresenter> implements Contract.IWarmMessageListView<T> {

    private SmartRefreshLayout smartRefresh;
    private RecyclerView mMessageRec;
    private WarmMessageAdapter warmMessageAdapter;
    private Toolbar toolbar;
    private ImageView delImg;
    private TextView mSearch;
    /**
     * Kind of the latest request: 0 for the first load, 1 for load more, 2 for pull refresh and 3
     * for a new or cleared search. onSuccess appends the page only for 1 and replaces the list in
     * every other case.
     */
    private int loadOrRefresh = 0;
    /**
     * Search keyword returned by SearchActivity. It is null until a search returns, and is then
     * sent as questionDesc with every refresh and load more.
     */
    private String context;
    private TextView textNullData;
    private ImageView imgNullData;
    /**
     * Shown in initFindView, after a search and after clearing the search. onSuccess and onFailed
     * cancel it.
     */
    private LoadingView loadingView;


    @Override
    protected void initView() {
        super.initView();
        AppManager.getAppManager().addActivity(this);
        // Views must be found first, because initToolbar and initRec use the toolbar and list
        // fields.
        initFindView();
        initToolbar();
        initRec();
    }

    private void initRec() {
        warmMessageAdapter = new WarmMessageAdapter(records);
        warmMessageAdapter.addLayout(R.layout.warm_newholder_one, 0);
        mMessageRec.setLayoutManager(new LinearLayoutManager(this));
        mMessageRec.setAdapter(warmMessageAdapter);
        warmMessageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WarmMessageListBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<WarmMessageListBean.DataBean.RecordsBean> adapter, View view, int position) {
                Intent intent = new Intent();
                // Passes the tapped record's id, with key "2", to WarmMessageInfoActivity. Request
                // code 10002 is matched in onActivityResult, where result 1002 triggers a refresh.
                intent.putExtra("id", adapter.getData(position).getId());
                intent.putExtra("key", "2");
                toActivityForResult(WarmMessageInfoActivity.class, 10002, intent);
            }
        });
    }

    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this, false);
        // Changes only the top padding, to the value from SystemUtils.getStateBar2, and keeps the
        // other three sides as laid out.
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    private void initFindView() {
        loadingView = new LoadingView();
        textNullData = findViewById(R.id.text_null_data);
        imgNullData = findViewById(R.id.img_null_data);
        toolbar =findViewById(R.id.toolbar);
        TextView textHeadMessage=findViewById(R.id.toolbar_text_head_message);
        textHeadMessage.setText("温馨留言");
        ImageView finshMessage = findViewById(R.id.toolbar_finsh_message);
        finshMessage.setOnClickListener(this::onClick);
        mMessageRec = findViewById(R.id.warm_message_rec);
        smartRefresh = findViewById(R.id.smart_refresh);
        mSearch=findViewById(R.id.search_processing);
        mSearch.setOnClickListener(this::onClick);
        // delImg gets its click listener only in onActivityResult, once a search has put text in
        // mSearch.
        delImg=findViewById(R.id.del);

        // The loading view stays up until onSuccess or onFailed cancels it.
        loadingView.loadingShow(WarmMessagectivity.this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_finsh_message:
                // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task, so this
                // screen and everything under it is dropped.
                toActivity(MainActivity.class,new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                break;
            case R.id.search_processing: {
                Intent intent = new Intent();
                // SearchActivity receives isKey "3". Its reply arrives in onActivityResult under
                // request 100, with result code 400 and a "context" extra.
                intent.putExtra("isKey", "3");
                toActivityForResult(SearchActivity.class, 100, intent);
            }
            break;
            case R.id.del: {
                // Clearing the search resets the keyword, hides the clear icon and reloads page 1
                // with an empty questionDesc. The reply then replaces the list as request kind 3.
                loadOrRefresh = 3;
                mSearch.setText("");
                // The keyword becomes empty rather than null; refresh and load more send "" in
                // either case.
                if (context != null) {
                    context = "";
                }
                delImg.setVisibility(View.GONE);
                // The page counter restarts too, so a later load-more asks for page 2.
                number = 1;
                // pageSize is not set here; the value 10 that httpData put in the shared map is
                // reused.
                map.put("pageNumber", 1);
                map.put("questionDesc", "");
                // Re-arms error reporting so that a failure of this request is shown.
                valid = true;
                mPresenter.getData("api/business/business/app/leavemsg/getLeaveList", map);
                loadingView.loadingShow(WarmMessagectivity.this);
            }
            break;
        }
    }
    @Override
    protected void initListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pre-increments the shared counter. After the first page, number goes from 1 to 2
                // and page 2 is requested; onFailed steps it back if that request fails.
                map.put("pageNumber", ++number);
                if (context != null) {
                    map.put("questionDesc", context);
                } else {
                    map.put("questionDesc", "");
                }
                valid = true;
                mPresenter.getData("api/business/business/app/leavemsg/getLeaveList", map);
                LogUtil.d(map.toString());
                loadOrRefresh = 1;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 but keeps any search keyword.
                number = 1;
                map.put("pageNumber", number);
                if (context != null) {
                    map.put("questionDesc", context);
                } else {
                    map.put("questionDesc", "");
                }
                valid = true;
                mPresenter.getData("api/business/business/app/leavemsg/getLeaveList", map);
                LogUtil.d(map.toString());
                loadOrRefresh = 2;
            }
        });
    }
    /**
     * Latest page received; it is replaced by each successful reply whose data is non-null.
     */
    private List<WarmMessageListBean.DataBean.RecordsBean> records;
    /**
     * Request parameters shared by every call. Keys persist between requests, so pageSize, once
     * set by httpData, is sent again by later ones.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Page number of the newest request; it is reset to 1 by a refresh, a search or clearing the
     * search.
     */
    private int number = 1;
    private int size = 10;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears the task and returns to MainActivity; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toActivity(MainActivity.class,new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onSuccess(String url, T response) {
        // The cast assumes this presenter only delivers WarmMessageListBean. A code other than 0
        // ends the loading and shows the server's message.
        WarmMessageListBean warmMessageListBean= (WarmMessageListBean) response;
        if(warmMessageListBean.getCode()==0){
            WarmMessageListBean.DataBean data = warmMessageListBean.getData();
            if(data!=null){
                records = data.getRecords();
            }
            if(records!=null){
                // Load more appends the page. An empty page marks the end of the data and returns
                // before the empty-view check, so the rows already loaded stay visible.
                if (loadOrRefresh == 1) {
                    smartRefresh.finishLoadMore();
                    warmMessageAdapter.addNewData(records);
                    if (records == null || records.isEmpty()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                        return;
                    }
                } else if (loadOrRefresh == 2) {
                    smartRefresh.finishLoadMore();
                    warmMessageAdapter.setNewData(records);
                    if (data.getCurrent() == 1) {
                        smartRefresh.finishRefresh();
                    }
                } else {
                    // First load, search or cleared search (kinds 0 and 3) replaces the list
                    // without touching the refresh layout.
                    warmMessageAdapter.setNewData(records);
                }
                // An empty result hides the list and shows the empty text and image. In both
                // branches the loading view is dismissed.
                if(records==null||records.size()==0){
                    mMessageRec.setVisibility(View.GONE);
                    textNullData.setVisibility(View.VISIBLE);
                    imgNullData.setVisibility(View.VISIBLE);
                    loadingView.loadingCancel();
                }else {
                    mMessageRec.setVisibility(View.VISIBLE);
                    textNullData.setVisibility(View.GONE);
                    imgNullData.setVisibility(View.GONE);
                    loadingView.loadingCancel();
                }
            }
        } else {
            // The server answered with a non-zero code, so every spinner and animation is stopped
            // before the message is shown.
            loadingView.loadingCancel();
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
            showHint(warmMessageListBean.getMsg());
        }
    }
    /**
     * Only the first failure of a burst is passed to HttpMessageCode; each request a user starts
     * sets the flag again, so its failure is shown too. A failed load more steps the page counter
     * back.
     */
    boolean valid=true;
    @Override
    public void onFailed(String message) {
        if(valid){
            HttpMessageCode.httpCode(message,this);
            valid=false;
        }
        loadingView.loadingCancel();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // Undoes the pre-increment of a failed load more so that a retry asks for the same page;
        // for example, number 3 falls back to 2. The guard keeps the counter at 1 or more.
        if (loadOrRefresh == 1 && number > 1) {
            number--;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Search result: request 100 came from the search box, and result 400 carries the keyword
        // in the "context" extra. The list restarts at page 1 with that keyword and a page size of
        // 10.
        if (requestCode == 100 && resultCode == 400) {
            loadOrRefresh = 3;
            context = data.getStringExtra("context");
            mSearch.setText(context);
            number = 1;
            map.put("pageNumber", 1);
            map.put("pageSize", size);
            map.put("questionDesc", context);
            valid = true;
            mPresenter.getData("api/business/business/app/leavemsg/getLeaveList", map);
            loadingView.loadingShow(WarmMessagectivity.this);
            // The clear icon is shown, and its listener attached, only when the keyword is not
            // blank.
            if (!mSearch.getText().toString().trim().isEmpty() && mSearch.getText().toString().trim() != null) {
                delImg.setVisibility(View.VISIBLE);
                delImg.setOnClickListener(this::onClick);
            }
        } if (requestCode == 10002 && resultCode == 1002){
            smartRefresh.autoRefresh();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sends the user to login whenever no token is stored, each time the activity starts.
        if (TextUtils.isEmpty(SPUtil.getInstance().getString("token"))) {
            GotoLoginUtil.gotoLogin(this);
        }
    }
    @Override
    protected void initData() {
        httpData();
    }

    public void httpData() {
        // The first load sets pageSize, which later requests keep in the shared map. loadOrRefresh
        // is still 0 here, so onSuccess replaces the list.
        map.put("pageNumber", 1);
        map.put("pageSize", size);
        mPresenter.getData("api/business/business/app/leavemsg/getLeaveList", map);
    }
    @Override
    public Contract.IWarmMessageListPresenter createPresenter() {
        // Presenter whose getData requests report back to this view through onSuccess and
        // onFailed.
        return new WarmMessageListPresenter<>();
    }
    @Override
    public int initLayout() {
        return R.layout.activity_warm_messagectivity;
    }
}

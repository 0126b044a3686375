/*
 * Shows the signed-in user's paged list of applications and lets them narrow it with two tabs, a
 * keyword search, a spinner-chosen search field and a side-drawer filter. Every request goes
 * through mPresenter.getData(path, map) and comes back in onSuccess or onFailed, which branch on
 * the path string. All list queries share one mutable postBean and send it as the "body" entry of
 * map, so each user action only changes the fields it owns and keeps the rest. loadOrRefresh tells
 * onSuccess whether to append a page or replace the list. The drawer's filter views and the date
 * text fields exist only after the filter-options response has arrived.
 */
package fragment.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.android.mymvp.base.util.log.LogUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.quality_test.R;
import com.example.quality_test.SearchActivity;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import fragment.home.EvaluationActivity;
import fragment.home.ProcessingInfoActivity;
import fragment.home.bean.FilterBean;
import fragment.home.bean.PostBean;
import fragment.home.bean.SpinnerListBean;
import fragment.home.mvp.ProcessingListPresenter;
import fragment.mine.adapter.MyProcessingAdapter;
import fragment.mine.bean.MyProcessingListBean;

import http.Contract;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import zenraren.utils.SystemUtils;

import util.GotoLoginUtil;
import util.HttpMessageCode;
import util.LoadingView;
import util.SPUtil;

/**
 * T is the response type the presenter hands to onSuccess; each branch there casts it to the bean
 * that belongs to its request path.
 */
public class MyApplicationActivity<T> extends BaseMvpActivity<Contract.IProcessingPresenter> implements Contract.IProcessingView<T> {

    private Toolbar toolbar;
    private TextView textNullData;
    private ImageView imgNullData;
    private ImageView toolbarFinshProcessing;
    private TextView sideslipProcessing;
    private DrawerLayout mDrawer;
    private NavigationView mNaView;
    private TextView allText;
    private TextView perText;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout smartRefresh;
    /**
     * Parameters passed to the presenter with each list request; this code only ever puts the JSON
     * RequestBody under "body", and the tab clicks clear it first.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * The single query object behind every list request. httpData and the tab clicks replace it,
     * while search, delete, filter confirm, refresh and load more change fields on the existing
     * one, so those paths need it to have been created first.
     */
    private PostBean postBean;
    /**
     * Holds the records of the latest list response; it is null when passed to the adapter in
     * initRec.
     */
    private List<MyProcessingListBean.DataBean.RecordsBean> recordsList;
    /**
     * Tells onSuccess how to merge the next list response: 1 means load more (append), 2 means
     * pull-to-refresh (replace), and the tab, search, delete and filter actions set 3. Any value
     * other than 1 or 2, including the initial 0, replaces the list. onFailed only checks for 1.
     */
    private int loadOrRefresh = 0;
    /**
     * Created anew by httpData, the tab clicks, the search result and filter confirm; the delete,
     * refresh and load more paths reuse whichever instance is already here.
     */
    private Gson gson;
    private Spinner mDropDownBox;
    /**
     * Parameters for the request that fills the search-field spinner.
     */
    private Map<String, Object> mapSinner = new HashMap<>();
    private TagFlowLayout flow1;
    private TagFlowLayout flow2;
    private TagFlowLayout flow3;
    private TagFlowLayout flow4;
    TagAdapter<FilterBean.DataBean.CertiTypeListBean> mTagAdapter1;
    TagAdapter<FilterBean.DataBean.CurrentStateListBean> mTagAdapter2;
    TagAdapter<FilterBean.DataBean.ApplyStateVOBean> mTagAdapter3;
    TagAdapter<FilterBean.DataBean.AppSortListBean> mTagAdapter4;
    private TextView startTime;
    private TimePickerView pvTime;
    private TimePickerView endPvTime;
    private TextView endTime;
    private TextView mSearch;
    private ImageView delImg;
    private LoadingView loadingView;
    private LayoutInflater inflater;
    /**
     * Keyword returned by SearchActivity. It is null until the first search and becomes "" after
     * the delete icon is pressed; refresh and load more test only for null, so after a delete they
     * still send dicCode with an empty keyword.
     */
    private String context;
    /**
     * Code of the spinner item last selected; it stays 0 until the spinner reports a selection and
     * is sent with the next request that carries a keyword.
     */
    private int dicCode;
    /**
     * The four dicCodeFlow fields hold the code of the tag chosen in each drawer flow; they are
     * null before any choice, "" after a tag is unselected or after reset, and are read only when
     * confirm is pressed.
     */
    private String dicCodeFlow1;
    private String dicCodeFlow2;
    private String dicCodeFlow3;
    private String dicCodeFlow4;
    /**
     * State filter chosen by the tab: null for the all tab, a fixed code for the other tab.
     * httpData sends it as is, and filter confirm falls back to it when no state tag is chosen.
     */
    private String tabState;
    private MyProcessingAdapter processingAdapter;
    /**
     * Row whose evaluation button opened EvaluationActivity; onActivityResult updates that row
     * when the result comes back.
     */
    int mPosition;
    /**
     * Page number last asked for by load more, kept so onFailed can step the query back one page.
     */
    private int pageNum;
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {

        @Override
        public void onDrawerOpened(View drawerView) {
            drawerView.setClickable(true);// set drawerView can be press
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };
    /**
     * Tracks the drawer as toggled by the side button and the touch listener; those paths also
     * switch the drawer layout's visibility with it, since it is hidden whenever closed.
     */
    private boolean drawerOpened;

    @Override
    protected void initView() {
        // The inflater is kept because onSuccess uses it later to build the filter panel and every
        // tag view.
        inflater = LayoutInflater.from(this);
        loadingView = new LoadingView();
        // Views are looked up first because initToolbar and initRec work on the toolbar and
        // recycler view found here.
        initFindId();
        initToolbar();

        initRec();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, so an empty stored token
        // sends the user to login each time.
        if (TextUtils.isEmpty(SPUtil.getInstance().getString("token"))) {
            GotoLoginUtil.gotoLogin(this);
        }
    }

    /**
     * Starts a new query at page 1 with 10 rows, the search text and the tab's state, and no drawer
     * filter fields. The request body is stored in map under "body", which the presenter receives
     * with the path.
     */
    public void httpData() {
        valid = true;
        postBean = new PostBean();
        postBean.setPageNum(1);
        postBean.setPageSize(10);
        postBean.setSearchCode(dicCode);
        postBean.setSearchContent(context);
        postBean.setCurrentState(tabState);
        gson = new Gson();
        String s = gson.toJson(postBean);
        //先将参数字典转换为Json对象
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        map.put("body", body);
        mPresenter.getData("api/business/business/app/applyorder/myOrderList", map);
    }

    @Override
    protected void initData() {
        // Three requests start together: the first page of the list, the drawer's filter options
        // and the spinner's search fields. Their responses reach onSuccess in any order, told
        // apart by path. The loading view shown here is cancelled only by the list response or by
        // a failure.
        httpData();
        mPresenter.getData("api/business/business/app/applyorder/getApplySearch", null);
        mapSinner.put("dataType", "1");
        mPresenter.getData("api/business/business/app/mycerti/getSearchData", mapSinner);
        loadingView.loadingShow(this);
    }

    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this, false);
        // Adds the status bar height to the toolbar's top padding and keeps its own left, right
        // and bottom padding, so the toolbar's content is pushed below the status bar.
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    private void initFindId() {
        toolbar = findViewById(R.id.toolbar);
        textNullData = findViewById(R.id.text_null_data);
        imgNullData = findViewById(R.id.img_null_data);
        smartRefresh = findViewById(R.id.smart_refresh);
        toolbarFinshProcessing = findViewById(R.id.toolbar_finsh_processing);
        // Every clickable view in this screen is routed to the single onClick method, which
        // branches on the view id.
        toolbarFinshProcessing.setOnClickListener(this::onClick);
        sideslipProcessing = findViewById(R.id.sideslip_processing);
        sideslipProcessing.setOnClickListener(this::onClick);
        mDrawer = findViewById(R.id.drawer_layout);
        mNaView = findViewById(R.id.nav_view);
        allText = findViewById(R.id.my_all);
        perText = findViewById(R.id.my_per);
        allText.setOnClickListener(this::onClick);
        perText.setOnClickListener(this::onClick);

        mRecyclerView = findViewById(R.id.my_rec);
        mDropDownBox = findViewById(R.id.drop_down_box_processing);
        mSearch = findViewById(R.id.search_processing);
        mSearch.setOnClickListener(this::onClick);
        // The delete icon gets its click listener only in onActivityResult, once a non-empty
        // keyword has been returned.
        delImg = findViewById(R.id.del);
        mDrawer.setFitsSystemWindows(true);
        mDrawer.setClipToPadding(false);
        // With the lock mode set to closed, a swipe cannot open the drawer; the side button opens
        // it through openDrawer, which the lock mode still allows from code.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the drawer layout while the drawer is open closes and hides it.
                // Returning false leaves the event unconsumed.
                if (drawerOpened) {
                    mDrawer.closeDrawer(mNaView);
                    mDrawer.setVisibility(View.GONE);
                    drawerOpened = false;
                }
                return false;
            }
        });
    }


    public void onClick(View view) {
        // Re-arming the flag lets onFailed report a failure of whatever request this click starts.
        valid = true;
        switch (view.getId()) {
            case R.id.toolbar_finsh_processing:
                finish();
                break;
            case R.id.sideslip_processing:
                // The drawer state and the layout's visibility change together: opening shows the
                // layout, and closing hides it as GONE.
                if (!drawerOpened) {
                    mDrawer.openDrawer(mNaView);
                    mDrawer.setVisibility(View.VISIBLE);
                    drawerOpened = true;
                } else {
                    mDrawer.closeDrawer(mNaView);
                    mDrawer.setVisibility(View.GONE);
                    drawerOpened = false;
                }
                break;
            case R.id.my_all:
                // The all tab starts a fresh query with no state. A keyword is kept only when it
                // is non-empty. Drawer filters are left out because the new postBean lacks them,
                // even though the chosen tag codes stay in their fields until confirm or reset.
                map.clear();
                loadOrRefresh = 3;
                allText.setText("全部");
                allText.setTextSize(16);
                allText.setTextColor(getResources().getColor(R.color.cultrue_tab));
                perText.setTextColor(getResources().getColor(R.color.black3));
                perText.setTextSize(13);

                postBean = new PostBean();
                postBean.setPageNum(1);
                postBean.setPageSize(10);
                if (!TextUtils.isEmpty(context)){
                    postBean.setSearchCode(dicCode);
                    postBean.setSearchContent(context);
                }
                // Clearing the tab state means later httpData and filter confirm calls send no
                // state unless a state tag is chosen.
                tabState = null;
                gson = new Gson();
                String s = gson.toJson(postBean);
                //先将参数字典转换为Json对象
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

                map.put("body", body);
                mPresenter.getData("api/business/business/app/applyorder/myOrderList", map);
                loadingView.loadingShow(this);
                break;
            case R.id.my_per:
                map.clear();
                loadOrRefresh = 3;
                perText.setText("办理中");
                perText.setTextSize(16);
                perText.setTextColor(getResources().getColor(R.color.cultrue_tab));
                allText.setTextColor(getResources().getColor(R.color.black3));
                allText.setTextSize(13);
                postBean = new PostBean();
                postBean.setPageNum(1);
                postBean.setPageSize(10);
                if (!TextUtils.isEmpty(context)){
                    postBean.setSearchCode(dicCode);
                    postBean.setSearchContent(context);
                }
                // The second tab fixes the state code on the new query and stores it, so a later
                // refresh, load more or filter confirm with no state tag keeps this tab's state.
                tabState = "132004";
                postBean.setCurrentState(tabState);
                gson = new Gson();
                String s2 = gson.toJson(postBean);
                //先将参数字典转换为Json对象
                RequestBody body2 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s2);

                map.put("body", body2);
                mPresenter.getData("api/business/business/app/applyorder/myOrderList", map);
                loadingView.loadingShow(this);
                break;
            case R.id.search_processing:
                // Request code 100 is shared with EvaluationActivity; onActivityResult tells the
                // two apart by result code (800 for a search, 2001 for an evaluation).
                Intent intent = new Intent();
                intent.putExtra("isKey", "7");
                toActivityForResult(SearchActivity.class, 100, intent);
                break;
            case R.id.del:
                // Marked as a user-started query, so onSuccess replaces the list instead of
                // appending to it.
                loadOrRefresh = 3;
                mSearch.setText("");
                delImg.setVisibility(View.GONE);
                context = "";

                // Only the keyword is dropped; the tab's state and drawer filters stay on postBean.
                postBean.setSearchContent(context);
                postBean.setPageNum(1);
                map.put("body", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(postBean)));
                mPresenter.getData("api/business/business/app/applyorder/myOrderList", map);
                loadingView.loadingShow(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A search result puts the returned keyword and the spinner's current field code on the
        // existing postBean. Tab state and drawer filters stay, and the query restarts at page 1
        // with 10 rows.
        if (requestCode == 100 && resultCode == 800) {
            valid = true;
            loadOrRefresh = 3;
            context = data.getStringExtra("context");
            mSearch.setText(context);
            postBean.setSearchCode(dicCode);
            postBean.setSearchContent(context);
            postBean.setPageNum(1);
            postBean.setPageSize(10);
            gson = new Gson();
            String s = gson.toJson(postBean);
            //先将参数字典转换为Json对象
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

            map.put("body", body);
            mPresenter.getData("api/business/business/app/applyorder/myOrderList", map);
            loadingView.loadingShow(this);
            //添加删除图标。
            String trim = mSearch.getText().toString().trim();
            // The delete icon appears, and gets its listener, only when the returned keyword is
            // not blank after trimming.
            if (!trim.isEmpty() && trim != null) {

                delImg.setVisibility(View.VISIBLE);
                delImg.setOnClickListener(this::onClick);
            }

        }
        // After an evaluation, only the remembered row changes: an evaluation status of 1 becomes
        // 2 and just that item is redrawn, with no reload of the list. A row with any other status
        // is left as it is.
        if (requestCode == 100 && resultCode == 2001) {
            MyProcessingListBean.DataBean.RecordsBean record = processingAdapter.getData(mPosition);
            if (record.getEvaluationStatus() == 1) {
                record.setEvaluationStatus(2);
                processingAdapter.notifyItemChanged(mPosition);
            }
        }
    }

    private void initRec() {
        // The adapter starts from recordsList, which is still null here; responses later fill it
        // through setNewData and addNewData, and addLayout registers the row layout under type 0.
        processingAdapter = new MyProcessingAdapter(recordsList);
        processingAdapter.addLayout(R.layout.processing_list_adapter, 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(processingAdapter);
        processingAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MyProcessingListBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<MyProcessingListBean.DataBean.RecordsBean> adapter, View view, int position) {
                // One listener handles clicks on child views of a row and branches on the clicked
                // view's id.
                switch (view.getId()) {
                    case R.id.intent_info_process:
                        LogUtil.d("1111");
                        // The read-info flag is passed as a string, and the record id is both put
                        // in the intent and stored in SPUtil under "id" before the details screen
                        // opens.
                        String redInfo = String.valueOf(adapter.getData(position).getIsReadImInfo());
                        Intent intent = new Intent(MyApplicationActivity.this, ProcessingInfoActivity.class);
                        intent.putExtra("id", adapter.getData(position).getId());
                        SPUtil.getInstance().putString("id", adapter.getData(position).getId());
                        intent.putExtra("topic", adapter.getData(position).getTopic());
                        intent.putExtra("tag", "0");
                        intent.putExtra("redinfo", redInfo);
                        startActivity(intent);
                        break;
                    case R.id.processing_item_daipingjia:
                        // The position is saved because the evaluation result arrives later in
                        // onActivityResult, which no longer has the clicked row.
                        mPosition = position;
                        toActivityForResult(EvaluationActivity.class, 100, new Intent().putExtra("objId", adapter.getData(position).getId()));
                        LogUtil.d(mPosition + "=============" + position);
                        break;
                }
            }
        });
    }

    @Override
    protected void initListener() {

        // Both date pickers open on the current date and allow only dates from the first day of
        // 2016 up to the moment initListener runs.
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(2016, 0, 1);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                valid = true;
                // Load more asks for the page after the one on postBean, e.g. from page 1 to page
                // 2. The new number is also kept in pageNum so onFailed can undo it.
                pageNum = (postBean.getPageNum()) + 1;
                postBean.setPageNum(pageNum);
                if (context != null) {
                    postBean.setSearchCode(dicCode);
                    postBean.setSearchContent(context);
                } else {
                    // With no keyword, the search code is sent as 0 and the search content keeps
                    // its previous value.
                    postBean.setSearchCode(0);
                }
                String s = gson.toJson(postBean);
                //先将参数字典转换为Json对象
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
                map.put("body", body);
                LogUtil.d(s);
                mPresenter.getData("api/business/business/app/applyorder/myOrderList", map);
                // Set to 1 so the response is appended to the rows already shown.
                loadOrRefresh = 1;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                valid = true;
                // Refresh goes back to page 1 and keeps the tab state, the drawer filters and any
                // keyword already on postBean.
                postBean.setPageNum(1);
                if (context != null) {
                    postBean.setSearchCode(dicCode);
                    postBean.setSearchContent(context);
                } else {
                    postBean.setSearchCode(0);
                }
                String s = gson.toJson(postBean);
                //先将参数字典转换为Json对象
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
                map.put("body", body);
                LogUtil.d(s);
                mPresenter.getData("api/business/business/app/applyorder/myOrderList", map);
                // Set to 2 so the response replaces the list and ends the refresh indicator.
                loadOrRefresh = 2;
            }
        });

        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // startTime is a view from the filter panel, so this picker has a target only
                // after the filter-options response has built that panel.
                startTime.setText(getTime(date));
            }
        }).setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .build();

        endPvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                endTime.setText(getTime(date));
            }
        }).setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .build();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_my_application;
    }


    @Override
    public void onSuccess(String s, T t) {
        // A list response replaces recordsList with its records only when it has a data object;
        // the merge below follows loadOrRefresh.
        if (s.equals("api/business/business/app/applyorder/myOrderList")) {
            MyProcessingListBean myProcessingListBean = (MyProcessingListBean) t;
            MyProcessingListBean.DataBean data = myProcessingListBean.getData();
            if (data != null) {
                recordsList = data.getRecords();
            }
            if (recordsList != null) {
                // For load more, the indicator stops first and the page is appended. An empty page
                // then marks the end of the data and returns before the visibility block below, so
                // the rows already shown stay visible.
                if (loadOrRefresh == 1) {
                    smartRefresh.finishLoadMore();
                    processingAdapter.addNewData(recordsList);
                    if (recordsList == null || recordsList.isEmpty()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                        return;
                    }
                } else if (loadOrRefresh == 2) {
                    // A pull-to-refresh replaces the whole list with page 1 and ends the refresh
                    // indicator.
                    smartRefresh.finishRefresh();
                    processingAdapter.setNewData(recordsList);

                } else {
                    // Any other value, such as the initial 0 or the 3 set by user actions,
                    // replaces the list without touching the refresh indicators.
                    processingAdapter.setNewData(recordsList);
                }


            }
            // Both branches cancel the loading view. Besides this list response only onFailed
            // cancels it.
            if (recordsList != null && recordsList.size() != 0) {
                // With at least one record the list is shown and the empty-state text and image
                // are hidden; an empty or missing result does the reverse.
                mRecyclerView.setVisibility(View.VISIBLE);
                textNullData.setVisibility(View.GONE);
                imgNullData.setVisibility(View.GONE);
                loadingView.loadingCancel();
            } else {
                mRecyclerView.setVisibility(View.GONE);
                textNullData.setVisibility(View.VISIBLE);
                imgNullData.setVisibility(View.VISIBLE);
                loadingView.loadingCancel();
            }
        } else if (s.equals("api/business/business/app/applyorder/getApplySearch")) {
            // The filter-options response builds the drawer panel. It inflates the panel, adds it
            // to the navigation view, wires the date fields to the pickers and fills each of the
            // four tag flows from one list in the response. The startTime and endTime fields are
            // assigned here.
            FilterBean filterBean = (FilterBean) t;
            FilterBean.DataBean data = filterBean.getData();
            List<FilterBean.DataBean.CertiTypeListBean> certiTypeList = data.getCertiTypeList();
            List<FilterBean.DataBean.CurrentStateListBean> currentStateList = data.getCurrentStateList();
            List<FilterBean.DataBean.ApplyStateVOBean> applyStateVO = data.getApplyStateVO();
            List<FilterBean.DataBean.AppSortListBean> appSortList = data.getAppSortList();
            View popupView = inflater.inflate(R.layout.pro_filter_popupwindow, null);
            TextView confirm = popupView.findViewById(R.id.confirm);
            startTime = popupView.findViewById(R.id.start_time);
            endTime = popupView.findViewById(R.id.end_time);
            startTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pvTime.show(); //弹出时间选择器
                }
            });
            endTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    endPvTime.show(); //弹出时间选择器
                }
            });
            TextView reset = popupView.findViewById(R.id.reset);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadOrRefresh = 3;
                    valid = true;
                    // Confirm applies the selected tag codes and dates to the existing postBean,
                    // so a search term already on it is kept, and with no state tag the tab's
                    // state. The query restarts at page 1.
                    postBean.setCertiType(dicCodeFlow1);
                    postBean.setAppSort(dicCodeFlow4);
                    postBean.setCurrentPhase(dicCodeFlow3);
                    postBean.setCurrentState(TextUtils.isEmpty(dicCodeFlow2) ? tabState : dicCodeFlow2);
                    postBean.setPageNum(1);
                    postBean.setPageSize(10);
                    // A date field still showing the placeholder text, which reset also writes
                    // back, means no date was chosen, so that bound is not set.
                    String time = startTime.getText().toString();
                    String endtime = endTime.getText().toString();
                    if (!time.equals("选择日期")) {
                        postBean.setBeginTime(time);
                    }
                    if (!endtime.equals("选择日期")) {
                        postBean.setEndTime(endtime);
                    }
                    gson = new Gson();
                    String s = gson.toJson(postBean);
                    //先将参数字典转换为Json对象
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

                    map.put("body", body);
                    mPresenter.getData("api/business/business/app/applyorder/myOrderList", map);
                    // After sending the filtered query, the drawer is closed and its layout
                    // hidden, as the side button does.
                    mDrawer.closeDrawer(mNaView);
                    mDrawer.setVisibility(View.GONE);
                    loadingView.loadingShow(MyApplicationActivity.this);
                }
            });
            // The panel is added to the navigation view each time this response arrives.
            mNaView.addView(popupView);
            flow1 = popupView.findViewById(R.id.flow1);
            flow2 = popupView.findViewById(R.id.flow2);
            flow3 = popupView.findViewById(R.id.flow3);
            flow4 = popupView.findViewById(R.id.flow4);
            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadOrRefresh = 3;
                    // Reset sends a new query built by httpData: page 1, the tab's state and the
                    // current keyword, with none of the drawer filters or dates.
                    httpData();
                    loadingView.loadingShow(MyApplicationActivity.this);
                    // The selected codes are cleared to "" and the tag views are redrawn through
                    // notifyDataChanged. httpData() has already sent a request without drawer filters
                    // by this point.
                    dicCodeFlow1 = "";
                    dicCodeFlow2 = "";
                    dicCodeFlow3 = "";
                    dicCodeFlow4 = "";

                    startTime.setText("选择日期");
                    endTime.setText("选择日期");
                    mTagAdapter1.notifyDataChanged();
                    mTagAdapter2.notifyDataChanged();
                    mTagAdapter3.notifyDataChanged();
                    mTagAdapter4.notifyDataChanged();
                }
            });
            //            标签布局第一个的数据
            flow1.setAdapter(mTagAdapter1 = new TagAdapter<FilterBean.DataBean.CertiTypeListBean>(certiTypeList) {
                @Override
                public View getView(FlowLayout parent, int position, FilterBean.DataBean.CertiTypeListBean filterBean) {
                    TextView tv = (TextView) inflater.inflate(R.layout.chouti_adapter_flow_item,
                            flow1, false);
                    tv.setText(filterBean.getDicName());
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    // The code is read from the same list the adapter was built from, so the tag's
                    // position picks its item directly.
                    dicCodeFlow1 = certiTypeList.get(position).getDicCode();
                    LogUtil.d(dicCodeFlow1);
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    dicCodeFlow1 = "";
                    LogUtil.d(dicCodeFlow1 + "===");
                }

            });
            //            标签布局第二个的数据
            flow2.setAdapter(mTagAdapter2 = new TagAdapter<FilterBean.DataBean.CurrentStateListBean>(currentStateList) {
                @Override
                public View getView(FlowLayout parent, int position, FilterBean.DataBean.CurrentStateListBean filterBean) {
                    TextView tv = (TextView) inflater.inflate(R.layout.chouti_adapter_flow_item,
                            flow2, false);
                    tv.setText(filterBean.getDicName());
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    // The chosen state code takes precedence over the tab's state when confirm is
                    // pressed.
                    dicCodeFlow2 = currentStateList.get(position).getDicCode();
                    LogUtil.d(dicCodeFlow2 + "");
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    dicCodeFlow2 = "";
                    LogUtil.d(dicCodeFlow2 + "===");
                }

            });
            //            标签布局第三个的数据
            flow3.setAdapter(mTagAdapter3 = new TagAdapter<FilterBean.DataBean.ApplyStateVOBean>(applyStateVO) {
                @Override
                public View getView(FlowLayout parent, int position, FilterBean.DataBean.ApplyStateVOBean filterBean) {
                    TextView tv = (TextView) inflater.inflate(R.layout.chouti_adapter_flow_item,
                            flow3, false);
                    tv.setText(filterBean.getDicName());
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    // Sent as the current phase on confirm.
                    dicCodeFlow3 = applyStateVO.get(position).getDicCode();
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    dicCodeFlow3 = "";
                }

            });
            //            标签布局第四个的数据
            flow4.setAdapter(mTagAdapter4 = new TagAdapter<FilterBean.DataBean.AppSortListBean>(appSortList) {
                @Override
                public View getView(FlowLayout parent, int position, FilterBean.DataBean.AppSortListBean filterBean) {
                    TextView tv = (TextView) inflater.inflate(R.layout.chouti_adapter_flow_item,
                            flow4, false);
                    tv.setText(filterBean.getDicName());
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    // Sent as the application sort on confirm.
                    dicCodeFlow4 = appSortList.get(position).getDicCode();

                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    dicCodeFlow4 = "";

                }

            });
        } else if (s.equals("api/business/business/app/mycerti/getSearchData")) {
            //            spinner相关数据
            SpinnerListBean spinnerListBean = (SpinnerListBean) t;
            // The spinner shows the item names in the order of the response list, so a selected
            // position indexes that same list to find its code.
            List<SpinnerListBean.DataBean> data = spinnerListBean.getData();
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                list.add(data.get(i).getDicName());
            }
            //创建数据适配器
            ArrayAdapter adapter = new ArrayAdapter<String>(MyApplicationActivity.this, android.R.layout.simple_spinner_item, list);
            //设置下拉列表的风格
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            //为下拉列表设置数据适配器
            mDropDownBox.setAdapter(adapter);
            mDropDownBox.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    // Only dicCode changes here; no request starts until a search, refresh or load
                    // more sends it.
                    dicCode = data.get(position).getDicCode();
                    LogUtil.d(dicCode + "");
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    //未选中时候调用
                }
            });
        }
    }

    /**
     * Only the first failure of a burst reaches HttpMessageCode. Each new request on a user's
     * action sets the flag again. A failed load more steps the page counter back.
     */
    boolean valid = true;

    @Override
    public void onFailed(String e) {
        // Every failure, whatever request it came from, cancels the loading view and stops both
        // refresh indicators.
        loadingView.loadingCancel();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // A failed load more steps the page back, e.g. a failure on page 3 leaves postBean at page
        // 2, so the next load more asks for page 3 again.
        if (loadOrRefresh == 1 && pageNum > 1) {
            postBean.setPageNum(--pageNum);
        }
        if (valid) {
            HttpMessageCode.httpCode(e, this);
            valid = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open start drawer first and leaves the activity only when the drawer is
        // already closed.
        if (mDrawer.isDrawerOpen(Gravity.START)) {
            mDrawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Contract.IProcessingPresenter createPresenter() {
        // The presenter created here receives every getData call made by this activity.
        return new ProcessingListPresenter<>();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // The date is formatted as a four-digit year, two-digit month and two-digit day joined by
        // hyphens, in the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

}

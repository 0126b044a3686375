/*
 * Shows the signed-in user's list of in-progress applications, paged through a presenter, with a
 * search screen, a category spinner and a slide-out filter drawer. Every list query serializes the
 * shared postBean to JSON, wraps it in an OkHttp body under the "body" key of map, and calls
 * mPresenter.getData with the list URL. onSuccess then tells responses apart by URL and either
 * replaces or appends rows depending on loadOrRefresh. initData depends on the views looked up in
 * initView: it creates postBean, applies an optional "code" extra from the launching intent, and
 * fires the list, filter-options and spinner requests. The drawer's contents are built only when
 * the filter-options response arrives, and its confirm and reset buttons rewrite postBean before
 * reloading.
 */
package fragment.home;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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
 * that matches the request URL.
 */
public class ProcessingActivity<T> extends BaseMvpActivity<Contract.IProcessingPresenter> implements Contract.IProcessingView<T> {
    private Toolbar toolbar;
    private TextView mToolbarTextHead;
    private Spinner mDropDownBox;
    private TextView mSearch;
    private TextView mSideslip;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout smartRefresh;
    private DrawerLayout mDrawer;
    private NavigationView mNaView;
    /**
     * Parameters for list requests; only "body" is ever stored, and it is replaced on every
     * request, while search and filter confirmation clear the map first.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Parameters for the spinner-options request, filled once in initData with dataType "1".
     */
    private Map<String, Object> mapSinner = new HashMap<>();
    private TimePickerView pvTime;
    private TimePickerView endPvTime;
    private LayoutInflater inflater;
    //上拉加载获取页数
    private int pageNum;
    //上拉加载和下拉刷新的标识符
    private int loadOrRefresh = 0;
    /**
     * Request body shared by every list query; page, search and filter fields persist across
     * requests until the reset button replaces the whole object.
     */
    private PostBean postBean;
    private MyProcessingAdapter processingAdapter;
    private LoadingView loadingView;
    /**
     * Current search text, null until a search result arrives; load more and refresh send dicCode
     * as the search code only while it is non-null.
     */
    private String context;
    /**
     * Code of the spinner entry last selected; it is sent as the search code together with the
     * search text.
     */
    private int dicCode;
    /**
     * Created anew in httpData and the other request builders; the pull listeners reuse it, so
     * they depend on httpData having run in initData first.
     */
    private Gson gson;
    private ImageView delImg;

    //筛选条件布局
    private TagFlowLayout flow1;
    private TagFlowLayout flow2;
    private TagFlowLayout flow3;
    private TagFlowLayout flow4;
    private TextView startTime;
    private TextView endTime;
    /**
     * Codes of the tags chosen in the drawer's four tag groups, set to "" when a tag is
     * deselected; the confirm button copies them into postBean.
     */
    private String dicCodeFlow1;
    private String dicCodeFlow2;
    private String dicCodeFlow3;
    private String dicCodeFlow4;
    /**
     * Rows from the latest list response; it keeps its previous value when a response carries no
     * data object.
     */
    private List<MyProcessingListBean.DataBean.RecordsBean> recordsList;

    private MyProcessingListBean bean;
    private TextView textNullData;
    private ImageView imgNullData;
    /**
     * Adapter row whose evaluation screen is open, so that the 2001 result can update exactly that
     * row.
     */
    private int mPosition;
    /**
     * Kept as fields so that the reset button can call notifyDataChanged on all four groups.
     */
    TagAdapter<FilterBean.DataBean.CertiTypeListBean> mTagAdapter1;
    TagAdapter<FilterBean.DataBean.CurrentStateListBean> mTagAdapter2;
    TagAdapter<FilterBean.DataBean.ApplyStateVOBean> mTagAdapter3;
    TagAdapter<FilterBean.DataBean.AppSortListBean> mTagAdapter4;
    private int evaluationStatus;
    private TextView itemEva;
    private boolean drawerOpen;//true=========抽屉处于打开状态    默认为flase===================

    @Override
    protected void initView() {
        super.initView();
        // loadingView is created before initFindId because initFindId shows it; initFindId must
        // run before initToolbar and initRec, which use the views it looks up.
        loadingView = new LoadingView();
        inflater = LayoutInflater.from(this);
        initFindId();
        initToolbar();
        initRec();
    }

    private void initRec() {
        // recordsList is only assigned in onSuccess, so the adapter starts with whatever the field
        // holds now and rows are supplied later through setNewData or addNewData.
        processingAdapter = new MyProcessingAdapter(recordsList);
        processingAdapter.addLayout(R.layout.processing_list_adapter, 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(processingAdapter);
        processingAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MyProcessingListBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<MyProcessingListBean.DataBean.RecordsBean> adapter, View view, int position) {
                // Clicks are told apart by the id of the view passed in, so one listener serves
                // both the detail link and the evaluate button.
                switch (view.getId()) {
                    case R.id.intent_info_process:
                        Intent intent = new Intent(ProcessingActivity.this, ProcessingInfoActivity.class);
                        intent.putExtra("id", adapter.getData(position).getId());
                        // The row id goes both into the intent and into SPUtil under "id"; the
                        // read flag is passed on as a string built with String.valueOf.
                        String redInfo = String.valueOf(adapter.getData(position).getIsReadImInfo());
                        SPUtil.getInstance().putString("id", adapter.getData(position).getId());
                        intent.putExtra("topic", adapter.getData(position).getTopic());
                        intent.putExtra("tag", "0");
                        intent.putExtra("redinfo", redInfo);
                        startActivity(intent);
                        break;
                    //去评价
                    case R.id.processing_item_daipingjia:
                        // The row index is remembered because the evaluation result carries no
                        // position; request code 100 is shared with search, and result code 2001
                        // separates the two.
                        mPosition = position;
                        toActivityForResult(EvaluationActivity.class, 100, new Intent().putExtra("objId", adapter.getData(position).getId()));
                        LogUtil.d(mPosition + "=============" + position);
                        break;
                }
            }
        });

    }

    /**
     * Making the opened drawer view clickable lets it consume taps so they do not fall through to
     * the views beneath it.
     */
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            drawerView.setClickable(true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };

    private void initToolbar() {
        // The toolbar's top padding is replaced by the value from SystemUtils.getStateBar2 while
        // the left, right and bottom paddings are kept.
        ImmersionModeUtil.setStatusBar(this, false);
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }


    private void initFindId() {
        textNullData = findViewById(R.id.text_null_data);
        imgNullData = findViewById(R.id.img_null_data);
        toolbar = findViewById(R.id.toolbar);
        smartRefresh = findViewById(R.id.smart_refresh);
        findViewById(R.id.toolbar_finsh_processing).setOnClickListener(this::onClick);
        mToolbarTextHead = findViewById(R.id.toolbar_text_head_processing);
        mDropDownBox = findViewById(R.id.drop_down_box_processing);
        mSearch = findViewById(R.id.search_processing);
        mSideslip = findViewById(R.id.sideslip_processing);
        mSideslip.setOnClickListener(this::onClick);
        mRecyclerView = findViewById(R.id.processing_rec);
        mDrawer = findViewById(R.id.drawer_layout);
        mNaView = findViewById(R.id.nav_view);
        mSearch.setOnClickListener(this::onClick);
        delImg = findViewById(R.id.del);
        // The loading indicator starts here and is dismissed in onSuccess or onFailed once the
        // first list request answers.
        loadingView.loadingShow(this);
        mDrawer.setFitsSystemWindows(true);
        mDrawer.setClipToPadding(false);
        // Locked closed, the drawer cannot be swiped open; it opens only through openDrawer from
        // the sideslip button, and the DrawerLayout's visibility is switched along with it.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // While the drawer is open, any touch the DrawerLayout receives closes and hides it;
        // returning false leaves the event unconsumed for other handlers.
        mDrawer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (drawerOpen) {
                    mDrawer.closeDrawer(mNaView);
                    mDrawer.setVisibility(View.GONE);
                    drawerOpen = false;
                }
                return false;
            }
        });

    }

    /**
     * 点击事件
     */

    public void onClick(View view) {
        // Each branch matches an id whose listener is set in initFindId, or the delete icon whose
        // listener onSuccess sets once search text is shown.
        switch (view.getId()) {
            case R.id.toolbar_finsh_processing:
                finish();
                break;
            case R.id.search_processing:
                Intent intent = new Intent();
                intent.putExtra("isKey", "1");
                // isKey "1" is handed to the search screen; its answer comes back as result code
                // 200 with the text in the "context" extra.
                toActivityForResult(SearchActivity.class, 100, intent);
                break;
            case R.id.sideslip_processing:
                // drawerOpen decides whether this click opens or closes the drawer, and the flag
                // and container visibility are switched together with it.
                if (!drawerOpen) {
                    mDrawer.openDrawer(mNaView);
                    mDrawer.setVisibility(View.VISIBLE);
                    drawerOpen = true;
                } else {
                    mDrawer.closeDrawer(mNaView);
                    mDrawer.setVisibility(View.GONE);
                    drawerOpen = false;
                }
                break;
            case R.id.del:
                // Clearing the search sets context to "" rather than null when a search was made,
                // sets search code 0, reapplies the launching intent's code through initTextCode,
                // and reloads page 1, replacing the list (loadOrRefresh 3).
                loadOrRefresh = 3;
                mSearch.setText("");
                if (context != null) {
                    context = "";
                }
                delImg.setVisibility(View.GONE);
                postBean.setSearchCode(0);
                postBean.setSearchContent(context);
                initTextCode();
                httpData();
                loadingView.loadingShow(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 comes from the search screen: the text and the spinner's dicCode become the
        // search, the page goes back to 1 and the list is replaced; page size keeps its last
        // value.
        if (100 == requestCode && 200 == resultCode) {
            loadOrRefresh = 3;
            map.clear();
            context = data.getStringExtra("context");
            mSearch.setText(context);
            postBean.setSearchCode(dicCode);
            postBean.setSearchContent(context);
            postBean.setPageNum(1);
            gson = new Gson();
            String jsons = gson.toJson(postBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsons);
            map.put("body", body);
            valid = true;
            mPresenter.getData("api/business/business/app/applyorder/myOrderList", map);
            loadingView.loadingShow(this);
        }
        // Result 2001 comes from the evaluation screen: the remembered row moves from status 1 to
        // 2 and only that row is redrawn, while any other status is left alone.
        if (100 == requestCode && 2001 == resultCode) {
            //检查第几个评价完成，给状态全返回此页面
            MyProcessingListBean.DataBean.RecordsBean recordsBean = processingAdapter.getData(mPosition);
            int evaluationStatus = recordsBean.getEvaluationStatus();
            if (evaluationStatus == 1) {
                recordsBean.setEvaluationStatus(2);
                processingAdapter.notifyItemChanged(mPosition);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, so a missing or empty stored token sends the user to login even
        // when returning to this screen.
        if (TextUtils.isEmpty(SPUtil.getInstance().getString("token"))) {
            GotoLoginUtil.gotoLogin(this);
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_processing;
    }

    @Override
    public Contract.IProcessingPresenter createPresenter() {
        // The presenter created here becomes mPresenter, through which every getData call in this
        // class goes.
        return new ProcessingListPresenter<>();
    }

    public void initTextCode() {
        // With a non-empty "code" extra, the search, drawer and spinner controls are hidden,
        // dicCodeFlow3 takes the code, and the matching branch fixes phase, state and heading; for
        // example "132003" sets phase "122001" with state "132003". A code matching no branch
        // still hides the controls and sets dicCodeFlow3 but leaves postBean and the heading
        // unchanged. Without the extra only the default heading is set.
        Intent intentFrom = getIntent();
        // Without the extra, dicCodeFlow3 keeps the drawer's phase tag ("" at first, when no phase
        // tag is preselected in the drawer).
        String code = intentFrom.getStringExtra("code");
        if (dicCodeFlow3 == null) {
            dicCodeFlow3 = "";
        }
        if (!TextUtils.isEmpty(code)) {
            findViewById(R.id.toolbar).setBackgroundResource(R.mipmap.icon_toobar);
            findViewById(R.id.sideslip_processing).setVisibility(View.GONE);
            findViewById(R.id.view34).setVisibility(View.GONE);
            findViewById(R.id.search_processing).setVisibility(View.GONE);
            findViewById(R.id.imageView12).setVisibility(View.GONE);
            findViewById(R.id.drop_down_box_processing).setVisibility(View.GONE);
            dicCodeFlow3 = code;
            if (code.equals("122001")) {
                postBean.setCurrentPhase("122001");
                postBean.setCurrentState("132001");
                mToolbarTextHead.setText("未受理申请");
            } else if (code.equals("122003")) {
                postBean.setCurrentPhase("122003");
                postBean.setCurrentState("132004");
                mToolbarTextHead.setText("型式试验");
            } else if (code.equals("122005")) {
                postBean.setCurrentPhase("122005");
                postBean.setCurrentState("132004");
                mToolbarTextHead.setText("合格评定");
            } else if (code.equals("122002")) {
                postBean.setCurrentPhase("122002");
                postBean.setCurrentState("132004");
                mToolbarTextHead.setText("认证受理");
            } else if (code.equals("122004")) {
                postBean.setCurrentPhase("122004");
                postBean.setCurrentState("132004");
                mToolbarTextHead.setText("工厂检查");
            } else if (code.equals("122007")) {
                postBean.setCurrentPhase("122007");
                postBean.setCurrentState("132004");
                mToolbarTextHead.setText("证书制作");
            } else if (code.equals("132003")) {
                postBean.setCurrentPhase("122001");
                postBean.setCurrentState("132003");
                mToolbarTextHead.setText("需补充或修改的申请");
            }
        } else {
            mToolbarTextHead.setText("办理中申请");
        }
    }

    @Override
    protected void initData() {
        // postBean must exist before initTextCode and httpData write to it; the filter-options
        // request passes null parameters, and each of the three responses is handled by its own
        // URL branch in onSuccess.
        postBean = new PostBean();
        initTextCode();
        httpData();
        mPresenter.getData("api/business/business/app/applyorder/getApplySearch", null);
        mapSinner.put("dataType", "1");
        mPresenter.getData("api/business/business/app/mycerti/getSearchData", mapSinner);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 网络请求
     */

    public void httpData() {
        // Always asks for page 1 with 10 rows and keeps every other postBean field, so callers set
        // search and filter fields first; the caller's loadOrRefresh decides whether onSuccess
        // replaces or appends.
        postBean.setPageNum(1);
        postBean.setPageSize(10);
        gson = new Gson();
        String jsons = gson.toJson(postBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsons);
        map.put("body", body);
        valid = true;
        mPresenter.getData("api/business/business/app/applyorder/myOrderList", map);
    }

    /**
     * 上拉加载下拉刷新
     */

    @Override
    protected void initListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is derived from the page last requested: after the first page, 1 +
                // 1 = 2 is asked for, and onFailed steps it back if that request fails.
                pageNum = postBean.getPageNum() + 1;
                postBean.setPageNum(pageNum);
                // Only a null context drops the search code to 0; after a cleared search context
                // is "", so dicCode is still sent alongside empty content.
                if (context != null) {
                    postBean.setSearchCode(dicCode);
                    postBean.setSearchContent(context);
                } else {
                    postBean.setSearchCode(0);
                }
                String jpsons = gson.toJson(postBean);
                RequestBody bodys = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jpsons);
                map.put("body", bodys);
                LogUtil.d(jpsons);
                valid = true;
                mPresenter.getData("api/business/business/app/applyorder/myOrderList", map);
                // Marks the pending response as a further page, so onSuccess appends it instead of
                // replacing the rows.
                loadOrRefresh = 1;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 with the current search and filter fields;
                // value 2 makes onSuccess finish the refresh animation and replace the rows.
                postBean.setPageNum(1);
                if (context != null) {
                    postBean.setSearchCode(dicCode);
                    postBean.setSearchContent(context);
                } else {
                    postBean.setSearchCode(0);
                }
                String jpsons = gson.toJson(postBean);
                RequestBody bodys = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jpsons);
                map.put("body", bodys);
                LogUtil.d(jpsons);
                valid = true;
                mPresenter.getData("api/business/business/app/applyorder/myOrderList", map);
                loadOrRefresh = 2;
            }
        });
    }

    /**
     * Cleared after the first failure of a burst; each list request a user starts sets it again,
     * so its failure is passed to HttpMessageCode too.
     */
    boolean valid = true;

    /**
     * The url says which request answered, and data is cast to that request's bean; any exception
     * while handling a response is caught at the end, which ends that handling silently.
     */
    @Override
    public void onSuccess(String url, T data) {
        try {
            if (url.equals("api/business/business/app/applyorder/myOrderList")) {
                bean = (MyProcessingListBean) data;
                MyProcessingListBean.DataBean listBeanData = bean.getData();
                // Code 0 is treated as success; any other code stops both pull animations and
                // shows the server's msg.
                if (bean.getCode() == 0) {
                    if (listBeanData != null) {
                        recordsList = listBeanData.getRecords();
                    }
                    if (recordsList != null) {
                        // loadOrRefresh 1 appends the page, 2 finishes the refresh and replaces
                        // the rows, and 0 or 3 (first load, search, clear, filter) replace them
                        // without touching the animations.
                        if (loadOrRefresh == 1) {
                            smartRefresh.finishLoadMore();
                            processingAdapter.addNewData(recordsList);
                            // An empty extra page marks that no more data exists and returns,
                            // skipping the empty-view switch below so the earlier rows stay shown.
                            if (recordsList == null || recordsList.isEmpty()) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                                return;
                            }
                        } else if (loadOrRefresh == 2) {
                            smartRefresh.finishRefresh();
                            processingAdapter.setNewData(recordsList);
                        } else {
                            processingAdapter.setNewData(recordsList);
                        }
                    }
                    Gson gson = new Gson();
                    LogUtil.d(gson.toJson(bean));
                    // This local shadows the field context and reads the search box; the delete
                    // icon appears only for non-blank text, and its click goes to the del branch
                    // of onClick.
                    String context = mSearch.getText().toString().trim();
                    if (!context.isEmpty() && context != null) {
                        delImg.setVisibility(View.VISIBLE);
                        delImg.setOnClickListener(this::onClick);
                    }
                    // An empty or missing page swaps the list for the empty-state text and image;
                    // otherwise the list is shown again.
                    if (recordsList == null || recordsList.size() == 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        textNullData.setVisibility(View.VISIBLE);
                        imgNullData.setVisibility(View.VISIBLE);
                        loadingView.loadingCancel();
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        textNullData.setVisibility(View.GONE);
                        imgNullData.setVisibility(View.GONE);
                        loadingView.loadingCancel();
                    }
                } else {
                    loadingView.loadingCancel();
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    showHint(bean.getMsg());
                }
            } else if (url.equals("api/business/business/app/applyorder/getApplySearch")) {
                FilterBean filterBean = (FilterBean) data;
                FilterBean.DataBean filterBeanData = filterBean.getData();
                if (filterBeanData != null) {
                    //限制选择时间的范围在2000年1月1日至2050年12月30日
                    Calendar endDate = Calendar.getInstance();
                    Calendar startDate = Calendar.getInstance();
                    Calendar selectedDate = Calendar.getInstance();
                    endDate.set(2050, 11, 30);
                    startDate.set(2000, 0, 1);
                    final List<FilterBean.DataBean.CertiTypeListBean> certiTypeList = filterBeanData.getCertiTypeList();
                    final List<FilterBean.DataBean.CurrentStateListBean> currentStateList = filterBeanData.getCurrentStateList();
                    final List<FilterBean.DataBean.ApplyStateVOBean> applyStateVO = filterBeanData.getApplyStateVO();
                    final List<FilterBean.DataBean.AppSortListBean> appSortList = filterBeanData.getAppSortList();
                    //设置显示在右侧滑动布局中
                    View inflaterPop = inflater.inflate(R.layout.pro_filter_popupwindow, null);
                    TextView contentQr = inflaterPop.findViewById(R.id.confirm);
                    TextView contentCz = inflaterPop.findViewById(R.id.reset);
                    startTime = inflaterPop.findViewById(R.id.start_time);
                    endTime = inflaterPop.findViewById(R.id.end_time);
                    // The pickers these listeners show are built just below, before any click can
                    // reach them.
                    startTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pvTime.show();
                        }
                    });
                    endTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            endPvTime.show();
                        }
                    });
                    // Each picker writes its choice as text through getTime into its field, and
                    // the confirm button later reads that text back.
                    pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            startTime.setText(getTime(date));
                        }
                    }).setDate(selectedDate).setRangDate(startDate, endDate).build();
                    endPvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            endTime.setText(getTime(date));
                        }
                    }).setDate(selectedDate).setRangDate(startDate, endDate).build();


                    /**
                     * 确认按钮
                     */
                    contentQr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Copies the four tag codes into postBean, restarts at page 1 with 10
                            // rows and replaces the list (loadOrRefresh 3); a date is sent only
                            // when its field no longer shows the placeholder, so an unchanged
                            // field leaves the earlier begin or end time in postBean.
                            map.clear();
                            loadOrRefresh = 3;
                            postBean.setCertiType(dicCodeFlow1);
                            postBean.setAppSort(dicCodeFlow4);
                            postBean.setCurrentPhase(dicCodeFlow3);
                            postBean.setCurrentState(dicCodeFlow2);
                            postBean.setPageNum(1);
                            postBean.setPageSize(10);
                            String start_time = startTime.getText().toString();
                            String end_time = endTime.getText().toString();
                            if (!start_time.equals("选择日期")) {
                                postBean.setBeginTime(start_time);
                            }
                            if (!end_time.equals("选择日期")) {
                                postBean.setEndTime(end_time);
                            }
                            gson = new Gson();
                            String jsons = gson.toJson(postBean);
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsons);
                            map.put("body", body);
                            valid = true;
                            mPresenter.getData("api/business/business/app/applyorder/myOrderList", map);
                            mDrawer.closeDrawer(mNaView);
                            mDrawer.setVisibility(View.GONE);
                            loadingView.loadingShow(ProcessingActivity.this);
                        }
                    });
                    mNaView.addView(inflaterPop);
                    flow1 = inflaterPop.findViewById(R.id.flow1);
                    flow2 = inflaterPop.findViewById(R.id.flow2);
                    flow3 = inflaterPop.findViewById(R.id.flow3);
                    flow4 = inflaterPop.findViewById(R.id.flow4);

                    /**
                     * 重置按钮
                     */

                    contentCz.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Replaces postBean with a fresh one but carries over the search code
                            // and content, so an active search survives the reset; the launching
                            // intent's code is put back as the phase.
                            map.clear();
                            int searchCode = postBean.getSearchCode();
                            String searchContent = postBean.getSearchContent();
                            postBean = new PostBean();
                            loadOrRefresh = 3;
                            postBean.setSearchContent(searchContent);
                            postBean.setSearchCode(searchCode);
                            Intent intentFrom = getIntent();
                            String code = intentFrom.getStringExtra("code");
                            if (!TextUtils.isEmpty(code)) {
                                postBean.setCurrentPhase(code);
                                // dicCodeFlow3 is not cleared like the other three; it keeps the
                                // code from the intent, or the last chosen phase tag when there is
                                // no code.
                                dicCodeFlow3 = code;
                            }
                            // httpData reads the fresh postBean, so clearing the stored tag codes
                            // afterwards does not change this request.
                            httpData();
                            loadingView.loadingShow(ProcessingActivity.this);
                            dicCodeFlow1 = "";
                            dicCodeFlow2 = "";
                            dicCodeFlow4 = "";
                            startTime.setText("选择日期");
                            endTime.setText("选择日期");
                            // notifyDataChanged makes each tag group rebuild its views from its
                            // list.
                            mTagAdapter1.notifyDataChanged();
                            mTagAdapter2.notifyDataChanged();
                            mTagAdapter3.notifyDataChanged();
                            mTagAdapter4.notifyDataChanged();
                        }
                    });
                    // 流式标签筛选器一
                    mTagAdapter1 = new TagAdapter<FilterBean.DataBean.CertiTypeListBean>(certiTypeList) {
                        @Override
                        public View getView(FlowLayout parent, int position, FilterBean.DataBean.CertiTypeListBean filterTwoBean) {
                            TextView tv = (TextView) inflater.inflate(R.layout.chouti_adapter_flow_item,
                                    flow1, false);
                            tv.setText(filterTwoBean.getDicName());
                            return tv;
                        }

                        @Override
                        public void onSelected(int position, View view) {
                            super.onSelected(position, view);
                            dicCodeFlow1 = certiTypeList.get(position).getDicCode();
                            LogUtil.d(dicCodeFlow1);
                        }

                        @Override
                        public void unSelected(int position, View view) {
                            super.unSelected(position, view);
                            dicCodeFlow1 = "";
                            LogUtil.d(dicCodeFlow1 + "===");
                        }
                    };
                    flow1.setAdapter(mTagAdapter1);

                    // 流式标签筛选器二
                    mTagAdapter2 = new TagAdapter<FilterBean.DataBean.CurrentStateListBean>(currentStateList) {
                        @Override
                        public View getView(FlowLayout parent, int position, FilterBean.DataBean.CurrentStateListBean filterTwoBean) {
                            TextView tv = (TextView) inflater.inflate(R.layout.chouti_adapter_flow_item,
                                    flow2, false);
                            tv.setText(filterTwoBean.getDicName());
                            return tv;
                        }

                        @Override
                        public void onSelected(int position, View view) {
                            super.onSelected(position, view);
                            dicCodeFlow2 = currentStateList.get(position).getDicCode();
                            LogUtil.d(dicCodeFlow2 + "");
                        }

                        @Override
                        public void unSelected(int position, View view) {

                            super.unSelected(position, view);
                            dicCodeFlow2 = "";
                            LogUtil.d(dicCodeFlow2 + "===");

                        }
                    };
                    flow2.setAdapter(mTagAdapter2);

                    // 流式标签筛选器三
                    final Integer[] pos = {null};
                    mTagAdapter3 = new TagAdapter<FilterBean.DataBean.ApplyStateVOBean>(applyStateVO) {

                        @Override
                        public View getView(FlowLayout parent, int position, FilterBean.DataBean.ApplyStateVOBean filterTwoBean) {
                            TextView tv = (TextView) inflater.inflate(R.layout.chouti_adapter_flow_item,
                                    flow3, false);
                            tv.setText(filterTwoBean.getDicName());
                            // Records which tag holds the phase now in dicCodeFlow3, such as the
                            // code from the launching intent, so that tag can be shown as
                            // selected.
                            if (filterTwoBean.getDicCode().equals(dicCodeFlow3)) {
                                pos[0] = position;
                            }
                            return tv;
                        }

                        @Override
                        public void onSelected(int position, View view) {
                            super.onSelected(position, view);

                            dicCodeFlow3 = applyStateVO.get(position).getDicCode();
                        }

                        @Override
                        public void unSelected(int position, View view) {
                            super.unSelected(position, view);
                            dicCodeFlow3 = "";
                        }
                    };
                    flow3.setAdapter(mTagAdapter3);
                    // setAdapter builds the tag views right away, which fills pos[0]; a matched
                    // tag is marked selected, and with no match the group starts with nothing
                    // selected.
                    if (pos[0] != null) {
                        flow3.getAdapter().setSelectedList((new int[]{
                                pos[0]
                        }));
                    }
                    // 流式标签筛选器四
                    mTagAdapter4 = new TagAdapter<FilterBean.DataBean.AppSortListBean>(appSortList) {

                        @Override
                        public View getView(FlowLayout parent, int position, FilterBean.DataBean.AppSortListBean filterTwoBean) {
                            TextView tv = (TextView) inflater.inflate(R.layout.chouti_adapter_flow_item,
                                    flow4, false);
                            tv.setText(filterTwoBean.getDicName());
                            return tv;
                        }

                        @Override
                        public void onSelected(int position, View view) {
                            super.onSelected(position, view);

                            dicCodeFlow4 = appSortList.get(position).getDicCode();

                        }

                        @Override
                        public void unSelected(int position, View view) {
                            super.unSelected(position, view);
                            dicCodeFlow4 = "";

                        }
                    };
                    flow4.setAdapter(mTagAdapter4);
                }
            } else if (url.equals("api/business/business/app/mycerti/getSearchData")) {
                SpinnerListBean hotButtonSearchBean = (SpinnerListBean) data;
                // Names are collected in the same order as data1, so a spinner position indexes
                // the matching entry there.
                final List<SpinnerListBean.DataBean> data1 = hotButtonSearchBean.getData();
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < data1.size(); i++) {
                    String name = data1.get(i).getDicName();
                    list.add(name);
                }
                ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mDropDownBox.setAdapter(arrayAdapter);
                mDropDownBox.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // dicCode is read from data1 by position; a Spinner also reports its
                        // initial selection, so the first entry's code is set without any user
                        // action.
                        dicCode = data1.get(position).getDicCode();
                        LogUtil.d(dicCode + "");
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        } catch (Exception ex) {

        }

    }


    @Override
    public void onFailed(String url) {
        // A failed load more steps the page counter back.
        loadingView.loadingCancel();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // Only a failed load more (value 1) steps back, and never below page 1: after a failed
        // request for page 3, pageNum and the body return to 2, so the next load more asks for 3
        // again.
        if (loadOrRefresh == 1 && pageNum > 1) {
            postBean.setPageNum(--pageNum);
        }
        if (valid) {
            HttpMessageCode.httpCode(url, this);
            valid = false;
        }
    }

    /**
     * Formats a picked date as a four-digit year, month and day joined by hyphens in the default
     * time zone; confirm sends this text as the begin or end time, and the raw millis are logged.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}

/*
 * Shows the user's certificates as a paged list and lets the user narrow it by keyword, by a
 * drawer of filters, or by a status code passed in the starting intent. Every list request goes
 * through one PostCertificateFlow instance. Gson turns it into a JSON body, which is stored under
 * the "body" key of a shared map and handed to the presenter with the list path. Responses come
 * back to onSuccess keyed by that same path. initData sends three requests: the list, the drawer's
 * filter options and the spinner's search fields. loadOrRefresh records which action sent the last
 * list request, so that onSuccess appends or replaces rows and onFailed can roll back paging.
 */
package fragment.home;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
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

import fragment.home.adapter.MyCertificateListAdapter;
import fragment.home.bean.CertificateFlowBean;
import fragment.home.bean.MyCertificateBean;
import fragment.home.bean.PostCertificateFlow;
import fragment.home.bean.SpinnerListBean;
import fragment.home.mvp.MyCertificateListPersenter;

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
 * @description: 我的证书列表activity
 */
public class MyCertificateActivity<T> extends BaseMvpActivity<Contract.IMyCertificateListPresenter> implements Contract.IMyCertificateListtView<T> {
    //RecyclerView控件
    private RecyclerView mRecycler;
    //设置adapter对象
    private MyCertificateListAdapter myCertificateListAdapter;
    /**
     * Shared request parameters; list requests only overwrite its "body" entry, so each call
     * carries just the latest serialised postBean.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Starts as the list handed to the adapter and is later replaced by the records of each list
     * response.
     */
    private List<MyCertificateBean.DataBean.RecordsBean> records = new ArrayList<>();
    /**
     * Which action sent the latest list request: 0 first load, 1 load more, 2 pull-to-refresh, 3
     * search, drawer confirm, reset or keyword delete. onSuccess only tells 1 and 2 apart; any
     * other value replaces the whole list.
     */
    private int loadOrRefresh = 0;
    private SmartRefreshLayout smartRefresh;
    /**
     * The one request body for every list call; search, filters and paging all write into it, so a
     * later request keeps earlier fields unless the object is rebuilt.
     */
    private PostCertificateFlow postBean;
    private Spinner mDropDownBox;
    private DrawerLayout mDrawer;
    private NavigationView mNaView;
    private TextView textNullData;
    private ImageView imgNullData;
    /**
     * The three tag adapters are created only when the screen response arrives, and the drawer's
     * reset button relies on them being set.
     */
    TagAdapter<CertificateFlowBean.DataBean.IsIncludedOldCertBean> mAdapter2;
    TagAdapter<CertificateFlowBean.DataBean.AppCertiTypeVOSBean> mAdapter3;
    TagAdapter<CertificateFlowBean.DataBean.AppMyCertiDictionaryVOSBean> mAdapter1;
    private TextView startTime, endTime, startTime2, endTime2;
    //日期选择器
    private TimePickerView pvTime1, endPvTime1, pvTime2, endPvTime2;
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener;
    private Toolbar toolbar;
    private Gson gson;
    String text = "";
    /**
     * Old-certificate flag set by the second tag group: selecting a tag stores 0, deselecting
     * stores 1, and the drawer's confirm button sends it.
     */
    int includeOldCert = 0;
    /**
     * Filter codes from the first and third tag groups; empty when the group's tag is deselected
     * or the drawer is reset.
     */
    private String dicCode1, dicCode3;
    private TextView mSearch;
    private ImageView delImg;
    private String certiNum;
    private LoadingView loadingView;
    /**
     * Tracks the drawer state by hand because the drawer is locked closed and opened only from
     * code; the side button and the touch listener both read and flip it.
     */
    private boolean drawerOpened;
    private TextView mSideslip;
    private TextView mToolbarTextHead;
    private String statusValue;
    /**
     * Search field code chosen in the spinner; every list request sends it, and it stays 0 until
     * an item is selected.
     */
    private int dicCode;
    /**
     * Keyword returned by the search screen; null until the first search, and set to an empty
     * string by the delete icon once it is non-null.
     */
    private String context;
    /**
     * Created in initView before any response arrives, since the screen branch of onSuccess
     * inflates the drawer content with it.
     */
    private LayoutInflater inflater;


    @Override
    protected void initView() {
        super.initView();
        inflater = LayoutInflater.from(MyCertificateActivity.this);
        ImmersionModeUtil.setStatusBar(this, false);
        // Order matters: initToolbar and initRecycler use the toolbar and mRecycler fields that
        // initFindId assigns.
        initFindId();
        initToolbar();
        initRecycler();

    }


    /**
     * Builds the list with one row layout under type 0 and routes clicks by the id of the clicked
     * child view, so one listener serves four targets within a row.
     */
    private void initRecycler() {
        //创建并设置实配器,以垂直线性列表形式展示
        myCertificateListAdapter = new MyCertificateListAdapter(records);
        myCertificateListAdapter.addLayout(R.layout.my_certificate_list_adapter, 0);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(myCertificateListAdapter);
        //设置条目点击事件
        myCertificateListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MyCertificateBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<MyCertificateBean.DataBean.RecordsBean> adapter, View view, int position) {
                // Each case reads the row at position from the adapter again and forwards its
                // values as extras; a click on any other view id does nothing.
                switch (view.getId()) {
                    case R.id.item_intent:
                        Intent intent = new Intent(MyCertificateActivity.this, MyCertificateInfoListActivity.class);
                        // The detail screen receives both the row's certiNum and its objID.
                        intent.putExtra("certiNum", adapter.getData(position).getCertiNum());
                        String objID = adapter.getData(position).getObjID();
                        intent.putExtra("objID", objID);
                        startActivity(intent);
                        break;
                    case R.id.certification_wuliu:
                        Intent intent1 = new Intent(MyCertificateActivity.this, LogisticsActivity.class);
                        // The logistics screen needs only the row's emsNum value.
                        intent1.putExtra("emsNum", adapter.getData(position).getEmsNum());
                        startActivity(intent1);
                        break;

                    case R.id.certificate_related:
                        Intent intent2 = new Intent(MyCertificateActivity.this, RelatedActivity.class);
                        intent2.putExtra("certiNum", adapter.getData(position).getCertiNum());
                        intent2.putExtra("objID", adapter.getData(position).getObjID());
                        startActivity(intent2);
                        break;

                    case R.id.processing_item_daipingjia:
                        // The row's confirmation value travels as "tag", next to a fixed "Ecert"
                        // of "0", and the row's objID goes as "eCertObjID".
                        String digitalCertConfirmed = adapter.getData(position).getDigitalCertConfirmed();

                        Intent intent3 = new Intent(MyCertificateActivity.this, E_CertActivity.class);
                        intent3.putExtra("Ecert", "0");
                        intent3.putExtra("tag", digitalCertConfirmed);
                        String objID1 = adapter.getData(position).getObjID();
                        intent3.putExtra("eCertObjID", objID1);
                        LogUtil.d(objID1);
                        startActivity(intent3);
                        break;

                }
            }

        });

    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        // Only the top padding is replaced, with the value from SystemUtils.getStateBar2; left,
        // right and bottom keep their layout values.
        toolbar.setPadding(toolbar.getPaddingLeft(),
                SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(),
                toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener(view -> {
            MyCertificateActivity.this.finish();
        });

    }

    /**
     * 初始化ID
     */
    private void initFindId() {
        loadingView = new LoadingView();
        textNullData = findViewById(R.id.text_null_data);
        imgNullData = findViewById(R.id.img_null_data);
        toolbar = findViewById(R.id.toolbar);
        mRecycler = findViewById(R.id.my_certificate_recycler);
        ImageView mFinsh = findViewById(R.id.toolbar_finsh_my_certificate);
        mToolbarTextHead = findViewById(R.id.toolbar_text_head_my_certificate);

        mDropDownBox = findViewById(R.id.drop_down_box_my_certificate);
        mSearch = findViewById(R.id.search_my_certificate);
        mSearch.setOnClickListener(this::onClick);
        mSideslip = findViewById(R.id.sideslip_my_certificate);
        mSideslip.setOnClickListener(this::onClick);
        smartRefresh = findViewById(R.id.smart_refresh);
        mDrawer = findViewById(R.id.drawer_layout);
        mNaView = findViewById(R.id.nav_view);
        //删除关键词
        delImg = findViewById(R.id.del);

        mDrawer.setFitsSystemWindows(true);    //调整系统窗口使侧边栏在状态栏之下
        mDrawer.setClipToPadding(false);    //防止内容填充状态栏
        // Locked closed, the drawer cannot be opened by a swipe; only the side button in onClick
        // opens it, and closing is also done from code.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // This is cancelled by the list branch of onSuccess or by onFailed.
        loadingView.loadingShow(this);


        //监听关闭侧拉框
        mDrawer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch anywhere on the drawer layout closes an open drawer and hides the
                // layout; returning false leaves the touch to be handled as usual.
                if (drawerOpened) {
                    mDrawer.closeDrawer(mNaView);
                    mDrawer.setVisibility(View.GONE);
                    drawerOpened = false;
                }
                return false;
            }
        });

        mFinsh.setOnClickListener(this::onClick);



    }

    /**
     * One handler for the toolbar finish icon, the search box, the side button and the keyword
     * delete icon, chosen by view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_finsh_my_certificate:
                finish();
                break;
            case R.id.search_my_certificate:
                Intent intent = new Intent();
                // The search screen gets "isKey" set to "5" and is started with request code 100.
                // Its answer is handled in onActivityResult when it returns result code 600.
                intent.putExtra("isKey", "5");

                toActivityForResult(SearchActivity.class, 100, intent);

                break;

            case R.id.sideslip_my_certificate:

                // Opening also makes the drawer layout visible and closing hides it again, keeping
                // drawerOpened in step with what is shown.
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
            case R.id.del:
                // Deleting the keyword discards every drawer filter as well, because postBean is
                // rebuilt; initTypeCode then puts back only the filter from the intent before the
                // request goes out.
                loadOrRefresh = 3;
                mSearch.setText("");
                delImg.setVisibility(View.GONE);
                postBean = new PostCertificateFlow();
                initTypeCode();
                // A null keyword stays null and is sent as such; a non-null one becomes empty, so
                // the request carries no search text.
                if (context != null) {
                    context = "";
                }
                httpData();

                loadingView.loadingShow(this);
                break;


        }
    }


    /**
     * 判断状态码
     */
    public void initTypeCode() {
        // Needs postBean already created, as it writes the intent's filter into it. With a
        // non-empty code the search box, spinner, side button and two decorations are hidden, so
        // the screen shows a fixed subset. For example, code "121004" sets status key "121004" and
        // the paused-certificate title, while code "200" sets no status but sends the "appnum"
        // extra as the application number. A code matching none of the branches still hides the
        // controls but sends no filter.
        String code = getIntent().getStringExtra("code");
        if (!TextUtils.isEmpty(code)) {
            Toolbar viewById = findViewById(R.id.toolbar);
            viewById.setBackgroundResource(R.mipmap.icon_toobar);
            mSideslip.setVisibility(View.INVISIBLE);
            findViewById(R.id.view34).setVisibility(View.INVISIBLE);
            findViewById(R.id.imageView12).setVisibility(View.INVISIBLE);

            mSearch.setVisibility(View.INVISIBLE);
            mDropDownBox.setVisibility(View.INVISIBLE);
            if (code.equals("121001")) {
                postBean.setCertiStatusKey("121001");
                mToolbarTextHead.setText("有效证书状态");
            } else if (code.equals("121004")) {
                postBean.setCertiStatusKey("121004");
                mToolbarTextHead.setText("暂停证书状态");
            } else if (code.equals("121002")) {
                postBean.setCertiStatusKey("121002");
                mToolbarTextHead.setText("注销证书状态");

            } else if (code.equals("121003")) {
                postBean.setCertiStatusKey("121003");
                mToolbarTextHead.setText("撤销证书状态");
            } else if (code.equals("1")) {
                postBean.setInSixExpire("1");
                mToolbarTextHead.setText("6个月内即将到期证书");
            } else if (code.equals("200")) {
                mToolbarTextHead.setText("电子证书");
                String appnum = getIntent().getStringExtra("appnum");
                postBean.setAppNumber(appnum);
            }
        } else {
            // Without a code the controls stay visible and only the default title is set.
            mToolbarTextHead.setText("我的证书");
        }
    }

    /**
     * 网络请求
     */
    public void httpData() {
        // The old-certificate flag is always sent as 0 here, whatever is selected in the drawer.
        // Paging restarts at page 1 with 10 rows, with the keyword the search box shows, as paging
        // sends it. A new request on a user's action reports its failure again.
        isValid = true;
        postBean.setIsIncludedOldCert(0);
        postBean.setSearchCode(dicCode);
        postBean.setSearchContent(context);
        postBean.setPageNum(1);
        postBean.setPageSize(10);
        gson = new Gson();
        String json = gson.toJson(postBean);
        // The JSON is wrapped as a UTF-8 JSON request body, and it replaces any earlier body in
        // map before the presenter sends it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        map.put("body", body);
        mPresenter.getData("api/business/business/app/mycerti/list", map);

    }

    @Override
    protected void initData() {
        // initTypeCode below touches views, so this depends on initView having found them first.
        super.initData();
        postBean = new PostCertificateFlow();
        initTypeCode();
        //发送网络请求
        httpData();
        //侧拉网络请求
        mPresenter.getData("api/business/business/app/mycerti/screen", null);
        //证书编号下拉
        Map<String, Object> stringObjectMap = new HashMap<>();
        // The spinner's options are requested with dataType "0" as the only parameter, while the
        // screen request above passes no parameters at all.
        stringObjectMap.put("dataType", "0");
        mPresenter.getData("api/business/business/app/mycerti/getSearchData", stringObjectMap);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, including a return from other screens, so a missing or empty
        // token sends the user to login.
        String user_token = SPUtil.getInstance().getString("token");
        //未登陆先跳登陆页
        if (TextUtils.isEmpty(user_token)) {
            GotoLoginUtil.gotoLogin(this);
        }
    }

    /**
     * 获取搜索框内容
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only an answer to request 100 with result code 600 starts a search; other results are
        // ignored. The keyword replaces context and is sent with the current spinner code from
        // page 1, together with any drawer filters already in postBean.
        if (requestCode == 100 && resultCode == 600) {
            loadOrRefresh = 3;
            isValid = true;
            context = data.getStringExtra("context");
            mSearch.setText(context);
            postBean.setSearchCode(dicCode);
            postBean.setSearchContent(context);
            postBean.setPageNum(1);
            postBean.setPageSize(10);
            gson = new Gson();
            String json = gson.toJson(postBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            map.put("body", body);
            mPresenter.getData("api/business/business/app/mycerti/list", map);
            loadingView.loadingShow(this);

            // The delete icon is shown and wired only here, so a keyword can be cleared only after
            // a search returned a non-empty one.
            if (!(mSearch.getText().toString().isEmpty())) {
                delImg.setVisibility(View.VISIBLE);
                delImg.setOnClickListener(this::onClick);
            }
        }

    }


    /**
     * 格式化所选日期
     *
     * @return yyyy-MM-dd 格式的日期
     */
    private String getTime(Date date) {
        // Uses the default time zone and locale, with a four-digit year and a two-digit month and
        // day joined by hyphens. The drawer's confirm button sends the date in this form.
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void initListener() {
        //抽屉监听
        mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                drawerView.setClickable(true);
            }


            @Override
            public void onDrawerClosed(@NonNull View drawerView) {


                super.onDrawerClosed(drawerView);
            }


        };
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // All four pickers open at the current time and limit choices between the two bounds.
        // Calendar months count from 0, so 0 here is January, and set keeps the current time of
        // day in both bounds.
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 0, 1);
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        //一次加载10条数据 下拉刷新 上拉加载更多的监听
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //页数累加
                isValid = true;
                // Paging counts on from the page of the last request, so after the first page this
                // asks for page 2. If that fails, onFailed steps back to 1, so the next pull asks
                // for page 2 again.
                int pageNum = postBean.getPageNum() + 1;
                // Both branches send the spinner code; the keyword is written only once a search
                // has set one, otherwise postBean keeps whatever it already held.
                if (context != null) {
                    postBean.setSearchCode(dicCode);
                    postBean.setSearchContent(context);
                } else {
                    postBean.setSearchCode(dicCode);
                }
                postBean.setPageNum(pageNum);
                // Reuses the Gson created in httpData, which initData runs before any pull can
                // happen.
                String json = gson.toJson(postBean);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                map.put("body", body);
                mPresenter.getData("api/business/business/app/mycerti/list", map);
                loadOrRefresh = 1;


            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isValid = true;
                if (context != null) {
                    postBean.setSearchCode(dicCode);
                    postBean.setSearchContent(context);
                } else {
                    postBean.setSearchCode(dicCode);
                }

                // Refresh keeps every filter and keyword already in postBean and resets only the
                // page to 1; the page size stays as last set.
                postBean.setPageNum(1);
                String json = gson.toJson(postBean);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                map.put("body", body);
                mPresenter.getData("api/business/business/app/mycerti/list", map);
                loadOrRefresh = 2;

            }
        });
        //选择日期一
        pvTime1 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Each picker writes its chosen day into its own date field; nothing is sent until
                // the drawer's confirm button reads those texts.
                startTime.setText(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
//选择日期一
        endPvTime1 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                endTime.setText(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
        //选择日期二
        pvTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                startTime2.setText(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
//选择日期二
        endPvTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                endTime2.setText(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();


    }


    @Override
    public void onSuccess(String whichApi, T t) {
/**
 *证书列表
 */
        if (whichApi.equals("api/business/business/app/mycerti/list")) {
            // Each cast rests on the path: the presenter must hand back the bean type that matches
            // whichApi.
            MyCertificateBean data = (MyCertificateBean) t;
            MyCertificateBean.DataBean data1 = data.getData();
            // records is replaced only when the response carries data; otherwise the list from the
            // previous response is used below.
            if (data1 != null) {
                records = data1.getRecords();
            }

            if (records != null) {
                // Load more appends the new page. An empty page marks that there is no more data
                // and returns before the empty-state views are touched, so rows already shown stay
                // visible.
                if (loadOrRefresh == 1) {
                    // 上拉加载的情况下，拿到数据后马上关闭加载动画
                    smartRefresh.finishLoadMore();
                    myCertificateListAdapter.addNewData(records);
                    if (records == null || records.isEmpty()) {
                        smartRefresh.finishLoadMoreWithNoMoreData(); //当没有数据的时候，关闭上拉加载
                        return;
                    }
                } else if (loadOrRefresh == 2) {
                    // 下拉刷新的情况下，拿到数据后需要马上关闭刷新动画
                    smartRefresh.finishRefresh();
                    myCertificateListAdapter.setNewData(records);
                } else {
                    //第一次加载的情况
                    myCertificateListAdapter.setNewData(records);
                }
            }


            // An empty result hides the list and shows the empty-data text and image. Either way
            // the loading view started for the request is cancelled.
            if (records == null || records.size() == 0) {
                mRecycler.setVisibility(View.GONE);
                textNullData.setVisibility(View.VISIBLE);
                imgNullData.setVisibility(View.VISIBLE);

                loadingView.loadingCancel();
            } else {
                mRecycler.setVisibility(View.VISIBLE);

                textNullData.setVisibility(View.GONE);
                imgNullData.setVisibility(View.GONE);
                loadingView.loadingCancel();

            }


        } else if (whichApi.equals("api/business/business/app/mycerti/screen")) {
            /**
             * 设置侧拉数据加载
             * */
            CertificateFlowBean bean = (CertificateFlowBean) t;
            List<CertificateFlowBean.DataBean.AppCertiTypeVOSBean> appCertiTypeVOS = bean.getData().getAppCertiTypeVOS();
            List<CertificateFlowBean.DataBean.IsIncludedOldCertBean> isIncludedOldCert = bean.getData().getIsIncludedOldCert();
            List<CertificateFlowBean.DataBean.AppMyCertiDictionaryVOSBean> appMyCertiDictionaryVOS = bean.getData().getAppMyCertiDictionaryVOS();


            // The drawer content is inflated without a parent and then added to the navigation
            // view below.
            @SuppressLint("InflateParams") View inflate = inflater.inflate(R.layout.certificate_flow, null);

            startTime2 = inflate.findViewById(R.id.start_time2);
            endTime2 = inflate.findViewById(R.id.end_time2);
            startTime = inflate.findViewById(R.id.start_time);
            endTime = inflate.findViewById(R.id.end_time);
            // The four date fields open the pickers built in initListener. As the confirm button
            // sends them, the first pair holds expiry dates and the second pair issue dates.
            startTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pvTime1.show();
                }
            });
            endTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    endPvTime1.show();
                }
            });
            startTime2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pvTime2.show();
                }
            });
            endTime2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    endPvTime2.show();
                }
            });
            mNaView.addView(inflate);
            TagFlowLayout flow1 = inflate.findViewById(R.id.flow1);
            TagFlowLayout flow2 = inflate.findViewById(R.id.flow2);
            TagFlowLayout flow3 = inflate.findViewById(R.id.flow3);
            TextView textViewConfirm = inflate.findViewById(R.id.textView147);
            textViewConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm takes the drawer's current choices and starts again from page 1 with
                    // 10 rows; the keyword and spinner code already in postBean are sent as well.
                    loadOrRefresh = 3;
                    isValid = true;
                    //是否包含老证
                    postBean.setIsIncludedOldCert(includeOldCert);
                    //证书状态
                    postBean.setCertiStatusKey(dicCode1);
                    //证书类型
                    postBean.setCertiType(dicCode3);
                    postBean.setPageNum(1);
                    postBean.setPageSize(10);
                    String startTimeText1 = startTime2.getText().toString();
                    String endTimeText2 = endTime2.getText().toString();
                    String startTimeText3 = startTime.getText().toString();
                    String endTimeText4 = endTime.getText().toString();
                    // A date field still showing the placeholder is skipped, so that date filter
                    // keeps its earlier value in postBean or stays unset.
                    if (!(startTimeText1.equals("选择日期"))) {
                        postBean.setIssueBeginDate(startTimeText1);
                    }
                    if (!(endTimeText2.equals("选择日期"))) {
                        postBean.setIssueEndDate(endTimeText2);
                    }
                    if (!(startTimeText3.equals("选择日期"))) {
                        postBean.setExpiredBeginDate(startTimeText3);
                    }
                    if (!(endTimeText4.equals("选择日期"))) {
                        postBean.setExpiredEndDate(endTimeText4);
                    }
                    gson = new Gson();
                    String json = gson.toJson(postBean);
                    //覆盖之前的body
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    LogUtil.d(json);
                    map.put("body", body);
                    mPresenter.getData("api/business/business/app/mycerti/list", map);
                    //关闭侧滑框
                    mDrawer.closeDrawer(mNaView);
                    mDrawer.setVisibility(View.GONE);
                    loadingView.loadingShow(MyCertificateActivity.this);
                }
            });
            TextView textViewCancel = findViewById(R.id.reset);
            textViewCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadOrRefresh = 3;
                    // The reset rebuilds postBean from the intent and the search box's keyword and
                    // sends page 1. The date fields then show the placeholder again.
                    postBean = new PostCertificateFlow();
                    postBean.setIsIncludedOldCert(0);
                    dicCode1 = "";
                    dicCode3 = "";
                    initTypeCode();
                    httpData();
                    loadingView.loadingShow(MyCertificateActivity.this);
                    startTime2.setText("选择日期");
                    endTime2.setText("选择日期");
                    startTime.setText("选择日期");
                    endTime.setText("选择日期");
                    // Reset selects the first tag of the second group again and redraws the other
                    // two groups after their codes were cleared.
                    mAdapter2.setSelectedList(0);
                    mAdapter1.notifyDataChanged();
                    mAdapter3.notifyDataChanged();
                }
            });

            //流式布局1
            mAdapter1 = new TagAdapter<CertificateFlowBean.DataBean.AppMyCertiDictionaryVOSBean>(appMyCertiDictionaryVOS) {

                @Override
                public View getView(FlowLayout parent, int position, CertificateFlowBean.DataBean.AppMyCertiDictionaryVOSBean o) {
                    TextView text = (TextView) inflater.inflate(R.layout.chouti_adapter_flow_item,
                            flow1, false);

                    text.setText(o.getDicName());
                    LogUtil.d(o.getDicName());
                    return text;
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    // Deselecting clears the status code, so the next confirm sends an empty one.
                    dicCode1 = "";
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);

                    // The position indexes the same list the adapter was built from, so the stored
                    // code belongs to the tapped tag.
                    dicCode1 = String.valueOf(appMyCertiDictionaryVOS.get(position).getDicCode());
                }
            };
            flow1.setAdapter(mAdapter1);
//流式布局2
            mAdapter2 = new TagAdapter<CertificateFlowBean.DataBean.IsIncludedOldCertBean>(isIncludedOldCert) {

                @Override
                public View getView(FlowLayout parent, int position, CertificateFlowBean.DataBean.IsIncludedOldCertBean o) {
                    TextView text = (TextView) inflater.inflate(R.layout.chouti_adapter_flow_item,
                            flow2, false);
                    text.setText(o.getDicName());
                    return text;
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    includeOldCert = 1;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    includeOldCert = 0;
                }
            };
            flow2.setAdapter(mAdapter2);
            // The second group starts with its first tag selected.
            mAdapter2.setSelectedList(0);
//流式布局3
            mAdapter3 = new TagAdapter<CertificateFlowBean.DataBean.AppCertiTypeVOSBean>(appCertiTypeVOS) {
                @Override
                public View getView(FlowLayout parent, int position, CertificateFlowBean.DataBean.AppCertiTypeVOSBean o) {
                    TextView text = (TextView) inflater.inflate(R.layout.chouti_adapter_flow_item,
                            flow3, false);
                    text.setText(o.getDicName());
                    LogUtil.d(o.getDicName());
                    return text;
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    dicCode3 = "";
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);

                    dicCode3 = (String.valueOf(appCertiTypeVOS.get(position).getDicName()));
                }
            };
            flow3.setAdapter(mAdapter3);

        } else if (whichApi.equals("api/business/business/app/mycerti/getSearchData")) {
            /**
             * 设置spinner数据加载
             * */
            SpinnerListBean data = (SpinnerListBean) t;

            // Names go into the list in the same order as data1, so a spinner position also
            // indexes data1 when the code is read back.
            List<SpinnerListBean.DataBean> data1 = data.getData();
            //创建集合存放数据
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < data1.size(); i++) {
                list.add(data1.get(i).getDicName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(MyCertificateActivity.this, android.R.layout.simple_spinner_item, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mDropDownBox.setAdapter(adapter);
            mDropDownBox.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The chosen code is kept for the next list request; choosing an item alone
                    // sends nothing.
                    dicCode = data1.get(position).getDicCode();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


        }


    }

    /**
     * Guards onFailed so that only one failure message is shown until a new request is made.
     */
    boolean isValid = true;

    @Override
    public void onFailed(String msg) {
        // Only the first failure of a burst is handed to HttpMessageCode. isValid is set back to
        // true when the user sends a new request. Any failure stops the loading view and the
        // refresh and load-more animations. A failed load more steps the page counter back.
        loadingView.loadingCancel();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // Example: a failed load more for page 3 leaves pageNum at 2, so the next pull asks for
        // page 3 again. Only load more is rolled back, and never below page 1.
        if (loadOrRefresh == 1 && postBean.getPageNum() > 1) {
            postBean.setPageNum(postBean.getPageNum() - 1);
        }
        if (isValid) {
            HttpMessageCode.httpCode(msg, this);
            isValid = false;
        }
    }

    @Override
    public Contract.IMyCertificateListPresenter createPresenter() {
        // Supplies the presenter behind every getData call above, which reports back through
        // onSuccess and onFailed.
        return new MyCertificateListPersenter();
    }

    @Override
    public int initLayout() {
        // Layout for this screen; it must contain every id looked up in initFindId and
        // initTypeCode.
        return R.layout.activity_my_certificate;
    }
}

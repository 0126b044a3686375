/*
 * Shows the user's approval records in a paged list with pull-to-refresh, load-more, a search
 * filter and per-row logistics, detail and certificate-download actions. initData sends the first
 * list request and a request for the spinner's search categories, and every reply comes back to
 * onSuccess, which branches on the request path. One ApprovalPostBean, one Gson and one parameter
 * map are shared by the list requests: httpData builds the bean, and search results, refresh and
 * load more change its page and search fields before serializing it again. loadOrRefresh records
 * which action sent the latest list request, so onSuccess knows whether to append or replace rows
 * and which animation to stop.
 */
package fragment.home;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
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
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import fragment.home.adapter.MyApprovalAdapter;
import fragment.home.bean.ApprovalPostBean;
import fragment.home.bean.DownLoadFileBean;
import fragment.home.bean.MyApprovalListBean;
import fragment.home.bean.SpinnerListBean;
import fragment.home.mvp.MyApprovalPresenter;

import http.Contract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import zenraren.utils.SystemUtils;

import util.GotoLoginUtil;
import util.HttpMessageCode;
import util.KeyboardUtil;
import util.LoadingView;

/**
 * description:我的审批表界面
 */
public class MyApprovalFormActivity<T> extends BaseMvpActivity<Contract.IMyApprovalPresenter>
        implements Contract.IMyApprovalView<T> {
    private ImageView imgNullData;
    private TextView textNullData;
    private TextView mSearch;
    private SmartRefreshLayout smartRefresh;
    private Spinner mDropDownBox;
    private RecyclerView recyclerView;
    private MyApprovalAdapter myApprovalAdapter;
    /**
     * Holds only the latest page from the server; the adapter keeps the rows shown. It is still
     * null when initRecycler builds the adapter.
     */
    private List<MyApprovalListBean.DataBean.RecordsBean> records;
    private LoadingView loadingView;
    /**
     * onSuccess appends rows only in mode 1 and replaces them for every other value; only mode 2
     * stops the refresh animation. The value is not reset after a reply, so it keeps the last
     * action until another one sets it.
     */
    private int loadOrRefresh = 0; // 0 默认值，1 上拉加载，2 刷新,3 接口刷新
    /**
     * Search text returned by SearchActivity, sent as searchContent by refresh and load more. It
     * is null before any search and the empty string after the search is cleared.
     */
    private String context;
    private Toolbar toolbar;
    /**
     * Code of the category picked in the spinner, set in onItemSelected. It stays 0 until the
     * spinner reports a selection and is sent as searchCode with searches, refreshes and loads.
     */
    private int dicCode;
    private ImageView delImg;
    /**
     * Parameter map shared by every request this screen sends: list requests put the JSON body
     * under "body", downloads put language, objID and type, and keys from one request stay in the
     * map for the next.
     */
    private Map<String, Object> map = new HashMap<>();
    private ApprovalPostBean postBean;
    private Gson gson;
    /**
     * Filter values copied into each new ApprovalPostBean by httpData; onSuccess overwrites them
     * from each page it receives and the clear action sets them to null.
     */
    private String appNumber;
    private String certiType;
    private String entName;
    private String topic;

    @Override
    protected void initView() {
        super.initView();
        // loadingView must exist before initFindId, which shows it, and initToolbar and
        // initRecycler use the views that initFindId looks up.
        loadingView = new LoadingView();
        initFindId();
        initToolbar();
        initRecycler();
    }

    //沉浸式标题
    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(MyApprovalFormActivity.this, false);
        // After the status bar mode is set, the toolbar's top padding is replaced by the value
        // from SystemUtils.getStateBar2 and the other three paddings are kept.
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    private void initFindId() {
        toolbar = this.findViewById(R.id.toolbar);
        textNullData = findViewById(R.id.text_null_data);
        imgNullData = findViewById(R.id.img_null_data);
        ImageView imgFinsh = findViewById(R.id.toolbar_finsh_my_approval_form);
        // The back and search views both go to onClick, which switches on the view id; the clear
        // icon is wired to it only after a search result arrives.
        imgFinsh.setOnClickListener(this::onClick);
        TextView topName = findViewById(R.id.toolbar_text_head_my_approval_form);
        topName.setText("我的审批表");
        mDropDownBox = findViewById(R.id.drop_down_box_my_approval_form);
        smartRefresh = findViewById(R.id.smart_refresh);
        recyclerView = findViewById(R.id.myapproval_rec);
        mSearch = findViewById(R.id.search_my_approval_form);
        mSearch.setOnClickListener(this::onClick);
        delImg = findViewById(R.id.del);
        // This spinner stays up until the first list response reaches onSuccess or onFailed.
        loadingView.loadingShow(this);

    }

    //初始化recyclerView
    private void initRecycler() {
        // Rows reach the adapter later, through setNewData and addNewData in onSuccess.
        myApprovalAdapter = new MyApprovalAdapter(records);
        myApprovalAdapter.addLayout(R.layout.my_approval_form_adapter, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(myApprovalAdapter);
        myApprovalAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MyApprovalListBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<MyApprovalListBean.DataBean.RecordsBean> myApprovalListBeanBaseRecyclerAdapter, View view, int position) {
                // Clicks on a row and on its child views land here and are told apart by view id;
                // position indexes the adapter's own data, so rows added by load more are found as
                // well.
                switch (view.getId()) {

                    case R.id.logistics:
                        Intent intentLog = new Intent(MyApprovalFormActivity.this, LogisticsActivity.class);
                        // Appending "" turns the value into a String, so a null number becomes the
                        // text "null".
                        intentLog.putExtra("emsNum", myApprovalListBeanBaseRecyclerAdapter.getData(position).getEmsNum() + "");
                        startActivity(intentLog);
                        break;
                    case R.id.dwonload:
                        map.put("language", "0");
                        map.put("objID", myApprovalListBeanBaseRecyclerAdapter.getData(position).getObjID());
                        map.put("type", "1");
                        // A download is a new user action, so its failure is reported again; the
                        // loading view is closed by the downLoadFile branch of onSuccess or by
                        // onFailed.
                        valid = true;
                        mPresenter.getData("api/business/business/app/mycerti/downLoadFile", map);
                        loadingView.loadingShow(MyApprovalFormActivity.this);
                        break;
                    case R.id.processing_item_daipingjia:
                        String pingjia = myApprovalListBeanBaseRecyclerAdapter.getData(position).getObjID();
                        String appNumber = myApprovalListBeanBaseRecyclerAdapter.getData(position).getAppNumber();
                        String currentPhase = myApprovalListBeanBaseRecyclerAdapter.getData(position).getCurrentPhase();
                        // Opens the detail screen with this row's id, number and phase, plus its
                        // logistics number and approval link.
                        Intent intent = new Intent(MyApprovalFormActivity.this, MyApprovalFormInfoActivity.class);
                        intent.putExtra("appId", pingjia);
                        intent.putExtra("appNumber", appNumber);
                        intent.putExtra("currentPhase", currentPhase);
                        intent.putExtra("ems", myApprovalListBeanBaseRecyclerAdapter.getData(position).getEmsNum() + "");
                        intent.putExtra("approvalUrl", myApprovalListBeanBaseRecyclerAdapter.getData(position).getApprovalUrl());
                        startActivity(intent);
                        break;
                    case R.id.constraint:
                        // Tapping the row's body opens the same detail screen with only the id,
                        // number and phase.
                        Intent intent1 = new Intent(MyApprovalFormActivity.this, MyApprovalFormInfoActivity.class);
                        intent1.putExtra("appId", myApprovalListBeanBaseRecyclerAdapter.getData(position).getObjID());
                        intent1.putExtra("appNumber", myApprovalListBeanBaseRecyclerAdapter.getData(position).getAppNumber());
                        intent1.putExtra("currentPhase", myApprovalListBeanBaseRecyclerAdapter.getData(position).getCurrentPhase());
                        startActivity(intent1);
                        break;
                    default:
                        break;
                }
            }
        });

    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_finsh_my_approval_form:
                finish();
                break;
            case R.id.search_my_approval_form:
                Intent intent = new Intent();
                intent.putExtra("isKey", "2");
                // onActivityResult checks for request code 100 to pick up the search text.
                toActivityForResult(SearchActivity.class, 100, intent);
                break;
            case R.id.del:
                // Clearing the search empties the text and hides the icon, then sends a fresh
                // page-1 request in mode 3 so the reply replaces the rows.
                mSearch.setText("");
                delImg.setVisibility(View.GONE);
                loadOrRefresh = 3;
                context = "";
                // The fields the list's last record filled are no filter of the full list.
                appNumber = certiType = entName = topic = null;
                httpData();
                loadingView.loadingShow(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, which includes each return from SearchActivity, the detail screen
        // or the file viewer.
        GotoLoginUtil.gotoLogin(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Two requests go out together, the first list page and the spinner's categories;
        // onSuccess tells their replies apart by path.
        httpData();
        Map<String, Object> levMap = new HashMap<>();
        levMap.put("dataType", "3");
        mPresenter.getData("api/business/business/app/mycerti/getSearchData", levMap);
    }


    public void httpData() {
        // A new bean starts over at page 1 with 10 per page. Search code and content are not set
        // on it. onActivityResult and the refresh listener reuse postBean and gson, so this must
        // run before either of them. A new request on a user's action reports its failure again.
        valid = true;
        postBean = new ApprovalPostBean();
        postBean.setPageNum(1);
        postBean.setPageSize(10);
        postBean.setAppNumber(appNumber);
        postBean.setCertiNum(certiType);
        postBean.setEntName(entName);
        postBean.setTopic(topic);
        gson = new Gson();
        String jsonRequest = gson.toJson(postBean);
        // The bean is sent as a JSON request body stored under "body" in the shared map. Example:
        // the first request carries page 1 and size 10, and its four filter fields are null, which
        // Gson leaves out of the JSON by default.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonRequest);
        map.put("body", body);
        mPresenter.getData("api/business/business/app/myapproval/list", map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to the search request (code 100) with result code 300 starts a search;
        // every other result is ignored.
        if (requestCode == 100 && resultCode == 300) {
            loadOrRefresh = 3;
            valid = true;
            context = data.getStringExtra("context");
            mSearch.setText(context);
            // The existing postBean is reused, so the filter fields that httpData copied in stay.
            // Category, text and page are set for the search, and the page goes back to 1 so a
            // search never continues an earlier page.
            postBean.setSearchCode(dicCode);
            postBean.setSearchContent(context);
            postBean.setPageNum(1);
            postBean.setPageSize(10);
            gson = new Gson();
            String jsonRequest = gson.toJson(postBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonRequest);
            map.put("body", body);
            mPresenter.getData("api/business/business/app/myapproval/list", map);
            loadingView.loadingShow(this);

            // The clear icon and its click listener appear only when the returned text is not
            // empty.
            if (!mSearch.getText().toString().isEmpty()) {
                delImg.setVisibility(View.VISIBLE);
                delImg.setOnClickListener(this::onClick);
            }
        }
    }

    @Override
    protected void initListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                valid = true;
                // Asks for the page after the one last requested. Example: with pages 1 and 2
                // shown, pageNum is 2 and this sends 3.
                int page = postBean.getPageNum() + 1;
                postBean.setSearchCode(dicCode);
                postBean.setSearchContent(context);
                postBean.setPageNum(page);
                String jsonRequest = gson.toJson(postBean);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonRequest);
                map.put("body", body);
                mPresenter.getData("api/business/business/app/myapproval/list", map);
                // Mode 1 makes onSuccess append the reply and close the load-more footer.
                loadOrRefresh = 1;
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                valid = true;
                postBean.setSearchCode(dicCode);
                postBean.setSearchContent(context);
                // A refresh starts again at page 1 with the current category and text; mode 2
                // makes onSuccess replace the rows and stop the refresh animation.
                postBean.setPageNum(1);
                String jsonRequest = gson.toJson(postBean);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonRequest);
                map.put("body", body);
                mPresenter.getData("api/business/business/app/myapproval/list", map);
                loadOrRefresh = 2;
            }
        });
    }

    @Override
    public void onSuccess(String what, T beans) {
        if (what.equals("api/business/business/app/myapproval/list")) {
            MyApprovalListBean bean = (MyApprovalListBean) beans;
            records = bean.getData().getRecords();
            if (records != null) {
                // After this loop the four filter fields hold the last record's values. Example:
                // records A then B leave B's values, which httpData sends with the next fresh
                // request.
                for (int i = 0; i < records.size(); i++) {
                    appNumber = records.get(i).getAppNumber();
                    certiType = records.get(i).getCertiType();
                    entName = records.get(i).getEntName();
                    topic = records.get(i).getTopic();
                }
                if (loadOrRefresh == 1) {
                    smartRefresh.finishLoadMore();
                    myApprovalAdapter.addNewData(records);

                    // An empty page ends paging: the footer switches to no more data, and the
                    // return skips the block below so the rows already shown stay visible.
                    if (records == null || records.isEmpty()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                        return;
                    }
                } else {
                    if (loadOrRefresh == 2) {
                        smartRefresh.finishRefresh();
                        myApprovalAdapter.setNewData(records);
                    } else {
                        // Modes 0 and 3 replace the rows without touching the refresh animation,
                        // since no pull gesture started one.
                        myApprovalAdapter.setNewData(records);
                    }
                }
                LogUtil.d(new Gson().toJson(records));
            }
            // A null reply in any mode, or an empty one outside load more, swaps the list for the
            // empty-data image and text. Both branches close the loading view.
            if (records == null || records.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                textNullData.setVisibility(View.VISIBLE);
                imgNullData.setVisibility(View.VISIBLE);
                loadingView.loadingCancel();
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                textNullData.setVisibility(View.GONE);
                imgNullData.setVisibility(View.GONE);
                loadingView.loadingCancel();
            }

        } else if (what.equals("api/business/business/app/mycerti/getSearchData")) {
            SpinnerListBean spinnerListBean = (SpinnerListBean) beans;
            List<SpinnerListBean.DataBean> data = spinnerListBean.getData();
            ArrayList<String> list = new ArrayList<>();
            // Spinner labels are built in the same order as data, so a selected position indexes
            // the matching entry in data.
            for (int j = 0; j < data.size(); j++) {
                String dicName = data.get(j).getDicName();
                list.add(dicName);
            }
            ArrayAdapter adapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_spinner_item, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mDropDownBox.setAdapter(adapter);
            mDropDownBox.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    // Example: picking the third label stores the code of data.get(2), which the
                    // next search, refresh or load sends.
                    dicCode = data.get(position).getDicCode();
                    LogUtil.d("" + dicCode);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else if (what.equals("api/business/business/app/mycerti/downLoadFile")) {
            DownLoadFileBean bean = (DownLoadFileBean) beans;
            // Code 0 leads to the link check; any other code shows the server's msg as a hint.
            if (bean.getCode() == 0) {
                String data = bean.getData();
                LogUtil.d(data + "===========");
                // A link containing "pdf" is handed to the system with ACTION_VIEW so an installed
                // viewer can open it; otherwise the hint says no electronic certificate has been
                // made yet.
                if (data.contains("pdf")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(data);
                    intent.setData(content_url);
                    startActivity(intent);
                    loadingView.loadingCancel();

                } else {
                    showHint("暂时还未生成电子证书");
                    loadingView.loadingCancel();
                }
            } else {
                showHint(bean.getMsg());
                loadingView.loadingCancel();
            }
        }

    }

    /**
     * Only the first failure of a burst is passed to HttpMessageCode; valid is set back to true
     * when the user sends a new request. Any failure stops the loading view and the refresh and
     * load-more animations. A failed load more steps the page counter back.
     */
    boolean valid = true;
    @Override
    public void onFailed(String failed) {
        loadingView.loadingCancel();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // Example: a load more that asked for page 3 and failed sets pageNum back to 2, so the
        // next pull asks for 3 again; the guard keeps the page at 1 or more.
        if (loadOrRefresh == 1 && postBean.getPageNum() > 1) {
            postBean.setPageNum(postBean.getPageNum() - 1);
        }
        if (valid) {
            HttpMessageCode.httpCode(failed, this);
            valid = false;
        }

    }

    @Override
    public int initLayout() {
        return R.layout.activity_my_approval_form;
    }


    @Override
    public Contract.IMyApprovalPresenter createPresenter() {
        return new MyApprovalPresenter();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the down event of each touch hides the keyboard, and the event is still passed on
        // so views receive the touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtil.hideKeyboard(event, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(event);
    }
}

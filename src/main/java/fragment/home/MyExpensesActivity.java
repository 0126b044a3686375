/*
 * Shows a paged list of records from the mycost list endpoint, with a search box, a drop-down of
 * search categories and a side drawer of tag filters, all fed by the presenter. initData sends
 * three requests: the first list page, the filter-tag data and the drop-down entries. onSuccess
 * dispatches on the URL to fill the list, build the drawer or fill the spinner. Every list request
 * serializes the shared postBean with Gson into a JSON RequestBody stored under "body" in the
 * shared map. loadOrRefresh tells onSuccess whether to append rows or replace them, and valid
 * limits how often onFailed reports errors.
 */
package fragment.home;

import android.content.Intent;
import android.text.TextUtils;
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
import com.example.quality_test.R;
import com.example.quality_test.SearchActivity;
import com.example.quality_test.WebViewActivity;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import fragment.home.adapter.MyExpensesListAdapter;
import fragment.home.bean.ExpensesFlowBean;
import fragment.home.bean.MyExpensesListBean;
import fragment.home.bean.PostMyCartificateBean;
import fragment.home.bean.SpinnerListBean;
import fragment.home.mvp.MyExpensesPresenter;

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
import util.LoadingView;
import util.SPUtil;

/**
 * 说明：我的费用
 */
public class MyExpensesActivity<T> extends BaseMvpActivity<Contract.IMyExpensesListPresenter> implements Contract.IMyExpensesListView<T> {

    private RecyclerView mRecycler;
    private TextView mSearch;
    /**
     * Request parameters shared by every list request; only the "body" entry is put here, and the
     * filter confirm button clears the map before putting it again.
     */
    private Map<String, Object> map = new HashMap<>();
    private Gson gson;
    /**
     * Holds only the records of the latest list response, not the accumulated list the adapter
     * shows; it is null until a response with a data object arrives.
     */
    private List<MyExpensesListBean.DataBean.RecordsBean> records;
    private MyExpensesListAdapter myExpensesListAdapter;
    /**
     * Which action sent the last list request: 0 at start, 1 load more, 2 pull to refresh, 3
     * search, clear, filter or reset. onSuccess appends rows only for 1 and replaces them for any
     * other value.
     */
    private int loadOrRefresh = 0;
    private SmartRefreshLayout smartRefresh;
    /**
     * Created by httpData and later changed in place by paging, search and filter, so httpData
     * must run before any of those; initData calls it first.
     */
    private PostMyCartificateBean postBean;
    private Spinner mDropDownBox;
    private LoadingView loadingView;
    private DrawerLayout mDrawer;
    /**
     * Drawer state kept by hand, because the drawer is locked closed and is only opened from code;
     * the side button and the touch listener both flip it.
     */
    private boolean isDrawerOpen;
    private LayoutInflater inflater;
    private ExpensesFlowBean bean;
    /**
     * Code of the tag chosen in each drawer group, set to "" when the tag is deselected or reset
     * and null before any choice; both are sent only when the confirm button is pressed.
     */
    private String flowCode1;
    private String flowCode2;
    TagAdapter<ExpensesFlowBean.DataBean.AccdesListBean> mTagAdapter1;
    TagAdapter<ExpensesFlowBean.DataBean.RemitListBean> mTagAdapter2;
    private NavigationView mNaView;
    private TextView textNullData;
    private ImageView imgNullData;
    /**
     * Search category code taken from the drop-down; an int field, so it is 0 until an entry is
     * selected.
     */
    private int dicCode;
    /**
     * Search text returned from SearchActivity, set to "" by the delete icon and null before
     * either happens.
     */
    private String context;
    private ImageView delImg;
    private Toolbar toolbar;
    boolean select = false;


    @Override
    protected void initView() {
        // inflater is set before anything inflates, and initFindId must run before initToolbar and
        // initRecycler because they use the views it looks up.
        super.initView();
        inflater = LayoutInflater.from(this);
        initFindId();
        initToolbar();
        initRecycler();
    }
    @Override
    protected void initListener() {
        // Both handlers reuse the existing postBean, so page size and any filter codes from the
        // last confirm stay, while search code and text are taken fresh from the fields.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                valid = true;
                // For example, with page 2 already shown the counter becomes 3 and page 3 is
                // requested; if that request fails, onFailed steps it back to 2.
                int pageNum = postBean.getPageNum();
                pageNum++;
                postBean.setPageNum(pageNum);
                postBean.setSearchCode(dicCode);
                postBean.setSearchContent(context);
                String json = gson.toJson(postBean);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                map.put("body", body);
                mPresenter.getData("api/business/business/app/mycost/list", map);
                // Set after the request is sent; onSuccess reads it when the response comes in.
                loadOrRefresh = 1;
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                valid = true;
                // Refresh always restarts from page 1, so onSuccess replaces the list with the new
                // first page.
                postBean.setPageNum(1);
                postBean.setSearchCode(dicCode);
                postBean.setSearchContent(context);
                String json = gson.toJson(postBean);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                map.put("body", body);
                mPresenter.getData("api/business/business/app/mycost/list", map);
                loadOrRefresh = 2;
            }
        });
    }

    private void initRecycler() {
        // records is still null here, since no response has come in yet; rows come later through
        // setNewData and addNewData.
        myExpensesListAdapter = new MyExpensesListAdapter((records));
        myExpensesListAdapter.addLayout(R.layout.my_expenses_list_adapter, 0);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(myExpensesListAdapter);
        myExpensesListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MyExpensesListBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<MyExpensesListBean.DataBean.RecordsBean> adapter, View itemView, int position) {
                // Opens the web view with key "fee", the tapped record's objID and an empty url.
                toActivity(WebViewActivity.class, new Intent().putExtra("key","fee").putExtra("id",adapter.getData(position).getObjID()).putExtra("url","")
                );
            }
        });
    }

    private void initFindId() {
        loadingView = new LoadingView();
        // The back button, search box and side button all go through onClick; the delete icon gets
        // its listener only after a search result comes back.
        findViewById(R.id.toolbar_finsh_my_expenses).setOnClickListener(this::onClick);
        ((TextView) findViewById(R.id.toolbar_text_head_my_expenses)).setText("我的费用");
        textNullData = findViewById(R.id.text_null_data);
        imgNullData = findViewById(R.id.img_null_data);
        mDropDownBox = findViewById(R.id.drop_down_box_my_expenses);
        mSearch = findViewById(R.id.search_my_expenses);
        mSearch.setOnClickListener(this::onClick);
        findViewById(R.id.sideslip_my_expenses).setOnClickListener(this::onClick);
        mRecycler = findViewById(R.id.my_expenses_recycler);
        smartRefresh = findViewById(R.id.smart_refresh);
        mDrawer = findViewById(R.id.drawer_layout);
        mNaView = findViewById(R.id.nav_view);
        toolbar = findViewById(R.id.toolbar);
        delImg=findViewById(R.id.del);
        mDrawer.setFitsSystemWindows(true);
        mDrawer.setClipToPadding(false);
        // Locked closed, so a swipe cannot open the drawer; only the side button does, and the
        // closed drawer is also hidden with GONE.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the drawer layout while it is open closes and hides it; returning
                // false lets the touch carry on to other handlers.
                if (isDrawerOpen) {
                    mDrawer.closeDrawer(mNaView);
                    mDrawer.setVisibility(View.GONE);
                    isDrawerOpen = false;
                }
                return false;
            }
        });
    }
    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this, false);
        // Adds the status bar height to the toolbar's top padding, keeping the toolbar below the
        // status bar in immersive mode.
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start; an empty or missing token sends the user to login, but the data
        // requests from initData are not held back.
        String token = SPUtil.getInstance().getString("token");
        if (TextUtils.isEmpty(token)) {
            GotoLoginUtil.gotoLogin(this);
        }
    }
    /**
     * Starts a fresh query: a new postBean with page 1 and size 10, the search code and text the
     * box shows (as paging sends them) and no filter fields. A new request on a user's action
     * reports its failure again. The "body" entry in the shared map is replaced, not added.
     */
    public void httpData() {
        valid = true;
        postBean = new PostMyCartificateBean();
        postBean.setPageNum(1);
        postBean.setPageSize(10);
        postBean.setSearchCode(dicCode);
        postBean.setSearchContent(context);
        gson = new Gson();
        String json = gson.toJson(postBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        map.put("body", body);
        mPresenter.getData("api/business/business/app/mycost/list", map);
    }
    @Override
    protected void initData() {
        httpData();
        // The search request carries no parameters, and the drop-down request uses a new local map
        // with dataType "2", so the shared map's body is left alone.
        mPresenter.getData("api/business/business/app/mycost/search", null);
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "2");
        mPresenter.getData("api/business/business/app/mycerti/getSearchData", map);
        // Shown after all three requests are sent; it is dismissed when a list response arrives or
        // any request fails.
        loadingView.loadingShow(this);
    }
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_finsh_my_expenses:
                finish();
                break;
            case R.id.search_my_expenses:
                Intent intent = new Intent();
                intent.putExtra("isKey", "1");
                // Request code 100 is matched in onActivityResult, which also needs result code
                // 200.
                toActivityForResult(SearchActivity.class, 100, intent);
                break;
            case R.id.del:
                // Clearing the search hides the icon and sends a fresh page-1 request; because
                // httpData builds a new postBean, that request carries no filter codes.
                mSearch.setText("");
                delImg.setVisibility(View.GONE);
                loadOrRefresh=3;
                context = "";
                httpData();
                loadingView.loadingShow(this);

                break;
            case R.id.sideslip_my_expenses:
                // Each press flips the drawer between open and visible, and closed and hidden.
                if (!isDrawerOpen) {
                    mDrawer.openDrawer(mNaView);
                    mDrawer.setVisibility(View.VISIBLE);
                    isDrawerOpen = true;
                } else {
                    mDrawer.closeDrawer(mNaView);
                    mDrawer.setVisibility(View.GONE);
                    isDrawerOpen = false;
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the clear action, this reuses the current postBean, so filter codes from the last
        // confirm stay on the new page-1 search.
        if (requestCode == 100 && resultCode == 200) {
            loadOrRefresh = 3;
            valid = true;
            context = data.getStringExtra("context");
            mSearch.setText(context);
            postBean.setSearchCode(dicCode);
            postBean.setSearchContent(context);
            postBean.setPageNum(1);
            postBean.setPageSize(10);
            gson = new Gson();
            String json = gson.toJson(postBean);
            LogUtil.d(json);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            map.put("body", body);
            mPresenter.getData("api/business/business/app/mycost/list", map);
            loadingView.loadingShow(this);
            // The delete icon appears, with its click listener, only when the returned text is not
            // empty.
            if(!mSearch.getText().toString().isEmpty()) {
                delImg.setVisibility(View.VISIBLE);
                delImg.setOnClickListener(this::onClick);
            }
        }
    }
    @Override
    public void onSuccess(String url, T data) {
        if (url.equals("api/business/business/app/mycost/list")) {
            MyExpensesListBean listBean = (MyExpensesListBean) data;
            MyExpensesListBean.DataBean dataBean = listBean.getData();
            // When the response has no data object, records keeps the page from the previous
            // response.
            if (dataBean != null) {
                records = dataBean.getRecords();
            }
            LogUtil.d(new Gson().toJson(records));
            if (records != null) {
                if (loadOrRefresh == 1) {
                    smartRefresh.finishLoadMore();
                    // For load more the new page is appended; an empty page then marks that there
                    // is no more data, and the return skips the empty-state switch below, so the
                    // rows already shown stay visible.
                    myExpensesListAdapter.addNewData(records);
                    if (records == null || records.isEmpty()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                        return;
                    }
                } else if (loadOrRefresh == 2) {
                    // Refresh replaces the rows and stops the refresh animation; search, filter,
                    // reset and the first load (values 3 and 0) replace the rows too.
                    myExpensesListAdapter.setNewData(records);
                    smartRefresh.finishRefresh();
                } else {
                    myExpensesListAdapter.setNewData(records);
                }
            }
            // Visibility follows the latest page only: a non-empty page shows the list, and an
            // empty or missing one shows the empty-state text and image.
            if (records != null && records.size() != 0) {
                mRecycler.setVisibility(View.VISIBLE);
                textNullData.setVisibility(View.GONE);
                imgNullData.setVisibility(View.GONE);
                loadingView.loadingCancel();
            } else {
                mRecycler.setVisibility(View.GONE);
                textNullData.setVisibility(View.VISIBLE);
                imgNullData.setVisibility(View.VISIBLE);
                loadingView.loadingCancel();
            }
        }else  if (url.equals("api/business/business/app/mycost/search")) {
            // The drawer content is inflated from the tag data and added to the navigation view
            // each time this response is handled.
            bean = (ExpensesFlowBean) data;
            List<ExpensesFlowBean.DataBean.AccdesListBean> accdesList = bean.getData().getAccdesList();
            List<ExpensesFlowBean.DataBean.RemitListBean> remitList = bean.getData().getRemitList();
            View view = inflater.inflate(R.layout.expenses_flow, null);
            ((TextView) view.findViewById(R.id.textView147)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm button clears the map, then sends page 1 with the chosen tag
                    // codes; the search code and text stay as postBean last held them.
                    map.clear();
                    loadOrRefresh = 3;
                    valid = true;
                    postBean.setPageNum(1);
                    postBean.setPageSize(10);
                    postBean.setAccDes(flowCode1);
                    postBean.setRemit(flowCode2);
                    gson = new Gson();
                    String json = gson.toJson(postBean);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    map.put("body", body);
                    mPresenter.getData("api/business/business/app/mycost/list", map);
                    mDrawer.setVisibility(View.GONE);
                    mDrawer.closeDrawer(mNaView);
                    loadingView.loadingShow(MyExpensesActivity.this);
                }
            });
            TextView reset = view.findViewById(R.id.reset);
            // The view is added before the two flow layouts are looked up in it and given
            // adapters.
            mNaView.addView(view);
            TagFlowLayout flow1 = view.findViewById(R.id.flow1);
            TagFlowLayout flow2 = view.findViewById(R.id.flow2);
            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // httpData builds a new postBean, so the next request drops the filters, keeps
                    // the search the box shows, and goes back to page 1.
                    loadOrRefresh = 3;
                    flowCode1 = "";
                    flowCode2 = "";
                    httpData();
                    loadingView.loadingShow(MyExpensesActivity.this);
                    mTagAdapter1.notifyDataChanged();
                    mTagAdapter2.notifyDataChanged();
                }
            });
            // Choosing a tag only stores its code: tapping the second tag in this group sets
            // flowCode1 to accdesList.get(1).getDicCode(), and deselecting sets it to "". Nothing
            // is requested until confirm.
            mTagAdapter1 = new TagAdapter<ExpensesFlowBean.DataBean.AccdesListBean>(accdesList) {
                @Override
                public View getView(FlowLayout parent, int position, ExpensesFlowBean.DataBean.AccdesListBean bean) {
                    TextView view = (TextView) inflater.inflate(R.layout.chouti_adapter_flow_item, flow1, false);
                    view.setText(bean.getDicName());
                    return view;
                }
                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    flowCode1 = "";
                }
                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    flowCode1 = accdesList.get(position).getDicCode();
                }
            };
            flow1.setAdapter(mTagAdapter1);
            // The second group works the same way, storing remitList codes in flowCode2.
            mTagAdapter2 = new TagAdapter<ExpensesFlowBean.DataBean.RemitListBean>(remitList) {
                @Override
                public View getView(FlowLayout parent, int position, ExpensesFlowBean.DataBean.RemitListBean bean) {
                    TextView view = (TextView) inflater.inflate(R.layout.chouti_adapter_flow_item, flow1, false);
                    view.setText(bean.getDicName());
                    return view;
                }
                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    flowCode2 = "";
                }
                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    flowCode2 = remitList.get(position).getDicCode();
                }
            };
            flow2.setAdapter(mTagAdapter2);
        }else if (url.equals("api/business/business/app/mycerti/getSearchData")) {
            SpinnerListBean listBean = (SpinnerListBean) data;
            // Names are added in response order, so spinner position i matches data1 index i.
            List<SpinnerListBean.DataBean> data1 = listBean.getData();
            ArrayList<String> spList = new ArrayList<>();
            for (int i = 0; i < data1.size(); i++) {
                spList.add(data1.get(i).getDicName());
            }
            ArrayAdapter spAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, spList);
            spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mDropDownBox.setAdapter(spAdapter);
            mDropDownBox.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // For example, picking the third entry stores data1.get(2).getDicCode(); the
                    // code is sent with the next list request.
                    dicCode = data1.get(position).getDicCode();
                    LogUtil.d(dicCode + "");
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }
    /**
     * Starts true, so the first failure is reported; every list request the user sends sets it
     * back to true.
     */
    boolean valid = true;
    @Override
    public void onFailed(String message) {
        // Only the first failure of a burst is handed to HttpMessageCode; valid is set back to
        // true when the user sends a new request. Any failure stops the loading view and the
        // refresh and load-more animations. A failed load more steps the page counter back.
        loadingView.loadingCancel();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // Only a failed load more, with the page above 1, steps back; a failed page 3 returns the
        // counter to 2, so the next load more asks for page 3 again.
        if (loadOrRefresh == 1 && postBean.getPageNum() > 1) {
            postBean.setPageNum(postBean.getPageNum() - 1);
        }
        if (valid) {
            HttpMessageCode.httpCode(message, this);
            valid = false;
        }
    }
    @Override
    public Contract.IMyExpensesListPresenter createPresenter() {
        // The presenter type matches the generic contract, so it sends the list, search and
        // drop-down requests and reports back through onSuccess and onFailed.
        return new MyExpensesPresenter<>();
    }
    @Override
    public int initLayout() {
        // The layout must hold every view id looked up in initFindId.
        return R.layout.activity_my_expenses;
    }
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
}

/*
 * Shows one category of notices, chosen by the "key" intent extra ("6" for system notices, "7" for
 * message notices), as a paged list with pull-to-refresh and load-more, and lets the user mark all
 * read, close all, close one or open one. initView reads key and builds the adapter, initData runs
 * httpData for the first page, and initListener wires paging. Every request goes through the
 * presenter's getData and comes back in onSuccess keyed by whichApi, or in onFailed. loadOrRefresh
 * tells onSuccess how to apply a page, number tracks the page, and valid limits error messages;
 * successful read or delete calls reload from page 1 through httpData.
 */
package fragment.inform;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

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

import fragment.home.WarmMessageInfoActivity;
import fragment.inform.adapter.InformAllAdapter;
import fragment.inform.bean.InformAllListBean;
import fragment.inform.bean.InformDelBean;
import fragment.inform.mvp.InformAllListPresenter;

import http.Contract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zenraren.utils.SystemUtils;

import util.HttpMessageCode;
import util.LoadingView;
import util.WindowUtils;

/**
 * The type parameter T is passed through to the view contract; onSuccess casts each result to the
 * bean matching its whichApi.
 */
public class InformSixActivity<T> extends BaseMvpActivity<Contract.IinformAllListPresenter> implements Contract.IinformAllListView<T> {

    private Toolbar toolbar;
    private TextView mTitle;
    private ImageView mBianJi;
    private RecyclerView mRecyclerView;
    private InformAllAdapter informAllToAdapter;
    private View mBottomView;
    private TextView mAllDel;
    private TextView mAllYiDu;
    /**
     * popView and popWindow are shared by the close-all and single-close popups; each opening
     * replaces both.
     */
    private View popView;
    private PopupWindow popWindow; //全部已读和关闭
    /**
     * 0 marks a first load or reload from httpData, 1 a load more that appends, 2 a pull refresh
     * that replaces the list.
     */
    private int loadOrRefresh = 0;   //加载或刷新
    /**
     * Page number, starting at 1. Load more adds one; refresh and httpData reset it to 1.
     */
    private int number = 1;          //页数
    /**
     * Sent as pageSize by httpData; refresh and load more reuse the value left in map.
     */
    private int size = 10;          //每页的条数
    /**
     * Taken from the intent; "6" selects system notices and type "1", "7" message notices and type
     * "2". Any other value leaves the title, selectName and type unset.
     */
    private String key;            //标记系统与留言
    private SmartRefreshLayout smartRefresh;
    /**
     * Shared by the list query and the single read call, so notifyId and type put by an item click
     * stay in later list requests, and pageNum, pageSize and selectName stay for the read call.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * The close-all, mark-all-read and single-close maps are each reused, so type and notifyId
     * stay from the previous call until overwritten.
     */
    private Map<String, Object> mapDel = new HashMap<>();
    private Map<String, Object> mapRead = new HashMap<>();
    private Map<String, Object> mapDelSing = new HashMap<>();
    private List<InformAllListBean.DataBean.RecordsBean> recordsBeans;
    private int readStatus;
    /**
     * True while the edit bar is hidden; the edit icon toggles it.
     */
    boolean tag = true;
    public Map<String, Object> onClickMap = new HashMap<>();
    private LoadingView loadingView;
    private TextView red;


    @Override
    public Contract.IinformAllListPresenter createPresenter() {
        return new InformAllListPresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_inform_six;
    }

    /**
     * Views must be found before the toolbar and title are set, and key must be read before
     * initRecTo, which passes it to the adapter. The starting intent must carry "key"; without it
     * key.equals throws NullPointerException.
     */
    @Override
    protected void initView() {
        loadingView =  new LoadingView();
        key = getIntent().getStringExtra("key");
        initFindId();
        initToolbar();
        if (key.equals("6")) {
            mTitle.setText("系统通知");
        }else if(key.equals("7")){
            mTitle.setText("留言通知");
        }
        initRecTo();
    }

    private void initFindId() {
        toolbar = findViewById(R.id.toolbar);
        mTitle = findViewById(com.hyphenate.easeui.R.id.toolbarTitle);
        mBianJi = findViewById(R.id.inform_text_bianji);
        mBianJi.setOnClickListener(this::onClick);
        mRecyclerView = findViewById(R.id.inform_all_rec);
        mBottomView = findViewById(R.id.infomr_view_bottom);
        mAllDel = findViewById(R.id.inform_all_del);
        mAllDel.setOnClickListener(this::onClick);
        mAllYiDu = findViewById(R.id.inform_all_yidu);
        mAllYiDu.setOnClickListener(this::onClick);
        smartRefresh = findViewById(R.id.smart_refresh);
    }

    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this,false);
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void onClick(View v) {
        // Each tap on a handled button starts a new action, so its failure message may be shown
        // again.
        valid = true;
        int id = v.getId();
        if (id == R.id.inform_text_bianji) {    //编辑显隐
            if (tag) {
                mBianJi.setImageResource(R.mipmap.icon_cancel);
                mBottomView.setVisibility(View.VISIBLE);
                mAllYiDu.setVisibility(View.VISIBLE);
                tag = false;
            } else {
                mBianJi.setImageResource(R.mipmap.icon_edit);
                mBottomView.setVisibility(View.GONE);
                mAllYiDu.setVisibility(View.GONE);
                tag = true;
            }
        } else if (id == R.id.inform_all_del) {    //全部关闭
            // The popup is built anew on every tap. The window is dimmed to half alpha while it
            // shows and restored by the dismiss listener; the background drawable with focus lets
            // an outside touch close it.
            popView = LayoutInflater.from(this).inflate(R.layout.inform_all_popupwindow, null);
            popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowUtils.setBackgroundAlpha(InformSixActivity.this, 1f);
                }
            });
            popWindow.setBackgroundDrawable(new ColorDrawable());
            popWindow.setTouchable(true);
            popWindow.setFocusable(true);
            WindowUtils.setBackgroundAlpha(this, 0.5f);
            popWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            TextView popGuan = popView.findViewById(R.id.inform_pop_guan);
            popGuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popWindow.dismiss();
                }
            });
            TextView popAllGuan = popView.findViewById(R.id.inform_pop_all_del);
            popAllGuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(key.equals("6")){
                        mapDel.put("type","1");
                    }else if (key.equals("7")){
                        mapDel.put("type","2");
                    }
                    // The list is cleared right after the request goes out, without waiting for
                    // the reply; onSuccess clears it again on code 0.
                    mPresenter.getData("api/operation/app/operation/notice/updateSystemDelTag",mapDel);
                    loadingView.loadingShow(InformSixActivity.this);
                    informAllToAdapter.dataClear();
                    popWindow.dismiss();
                }
            });
        } else if (id == R.id.inform_all_yidu) {    //全部已读
            if(key.equals("6")){
                mapRead.put("type","1");
            }else if(key.equals("7")){
                mapRead.put("type","2");
            }
            // On code 0 onSuccess reloads page 1 through httpData so the list reflects the change.
            mPresenter.getData("api/operation/app/operation/notice/updateSystemTag",mapRead); //全部已读接口
        }
    }
    @Override
    public void onSuccess(String whichApi, T t) {
        // Each whichApi branch casts t to the bean that endpoint returns; a different type would
        // throw ClassCastException.
        if (whichApi.equals("api/operation/app/operation/notice/list")) {   //留言 or 系统 列表
            InformAllListBean allListBean = (InformAllListBean) t;
            List<InformAllListBean.DataBean.RecordsBean> records = allListBean.getData().getRecords();
            recordsBeans = records;
            // A load more appends the page; an empty or null page also tells the layout there is
            // no more data and returns early. For example, after page 3 returns records, a page 4
            // with none stops further loading.
            if (loadOrRefresh == 1) {
                smartRefresh.finishLoadMore();
                informAllToAdapter.addNewData(recordsBeans);
                if (recordsBeans == null || recordsBeans.isEmpty()) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                    return;
                }
            } else if (loadOrRefresh == 2) {
                smartRefresh.finishRefresh();
                informAllToAdapter.setNewData(recordsBeans);
            } else {
                informAllToAdapter.setNewData(records);
                loadingView.loadingCancel();
            }
            loadingView.loadingCancel();
        } else if (whichApi.equals("api/operation/app/operation/notice/updateSystemDelTag")) {
            InformDelBean informDelBean = (InformDelBean) t;
            if (informDelBean.getCode() == 0) {
                if (informAllToAdapter != null) {
                    informAllToAdapter.dataClear();
                }
                loadingView.loadingCancel();
            }

        }else if(whichApi.equals("api/operation/app/operation/notice/updateSystemTag")){
            InformDelBean informDelBean = (InformDelBean) t;
            // httpData reloads page 1 and replaces the list, also after a load more.
            if (informDelBean.getCode() == 0){
                //全部已读成功 刷新
                httpData();
            }
        }else if(whichApi.equals("api/operation/app/operation/notice/deleteSingle")){
            // Single close reply: on code 0 the list reloads from page 1, dropping pages added by
            // load more.
            InformDelBean informDelBean = (InformDelBean) t;
            if(informDelBean.getCode() == 0){

                httpData();
            }

        }else if (whichApi.equals("api/operation/app/operation/notice/getReadSingle")){
            InformDelBean informDelBean = (InformDelBean) t;
            if (informDelBean.getCode() == 0){
                //已读单条成功 刷新列表
                httpData();
            }
        }
    }

    /**
     * Only the first failure of a burst is shown through HttpMessageCode. Each new request on a
     * user's action sets valid again. A failed load more steps the page counter back.
     */
    boolean valid = true;
    @Override
    public void onFailed(String s) {
        // onFailed does not know which request failed, so it ends both the refresh and load-more
        // animations and the loading view.
        loadingView.loadingCancel();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (loadOrRefresh == 1 && number > 1) {
            number--;
        }
        if (valid){
            HttpMessageCode.httpCode(s,this);
            valid = false;
        }
    }

    /**
     * The adapter starts from the current recordsBeans and is then filled by setNewData and
     * addNewData in onSuccess; key is passed to it as well.
     */
    public void initRecTo() {
        informAllToAdapter = new InformAllAdapter(recordsBeans, key);
        informAllToAdapter.addLayout(R.layout.inform_all_adapter, 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(informAllToAdapter);
        informAllToAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<InformAllListBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<InformAllListBean.DataBean.RecordsBean> adapter, View view, int position) {
                valid = true;
                // The item's id goes both into the intent and, as notifyId, into map for the read
                // call at the end of this handler.
                String id = adapter.getData(position).getId();
                readStatus = adapter.getData(position).getReadStatus();
                Intent intent = new Intent(InformSixActivity.this, WebViewActivity.class);
                intent.putExtra("id", id);
                map.put("notifyId", id);
                if (key.equals("6")) {  //系统通知
                    // contentType 0 opens the notice in the web view by id with key "system"; 1
                    // passes its external URL under the extra "exteranalUrl", spelled as here,
                    // with key "system_url". Any other contentType opens the web view with only
                    // the id.
                    if (adapter.getData(position).getContentType()==0) {
                        intent.putExtra("key", "system");
                    }else if(adapter.getData(position).getContentType() == 1){
                        //外部链接
                        String externalUrl = adapter.getData(position).getExternalUrl();
                        intent.putExtra("key", "system_url");
                        intent.putExtra("exteranalUrl",externalUrl);
                        LogUtil.d(externalUrl);
                    }
                    // System notices then raise the read count and fall through to the single read
                    // call below, with type "1" added to map.
                    startActivity(intent);
                    onClickMap.put("id", id);
                    mPresenter.getData("api/operation/app/operation/notice/addReadCount", onClickMap);         //增加系统通知阅读数量
                    map.put("type", "1");
                }else if(key.equals("7")){   //留言通知
                    // Message notices open the detail screen for result with request code 100,
                    // passing businessCode as "id" and key "3", and return before the read call;
                    // onActivityResult reloads when it comes back with 300.
                    map.put("type", "2");
                    toActivityForResult(WarmMessageInfoActivity.class, 100, new Intent().putExtra("id", adapter.getData(position).getBusinessCode())
                            .putExtra("leaveMsgNum", "")
                            .putExtra("evaluateTag", "").putExtra("key", "3")); //第一个参数为id,businessCode
                    return;
                }
                // Reached for system notices and for any key other than "7"; with an unknown key
                // no activity starts and map carries no type.
                mPresenter.getData("api/operation/app/operation/notice/getReadSingle", map); //已读接口
            }
        });
        informAllToAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener<InformAllListBean.DataBean.RecordsBean>() {
            @Override
            public boolean onItemLongClick(BaseRecyclerAdapter<InformAllListBean.DataBean.RecordsBean> adapter, View view, int position) {
                // Long press opens a confirmation popup for closing one notice, dimmed and
                // dismissed like the close-all popup.
                popView = LayoutInflater.from(InformSixActivity.this).inflate(R.layout.inform_popupwindow, null);
                popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowUtils.setBackgroundAlpha(InformSixActivity.this, 1f);
                    }
                });
                popWindow.setBackgroundDrawable(new ColorDrawable());
                popWindow.setTouchable(true);
                popWindow.setFocusable(true);
                WindowUtils.setBackgroundAlpha(InformSixActivity.this, 0.5f);
                popWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                TextView dismiss = popView.findViewById(R.id.inform_pop_dissmi);
                dismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.dismiss();
                    }
                });
                TextView yes = popView.findViewById(R.id.inform_pop_yes);
                yes.setOnClickListener(new View.OnClickListener() {
                    private String objID;

                    @Override
                    public void onClick(View v) {
                        // The notice is read from the adapter at tap time using the long-pressed
                        // position, and its id is sent as notifyId.
                        objID = adapter.getData(position).getId();
                        valid = true;
                        if(key.equals("6")){
                            mapDelSing.put("type","1");
                        }else if(key.equals("7")){
                            mapDelSing.put("type","2");
                        }
                        mapDelSing.put("notifyId",objID);
                        mPresenter.getData("api/operation/app/operation/notice/deleteSingle",mapDelSing);
                        popWindow.dismiss();  //单条关闭按钮事件
                    }
                });
                return true;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the request code used for message notices; result code 300 from that screen
        // reloads page 1.
        if (requestCode == 100 && resultCode == 300) {
            httpData();
        }
    }
    @Override
    protected void initListener() {

        // Refresh and load more send only pageNum themselves and rely on selectName and pageSize
        // already put into map by httpData.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request; onFailed steps it back if the request
                // fails.
                valid = true;
                number = number + 1;
                map.put("pageNum", number);
                mPresenter.getData("api/operation/app/operation/notice/list", map);
                // Set after the request is sent; onSuccess reads it to append this page.
                loadOrRefresh = 1;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                valid = true;
                // Refresh restarts at page 1; loadOrRefresh 2 makes onSuccess replace the list
                // rather than append.
                number = 1;
                map.put("pageNum", number);
                mPresenter.getData("api/operation/app/operation/notice/list", map);
                loadOrRefresh = 2;
            }
        });

    }

    /**
     * Builds the list query from key, page 1 and page size 10 as a first load that replaces the
     * list, then shows the loading view. Also used to reload after read and delete calls.
     */
    public void httpData() {
        valid = true;
        number = 1;
        loadOrRefresh = 0;
        if (key.equals("6")) {
            map.put("selectName", "system");
        } else if (key.equals("7")) {
            map.put("selectName", "leavemsg");
        }
        map.put("pageNum", number);
        map.put("pageSize", size);
        mPresenter.getData("api/operation/app/operation/notice/list", map);
        loadingView.loadingShow(this);
    }

    @Override
    protected void initData() {
        httpData();
    }

}

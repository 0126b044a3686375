/*
 * Shows a paged list of one notice category, chosen by the keyAll extra, either for one
 * application (when an id extra is present) or for the current user. initView maps keyAll to a
 * title and a webKey and installs one of two adapters. The first load, the refresh and load-more
 * gestures, and successful read replies all go through request(), which fills the shared map with
 * the current page. onSuccess dispatches on the API path. List replies go to showPage, which
 * appends or replaces depending on loadOrRefresh, and read replies restart from page one. Each
 * caller sets number and loadOrRefresh before calling request(), and the reply handlers read them
 * back.
 */
package fragment.inform;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.example.quality_test.R;
import com.example.quality_test.WebViewActivity;
import com.example.recyclerviewadapter.base.BaseItemType;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import fragment.home.LogisticsActivity;
import fragment.home.bean.InformProcessingListBean;
import fragment.inform.adapter.InformAllAdapter;
import fragment.inform.adapter.InformProcessingAdapter;
import fragment.inform.bean.InformAllListBean;
import fragment.inform.bean.InformDelBean;
import fragment.inform.mvp.InformAllListPresenter;

import http.Contract;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import zenraren.utils.SystemUtils;

import util.HttpMessageCode;
import util.LoadingView;

/**
 * Notices of one kind. keyAll: "1" 样品 "2" 检查分配 "3" 费用 "4" 寄送 "5" 领证 "8" 认证流程.
 * With "id" (application objID, from the application detail) it lists that application's
 * notices of the kind (getApplyNotice, noticeType); without it, the kind's notices of the user
 * (notice/list, selectName = the notice type), which are marked read when opened.
 */
public class InformStyleActivity<T> extends BaseMvpActivity<Contract.IinformAllListPresenter> implements Contract.IinformAllListView<T> {

    /**
     * Both paths are sent by request() and compared again in onSuccess to route replies, so a path
     * must stay identical in both places.
     */
    private static final String LIST = "api/operation/app/operation/notice/list";
    private static final String APPLY = "api/business/business/app/applyorder/getApplyNotice";

    private Toolbar toolbar;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout smartRefresh;
    private InformAllAdapter informAllAdapter;
    private InformProcessingAdapter informProcessingAdapter;
    private LoadingView loadingView;
    private String keyAll;
    private String id;
    private String title, webKey;
    /**
     * Reused for every list request. Keys from earlier calls stay in it, and each call overwrites
     * pageNum and pageSize. Because id is fixed for the activity's life, the same mode keys are
     * written each time.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Holds only notifyId, which each item click overwrites before the singleread request.
     */
    private Map<String, Object> readMap = new HashMap<>();
    /**
     * One-based page index sent as pageNum. Load more raises it, and refresh, first load and read
     * reloads reset it to 1.
     */
    private int number = 1;
    private int size = 10;
    /**
     * 0 first load, 1 load more, 2 refresh.
     */
    private int loadOrRefresh = 0;

    @Override
    public Contract.IinformAllListPresenter createPresenter() {
        return new InformAllListPresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_inform_style;
    }

    @Override
    protected void initView() {
        super.initView();
        loadingView = new LoadingView();
        keyAll = getIntent().getStringExtra("keyAll");
        id = getIntent().getStringExtra("id");
        // Switching on a String throws NullPointerException when keyAll is null, so callers must
        // always pass it. A key outside the six cases leaves title and webKey null, and webKey is
        // then sent as the filter.
        switch (keyAll) {
            case "1": title = "样品通知"; webKey = "sample"; break;
            case "2": title = "检查分配通知"; webKey = "factory"; break;
            case "3": title = "费用通知"; webKey = "fee"; break;
            case "4": title = "寄送通知"; webKey = "post"; break;
            case "5": title = "领证通知"; webKey = "certi"; break;
            case "8": title = "认证流程实时通知"; webKey = "apply"; break;
        }
        toolbar = findViewById(R.id.toolbar);
        TextView textHead = findViewById(R.id.toolbar_text_head_inform_style);
        textHead.setText(title);
        mRecyclerView = findViewById(R.id.inform_style_rec);
        smartRefresh = findViewById(R.id.inform_style_refresh);
        ImmersionModeUtil.setStatusBar(this, false);
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener(v -> finish());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // id picks the mode. With it, the list shows one application's notices and there is no
        // mark-all-read button. Without it, the user's notices are listed and the all-read action
        // is offered.
        if (id != null) {
            initApplyRec();
        } else {
            TextView allRead = findViewById(R.id.inform_style_all_read);
            allRead.setVisibility(View.VISIBLE);
            allRead.setOnClickListener(v -> {   //全部已读
                // The all-read call carries a JSON body {"noticeType": webKey} wrapped in a
                // RequestBody under the key "body". Its reply reaches onSuccess, which reloads
                // page one when code is 0.
                Map<String, Object> body = new HashMap<>();
                body.put("noticeType", webKey);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body));
                Map<String, Object> allMap = new HashMap<>();
                allMap.put("body", requestBody);
                mPresenter.getData("api/operation/app/operation/notice/allread", allMap);
            });
            initAllRec();
        }
    }

    private void initAllRec() {
        // Starts with no data; showPage fills it once the first list reply arrives.
        informAllAdapter = new InformAllAdapter(null, keyAll);
        informAllAdapter.addLayout(R.layout.inform_all_adapter, 0);
        mRecyclerView.setAdapter(informAllAdapter);
        informAllAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<InformAllListBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<InformAllListBean.DataBean.RecordsBean> adapter, View view, int position) {
                InformAllListBean.DataBean.RecordsBean item = adapter.getData(position);
                // The read request is sent before navigating. Its reply calls httpData, so the
                // list is reloaded from page one while the next screen is open.
                readMap.put("notifyId", item.getId());
                mPresenter.getData("api/operation/app/operation/notice/singleread", readMap);   //已读
                // "8" opens the application (businessCode), the others the notice's page.
                if (keyAll.equals("8")) {
                    toActivity(informProcessingActivity.class, new Intent().putExtra("id", item.getBusinessCode()));
                } else {
                    toActivity(WebViewActivity.class, new Intent().putExtra("key", webKey)
                            .putExtra("id", item.getId()).putExtra("url", "url"));
                }
            }
        });
    }

    private void initApplyRec() {
        // Items here are InformProcessingListBean records, filled by the APPLY branch of
        // onSuccess.
        informProcessingAdapter = new InformProcessingAdapter(null);
        informProcessingAdapter.addLayout(R.layout.inform_all_adapter, 0);
        mRecyclerView.setAdapter(informProcessingAdapter);
        informProcessingAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<InformProcessingListBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<InformProcessingListBean.DataBean.RecordsBean> adapter, View view, int position) {
                InformProcessingListBean.DataBean.RecordsBean item = adapter.getData(position);
                // As informProcessingActivity: code 118 is an EMS notice.
                if (item.getNoticeTypeCode().equals("118")) {
                    toActivity(LogisticsActivity.class, new Intent().putExtra("emsNum", item.getEmsNum()));
                } else {
                    // The notice URL is URL-encoded before it is put in the extra, and the notice
                    // type code travels alongside it.
                    toActivity(WebViewActivity.class, new Intent().putExtra("id", item.getObjID())
                            .putExtra("key", item.getNoticeType())
                            .putExtra("noticeType", item.getNoticeTypeCode())
                            .putExtra("url", URLEncoder.encode(item.getUrl())));
                }
            }
        });
    }

    @Override
    protected void initListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, onFailed steps it
                // back so the next load more asks for the same page again.
                number = number + 1;
                loadOrRefresh = 1;
                request();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page one, and showPage then replaces the adapter data
                // instead of appending.
                number = 1;
                loadOrRefresh = 2;
                request();
            }
        });
    }

    @Override
    protected void initData() {
        httpData();
    }

    /**
     * First page again, with the loading view. Also used after reads.
     */
    private void httpData() {
        // number and loadOrRefresh are set before request() reads them. The loading view shown
        // here is closed in showPage or onFailed.
        number = 1;
        loadOrRefresh = 0;
        request();
        loadingView.loadingShow(this);
    }

    private void request() {
        // Re-arms the error message so the first failure of this request is shown.
        valid = true;
        map.put("pageNum", number);
        map.put("pageSize", size);
        // Example: keyAll "3" without id sends pageNum 1, pageSize 10 and selectName "fee" to
        // LIST. With id it sends appID and noticeType to APPLY instead.
        if (id != null) {
            map.put("appID", id);
            map.put("noticeType", webKey);
            mPresenter.getData(APPLY, map);
        } else {
            map.put("selectName", webKey);
            mPresenter.getData(LIST, map);
        }
    }

    @Override
    public void onSuccess(String whichApi, T t) {
        if (whichApi.equals(LIST)) {
            // The cast assumes the presenter returns the bean type that matches each path. A reply
            // with null data is shown as an empty page.
            InformAllListBean.DataBean data = ((InformAllListBean) t).getData();
            showPage(informAllAdapter, data == null ? null : data.getRecords());
        } else if (whichApi.equals(APPLY)) {
            InformProcessingListBean.DataBean data = ((InformProcessingListBean) t).getData();
            showPage(informProcessingAdapter, data == null ? null : data.getRecords());
        } else if (whichApi.equals("api/operation/app/operation/notice/singleread")
                || whichApi.equals("api/operation/app/operation/notice/allread")) {
            // Only code 0 triggers a reload; any other code leaves the list as it is.
            if (((InformDelBean) t).getCode() == 0) {
                //已读成功 刷新列表
                httpData();
            }
        }
    }

    /**
     * Load more appends (an empty page ends loading more); first load and refresh replace.
     */
    private <E extends BaseItemType> void showPage(BaseRecyclerAdapter<E> adapter, List<E> records) {
        // A null record list becomes an empty one, so a load more that gets no records ends
        // loading more like an empty page does.
        if (records == null) {
            records = new ArrayList<>();
        }
        // Example: a load more for page 3 that returns no records closes the footer, appends
        // nothing and marks no more data. A refresh closes the header and replaces the data. A
        // first load (0) replaces the data without touching the refresh layout.
        if (loadOrRefresh == 1) {
            smartRefresh.finishLoadMore();
            adapter.addNewData(records);
            if (records.isEmpty()) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (loadOrRefresh == 2) {
                smartRefresh.finishRefresh();
            }
            adapter.setNewData(records);
        }
        // Runs for every mode, closing the loading view opened by httpData.
        loadingView.loadingCancel();
    }

    /**
     * Only the first failure of a burst is shown; each request sets the flag again. A failed load
     * more steps the page counter back.
     */
    boolean valid = true;

    @Override
    public void onFailed(String s) {
        loadingView.loadingCancel();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // Example: a load more from page 2 to 3 fails, so number goes back to 2. The guard keeps
        // number at 1 or more.
        if (loadOrRefresh == 1 && number > 1) {
            number--;
        }
        if (valid) {
            HttpMessageCode.httpCode(s, this);
            valid = false;
        }
    }

}

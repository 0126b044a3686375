/*
 * Enterprise-culture tab of the search screen. It uses the same two row layouts as the enterprise
 * list screen but fills them from the culture search endpoint. initData posts the host activity's
 * "etid" extra as "name" and shows a spinner. onSuccess replaces the list and onFailed only logs,
 * and both dismiss the spinner. A tap opens WebViewActivity with key "enterprise" and the item's
 * id.
 */
package fragment.cultrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpFragment;
import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;
import com.example.quality_test.WebViewActivity;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;

import fragment.cultrue.adapter.SearchCultrueAdapter;
import fragment.cultrue.bean.SearchCultureBean;
import fragment.cultrue.mvp.SearchPresenter;

import http.Contract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.LoadingView;

public class SearchEnterpriseCultrueFragment<T> extends BaseMvpFragment<Contract.ISearchPresenter> implements Contract.ISearchView<T> {

    private SearchCultrueAdapter searchCultrueAdapter;
    private List<SearchCultureBean.DataBean> data;
    private LoadingView loadingView;
    private Map<String, Object> map = new HashMap<>();

    /**
     * Returns a new instance with no arguments; the search term is read from the host activity's
     * intent in initData.
     */
    public static SearchEnterpriseCultrueFragment getInstance() {
        return new SearchEnterpriseCultrueFragment();
    }

    @Override
    protected void initView() {
        loadingView = new LoadingView();
        RecyclerView recyclerView = getActivity().findViewById(R.id.search_rec);
        searchCultrueAdapter = new SearchCultrueAdapter(data, getActivity());
        // The view type 0 and 1 layouts are the same ones EnterpriseInfoActivity registers.
        searchCultrueAdapter.addLayout(R.layout.enterprise_layout, 0);
        searchCultrueAdapter.addLayout(R.layout.enterprise_layout2, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(searchCultrueAdapter);
        searchCultrueAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SearchCultureBean.DataBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<SearchCultureBean.DataBean> adapter, View view, int pos) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("key", "enterprise");
                // Only the id is passed, unlike EnterpriseInfoActivity, which also sends the image
                // URL and title.
                intent.putExtra("id", data.get(pos).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        String etid = getActivity().getIntent().getStringExtra("etid");
        map.put("name", etid);
        mPresenter.getData("api/ent/app/entculture/getSearchCultureList", map);
        // The spinner appears after the request is issued and is dismissed in onSuccess or
        // onFailed.
        loadingView.loadingShow(getActivity());
    }

    @Override
    public void onSuccess(String key, T data) {
        // The cast assumes a SearchCultureBean. The data field is updated before the adapter so
        // that later taps index the list being shown.
        this.data = ((SearchCultureBean) data).getData();
        searchCultrueAdapter.setNewData(this.data);
        loadingView.loadingCancel();
    }

    @Override
    public void onFailed(String msg) {
        LogUtil.d(msg);
        loadingView.loadingCancel();
    }

    @Override
    public Contract.ISearchPresenter createPresenter() {
        return new SearchPresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_search_enterprise_cultrue;
    }

}

/*
 * Business-introduction tab of the search screen. initData reads the search term from the host
 * activity's "etid" extra and posts it as "name" to the business search endpoint through the
 * presenter. onSuccess replaces both the data field and the adapter contents with the results. A
 * tap opens WebViewActivity with key "Business" and the tapped item's id. The loading spinner is
 * created in initView and shown in initData, so initView must run first.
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

import fragment.cultrue.adapter.SearchBusinessListAdapter;
import fragment.cultrue.bean.SearchBusinessBean;
import fragment.cultrue.mvp.SearchPresenter;

import http.Contract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.LoadingView;

public class SearchBusinessFragment<T> extends BaseMvpFragment<Contract.ISearchPresenter> implements Contract.ISearchView<T> {

    private SearchBusinessListAdapter searchBusinessListAdapter;
    private List<SearchBusinessBean.DataBean> data;
    private LoadingView loadingView;
    private Map<String, Object> map = new HashMap<>();

    /**
     * Returns a new instance with no arguments; the search term comes from the host activity's
     * intent instead.
     */
    public static SearchBusinessFragment getInstance() {
        return new SearchBusinessFragment();
    }

    @Override
    protected void initView() {
        loadingView = new LoadingView();
        // The list is looked up through the host activity rather than this fragment's own view, so
        // the id must be present in the activity's view hierarchy when initView runs.
        RecyclerView recyclerView = getActivity().findViewById(R.id.search_rec_business);
        searchBusinessListAdapter = new SearchBusinessListAdapter(data, getActivity());
        searchBusinessListAdapter.addLayout(R.layout.business_list_one, 0);
        searchBusinessListAdapter.addLayout(R.layout.business_list_tow, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(searchBusinessListAdapter);
        searchBusinessListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SearchBusinessBean.DataBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<SearchBusinessBean.DataBean> adapter, View view, int pos) {
                // pos indexes the data field, which onSuccess sets to the same list the adapter
                // shows.
                String businessId = data.get(pos).getId();
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("key", "Business");
                intent.putExtra("id", businessId);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onSuccess(String key, T data) {
        // The cast assumes a SearchBusinessBean. setNewData gives the adapter the whole result
        // list, and the spinner is dismissed only after the list is updated.
        this.data = ((SearchBusinessBean) data).getData();
        searchBusinessListAdapter.setNewData(this.data);
        loadingView.loadingCancel();
    }

    @Override
    protected void initData() {
        String etid = getActivity().getIntent().getStringExtra("etid");
        map.put("name", etid);
        mPresenter.getData("api/ent/app/businessintr/getSearchBusinessList", map);
        // The spinner is shown after the request is issued and is dismissed in onSuccess or
        // onFailed.
        loadingView.loadingShow(getActivity());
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
        return R.layout.fragment_search_business;
    }
}

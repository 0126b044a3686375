/*
 * Elite-team tab of the search screen. initData sends the host activity's "etid" extra as "name"
 * to the elite-team search endpoint and shows a spinner, which onSuccess or onFailed dismisses.
 * Results replace the adapter contents and are kept in the data field. A tap opens WebViewActivity
 * with key "Elite", passing the item's id under the "Elite" extra.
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

import fragment.cultrue.adapter.SearchEliteTeamAdapter;
import fragment.cultrue.bean.SearchEliteTeamBean;
import fragment.cultrue.mvp.SearchPresenter;

import http.Contract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.LoadingView;

public class SearchEliteTeamFragment<T> extends BaseMvpFragment<Contract.ISearchPresenter> implements Contract.ISearchView<T> {

    private List<SearchEliteTeamBean.DataBean> data;
    private SearchEliteTeamAdapter searchEliteTeamAdapter;
    private LoadingView loadingView;

    private Map<String, Object> map = new HashMap<>();

    public static SearchEliteTeamFragment getInstance() {
        return new SearchEliteTeamFragment();
    }

    @Override
    protected void initView() {
        // Created here because initData calls loadingShow on it, so initView must run before
        // initData.
        loadingView = new LoadingView();
        RecyclerView recyclerView = getActivity().findViewById(R.id.search_rec_team);
        searchEliteTeamAdapter = new SearchEliteTeamAdapter(data, getActivity());
        // Only one row layout is registered, under view type 0.
        searchEliteTeamAdapter.addLayout(R.layout.elite_team_rec_adapter, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(searchEliteTeamAdapter);
        searchEliteTeamAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SearchEliteTeamBean.DataBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<SearchEliteTeamBean.DataBean> adapter, View view, int pos) {
                // Unlike the other tabs, the item comes from the adapter instead of the data
                // field, and the id travels under the "Elite" extra rather than "id".
                LogUtil.d(adapter.getData(pos).getId());
                toActivity(WebViewActivity.class, new Intent().putExtra("key", "Elite")
                        .putExtra("Elite", adapter.getData(pos).getId()));
            }
        });
    }

    @Override
    public void onSuccess(String key, T data) {
        // The cast assumes a SearchEliteTeamBean, and the key argument is ignored.
        this.data = ((SearchEliteTeamBean) data).getData();
        searchEliteTeamAdapter.setNewData(this.data);
        loadingView.loadingCancel();
    }

    @Override
    protected void initData() {
        // A missing "etid" extra leaves the "name" parameter null.
        String etid = getActivity().getIntent().getStringExtra("etid");
        map.put("name", etid);
        mPresenter.getData("api/ent/app/eliteteam/getSearchEliteteamList", map);
        // The spinner shown here is dismissed in onSuccess or onFailed.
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
        return R.layout.fragment_search_elite_team;
    }
}

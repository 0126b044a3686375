/*
 * Shows a horizontal row of team types and the members of the selected type. initData requests the
 * types, and a non-empty answer goes into tabData and triggers a member request for the first
 * type. Each tab tap clears the members and requests those of the tapped type under the shared
 * map's "firstCode" key. Member responses are appended to list, which the member adapter shares,
 * and a member tap opens EliteTeamInfoActivity with that member's id.
 */
package fragment.cultrue;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpFragment;
import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;

import fragment.cultrue.adapter.BusinessTopAdapter;
import fragment.cultrue.adapter.EliteTabAdapter;
import fragment.cultrue.adapter.EliteTeamAdapter;
import fragment.cultrue.bean.EliteTabBean;
import fragment.cultrue.bean.EliteTeamBean;
import fragment.cultrue.mvp.EliteTeamPresenter;

import http.Contract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EliteTeamFragment<T> extends BaseMvpFragment<Contract.IEliteTeamPresenter> implements Contract.IEliteTeamView<T> {
    private RecyclerView teamRecycler, tabRecycler;
    private EliteTeamAdapter eliteTeamAdapter;
    private EliteTabAdapter eliteTabAdapter;
    private Map<String, Object> map = new HashMap<>();
    /**
     * Shared with the member adapter; it is cleared and appended in place rather than replaced.
     */
    private List<EliteTeamBean.DataBean> list = new ArrayList<>();
    private List<EliteTabBean.DataBean> tabData = new ArrayList<>();
    /**
     * Raw type list from the last type response. Its elements are the same objects that get added
     * to tabData.
     */
    private List<EliteTabBean.DataBean> data;

    @Override
    protected void initView() {
        super.initView();
        initFindId();
        initTabRecycler();
        initRecycler();
    }

    private void initFindId() {
        teamRecycler = getActivity().findViewById(R.id.team_recycler);
        tabRecycler = getActivity().findViewById(R.id.tabRecyclerView);
    }

    private void initTabRecycler() {
        eliteTabAdapter = new EliteTabAdapter(tabData, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecycler.setLayoutManager(manager);
        tabRecycler.setAdapter(eliteTabAdapter);
        eliteTabAdapter.setOnItemClickListener(new BusinessTopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (list!=null){
                    // Member responses are appended, so without this clear the previous type's
                    // members would stay above the new ones.
                    list.clear();
                    eliteTeamAdapter.notifyDataSetChanged();
                }
                // Overwrites the one firstCode key, so the request carries only the tapped type's
                // id.
                map.put("firstCode", tabData.get(position).getId());
                mPresenter.getData("api/ent/app/eliteteam/list", map);
                LogUtil.d("api/ent/app/eliteteam/list");
            }
        });
    }

    private void initRecycler() {
        eliteTeamAdapter = new EliteTeamAdapter(list, mActivity);
        teamRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        teamRecycler.setAdapter(eliteTeamAdapter);
        eliteTeamAdapter.setOnClickInto(new EliteTeamAdapter.onClickInto() {
            @Override
            public void click(int position) {
                Intent intent=new Intent(getActivity(),EliteTeamInfoActivity.class);
                // EliteTeamInfoActivity reads this id and sends it as secondCode.
                intent.putExtra("id",list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Sends no parameters. The member request is chained from onSuccess once the types arrive.
        mPresenter.getData("api/ent/app/eliteteam/getTeamType", null);
        LogUtil.d("api/ent/app/eliteteam/getTeamType");
    }

    @Override
    public void onSuccess(String type, T bean) {
        if (type.equals("api/ent/app/eliteteam/getTeamType")) {
            EliteTabBean tabBean = (EliteTabBean) bean;
            data = tabBean.getData();
            // A null or empty type list shows no tabs and requests no member list.
            if (data == null || data.isEmpty()) {
                return;
            }
            // Marks the first type as selected.
            data.get(0).background = 1;
            tabData.addAll(data);
            eliteTabAdapter.notifyDataSetChanged();
            map.put("firstCode", data.get(0).getId());
            mPresenter.getData("api/ent/app/eliteteam/list", map);


        } else if (type.equals("api/ent/app/eliteteam/list")) {
            EliteTeamBean teamBean = (EliteTeamBean) bean;
            List<EliteTeamBean.DataBean> listData = teamBean.getData();
            // Appends, so the list is right only because the first load, or the clear on a tab
            // tap, starts it empty.
            list.addAll(listData);
            eliteTeamAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(String msg) {
        LogUtil.d(msg);
    }

    @Override
    public Contract.IEliteTeamPresenter createPresenter() {
        return new EliteTeamPresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_elite_team;
    }


}

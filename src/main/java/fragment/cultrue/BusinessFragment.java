/*
 * Shows a horizontal row of business types and, below it, the entries of the type that is picked.
 * initData empties the tab list and requests the types. onSuccess then appends them, flags the
 * first and requests its entries, and a tab tap requests the entries of the tapped type. Both
 * entry requests share the map field, whose "specialType" value each call overwrites. onSuccess
 * branches by comparing the type string with the same paths passed to getData, and an entry tap
 * opens WebViewActivity with key "Business" and the entry's id, title and image.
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

import fragment.cultrue.adapter.BusinessListAdapter;
import fragment.cultrue.adapter.BusinessTopAdapter;
import fragment.cultrue.bean.BusinessListBean;
import fragment.cultrue.bean.BusinessTabBean;
import fragment.cultrue.mvp.BusinessPresenter;

import http.Contract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.CenterLayoutManager;

public class BusinessFragment<T> extends BaseMvpFragment<Contract.IBusinessPresenter> implements Contract.IBusinessView<T> {

    private RecyclerView mBusinessTab, mBusinessList;
    private String id;
    private BusinessTopAdapter mBusinessTabAdapter;
    private BusinessListAdapter businessListAdapter;
    /**
     * Tab entries. The tab adapter is built on this same list object, so it is changed in place
     * and followed by notifyDataSetChanged rather than replaced.
     */
    private List<BusinessTabBean.DataBean> data = new ArrayList<>();
    /**
     * Latest entry list from the server; it is null until the first entry response arrives.
     */
    private List<BusinessListBean.DataBean> dataList;

    private Map<String, Object> map = new HashMap<>();

    @Override
    protected void initView() {
        initFindId();
        initRecycler();
        initRecyclerList();


    }

    private void initRecycler() {
        mBusinessTabAdapter = new BusinessTopAdapter(data, getActivity());
        CenterLayoutManager layoutManager = new CenterLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mBusinessTab.setLayoutManager(layoutManager);
        mBusinessTab.setAdapter(mBusinessTabAdapter);
        mBusinessTabAdapter.setOnItemClickListener(new BusinessTopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                layoutManager.smoothScrollToPosition(mBusinessTab, new RecyclerView.State(), position);
                id = data.get(position).getId();
                // Overwrites the single specialType key, so the request carries only the tapped
                // type's id.
                map.put("specialType", id);
                mPresenter.getData("api/ent/app/businessintr/getBusinessIntList", map);

            }
        });
    }

    private void initRecyclerList() {
        businessListAdapter = new BusinessListAdapter(dataList, getActivity());
        businessListAdapter.addLayout(R.layout.business_list_one, 0);
        businessListAdapter.addLayout(R.layout.business_list_tow, 1);
        mBusinessList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBusinessList.setAdapter(businessListAdapter);
        businessListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BusinessListBean.DataBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<BusinessListBean.DataBean> adapter, View itemView, int pos) {
                String specialId = dataList.get(pos).getId();
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("key", "Business");
                intent.putExtra("id",specialId);
                intent.putExtra("title", adapter.getData(pos).getSpecialTitle());
                intent.putExtra("image",adapter.getData(pos).getSpecialImageUrl());
                startActivity(intent);
            }
        });
    }


    private void initFindId() {
        mBusinessTab = getActivity().findViewById(R.id.rec_business_tab);
        mBusinessList = getActivity().findViewById(R.id.rec_business_list);
    }

    @Override
    protected void initData() {
        if (data != null) {
            data.clear();
            // Clearing first matters because onSuccess appends the types with addAll, so a
            // repeated initData would otherwise show every tab twice. The adapter must already
            // exist here, so initView has to have run.
            mBusinessTabAdapter.notifyDataSetChanged();
        }

        mPresenter.getData("api/ent/app/businessintr/getBusinessIntType", null);

    }

    @Override
    public void onSuccess(String type, T bean) {
        if (type.equals("api/ent/app/businessintr/getBusinessIntType")) {
            try {

                BusinessTabBean tabBean = (BusinessTabBean) bean;
                List<BusinessTabBean.DataBean> beanData = tabBean.getData();
                if (beanData != null) {
                    data.addAll(beanData);
                    // With an empty list, get(0) throws and the empty catch below ends the branch,
                    // so no entry request is sent. Only the first entry gets background 1 here.
                    data.get(0).background = 1;

                    mBusinessTabAdapter.notifyDataSetChanged();
                    map.put("specialType",data.get(0).getId());

                    mPresenter.getData("api/ent/app/businessintr/getBusinessIntList", map);

                }
            } catch (Exception e) {

            }


        } else if (type.equals("api/ent/app/businessintr/getBusinessIntList")) {
            BusinessListBean listBean = (BusinessListBean) bean;
            // A null list leaves the previous entries on screen, and dataList with them.
            if (listBean.getData() != null) {
                // Replaces the reference the entry click handler reads by position, so taps index
                // the latest response.
                dataList = listBean.getData();
                businessListAdapter.setNewData(dataList);

            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // Failures are only logged, and the screen keeps whatever it showed before.
        LogUtil.d(msg);
    }

    @Override
    public Contract.IBusinessPresenter createPresenter() {
        return new BusinessPresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_business;
    }


}

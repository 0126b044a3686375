/*
 * Lists partners grouped by class: a horizontal tab list of classes on top, the partners of the
 * chosen class below, and a search by company name. initData fetches the classes. When they
 * arrive, onSuccess marks the first tab and requests its partners. Each later tab tap, search
 * result or clearing of the search sends a new partnerList request built in the shared map. Search
 * text comes back from SearchActivity in onActivityResult and stays in the field context, so tab
 * taps keep filtering by it. Partner rows open WebViewActivity when they have intro content, and
 * failures only log and close the loading view.
 */
package fragment.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;
import com.example.quality_test.SearchActivity;
import com.example.quality_test.WebViewActivity;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;

import fragment.cultrue.adapter.BusinessTopAdapter;
import fragment.home.adapter.PartnerListAdapter;
import fragment.home.adapter.PartnerTabViewAdapter;
import fragment.home.bean.PartnerListBean;
import fragment.home.bean.PartnerTabBean;
import fragment.home.mvp.PartnerPresenter;

import http.Contract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import zenraren.utils.SystemUtils;

import util.LoadingView;

public class PartnerActivity<T> extends BaseMvpActivity<Contract.IPratnerPresenter> implements Contract.IPartnerView<T> {

    private RecyclerView recyclerView_tab,recyclerView_List;
    private LoadingView loadingView;
    private PartnerTabViewAdapter partnerTabViewAdapter;
    private PartnerListAdapter partnerListAdapter;
    /**
     * Backing list of the tab adapter, kept as the same instance: initData clears it and onSuccess
     * adds to it, and each then notifies the adapter.
     */
    private List<PartnerTabBean.DataBean.RecordsBean> data = new ArrayList<>();
    /**
     * Class of the last tapped tab; it stays null after the first load, since onSuccess puts the
     * first class only into map.
     */
    private String classId;
    /**
     * Replaced on every partnerList reply; the row click reads from it, so its positions match the
     * rows handed to the adapter.
     */
    private List<PartnerListBean.DataBean.RecordsBean> dataList ;
    private Toolbar toolbar;
    /**
     * Company name text from the last search; null until a search returns, and set to an empty
     * string when the delete icon clears it.
     */
    private String context;
    /**
     * Parameters for partnerList: classifyCode and, when searching, enterpriseName. Tab taps clear
     * it first, while searches and the delete icon only overwrite the two keys.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private TextView mSearch;
    private ImageView delImg;

    @Override
    protected void initView() {
        super.initView();
        // Must exist before initFindId, which shows the loading view.
        loadingView = new LoadingView();
        ImmersionModeUtil.setStatusBar(this,false);
        initFindId();
        initToolbar();
        initTab();
        initList();

    }
    private void initTab(){
        partnerTabViewAdapter = new PartnerTabViewAdapter(data,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_tab.setLayoutManager(linearLayoutManager);
        recyclerView_tab.setAdapter(partnerTabViewAdapter);
        partnerTabViewAdapter.setOnItemClickListener(new BusinessTopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                classId = data.get(position).getClassId();
                // Clearing drops the enterpriseName of an earlier request; it is put back only
                // while context is not null.
                map.clear();
                map.put("classifyCode",classId);
                if (context != null){
                    map.put("enterpriseName",context);
                }

                mPresenter.getData("api/content/app/partner/partnerList",map);
            }
        });
    }
    private void initList(){
        partnerListAdapter = new PartnerListAdapter(dataList);
        partnerListAdapter.addLayout(R.layout.partner_list_adapter,0);
        recyclerView_List.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_List.setAdapter(partnerListAdapter);
        partnerListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PartnerListBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<PartnerListBean.DataBean.RecordsBean> adapter, View view, int position) {

                // A row without intro content opens nothing.
                String contentIntr = dataList.get(position).getContentIntr();
                LogUtil.d(contentIntr);
                if(contentIntr!=null){
                    String partnerId = dataList.get(position).getPartnerId();
                    Intent intent = new Intent(PartnerActivity.this, WebViewActivity.class);
                    intent.putExtra("key","cooperative");
                    intent.putExtra("id",partnerId);
                    intent.putExtra("title",adapter.getData(position).getPartnerComname());
                    intent.putExtra("desc",adapter.getData(position).getPartnerDesc());
                    startActivity(intent);
                }
            }
        });
    }
    @Override
    protected void initData() {
        super.initData();
        // The tab list is emptied and the adapter notified before the class list is requested,
        // since onSuccess appends to this list.
        if(data!=null) {
            data.clear();
            partnerTabViewAdapter.notifyDataSetChanged();
        }
        mPresenter.getData("api/content/app/partner/classlist",null);

    }



    private void initFindId() {
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTextHeadMessage = findViewById(R.id.toolbar_text_head_message);
        toolbarTextHeadMessage.setText("合作伙伴");
        ImageView toolbarFinshMessage = findViewById(R.id.toolbar_finsh_message);
        // The close button and the search field share onClick, which switches on the view id; the
        // delete icon is wired there only after a search returns text.
        toolbarFinshMessage.setOnClickListener(this::onClick);
        recyclerView_tab = findViewById(R.id.partner_rec);
        recyclerView_List = findViewById(R.id.partner_rec_rec);
        mSearch = findViewById(R.id.search_processing);
        mSearch.setOnClickListener(this::onClick);
        loadingView.loadingShow(this);
        delImg = findViewById(R.id.del);
    }
    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this,false);
        toolbar.setPadding(toolbar.getPaddingLeft(),
                SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(),
                toolbar.getPaddingBottom());
    }
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_finsh_message:
                finish();
                break;
            case R.id.search_processing:
                Intent intent = new Intent();
                intent.putExtra("isKey","6");
                // Request code 100 is the one onActivityResult checks, together with result code
                // 700.
                toActivityForResult(SearchActivity.class,100,intent);
                break;
            case R.id.del:
                //点击删除图片时，清空搜索内容并重新加载当前分类的数据
                mSearch.setText("");
                if (context!=null) {//当清空时，要重置文件context为空，否则会展示搜索的了
                    context=("");
                }
                delImg.setVisibility(View.GONE);
                // classId was set by a tab tap or by the search fallback, so the list reloads for
                // the same class without a name filter.
                map.put("classifyCode",classId);
                map.put("enterpriseName","");
                LogUtil.d(classId);

                mPresenter.getData("api/content/app/partner/partnerList",map);
                loadingView.loadingShow(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==100 && resultCode ==700){
            // data here is the returned Intent; the tab list is reached as this.data.
            context = data.getStringExtra("context");
            mSearch.setText(context);
            // With no tabs loaded, an empty class is sent, which the search takes as every class.
            if (TextUtils.isEmpty(classId)) {//当ID为空时，默认展示第一个对应的合作伙伴，第一个classId
                classId = this.data.isEmpty() ? "" : this.data.get(0).getClassId();
            }
            map.put("classifyCode",classId);
            map.put("enterpriseName",context);
            mPresenter.getData("api/content/app/partner/partnerList",map);
            loadingView.loadingShow(this);
            // The delete icon appears only when the returned text is non-blank after trimming; a
            // blank search still sends the request, with that text as enterpriseName.
            String trim = mSearch.getText().toString().trim();
            if (!trim.isEmpty()&& trim != null){
                delImg.setVisibility(View.VISIBLE);
                delImg.setOnClickListener(this::onClick);
            }
        }
    }


    @Override
    public void onSuccess(String url, T result) {
        if (url.equals("api/content/app/partner/classlist")){
            PartnerTabBean partnerTabBean = (PartnerTabBean) result;
            List<PartnerTabBean.DataBean.RecordsBean> records = partnerTabBean.getData().getRecords();
            // The first tab gets background 1 and its list is fetched at once; with no classes
            // there is no tab and no list to fetch.
            if (records.isEmpty()) {
                loadingView.loadingCancel();
                return;
            }
            // background is set to 1 on the first record only, before the records join the tab
            // list.
            records.get(0).background =1;
            data.addAll(records);
            partnerTabViewAdapter.notifyDataSetChanged();
            // Only map is updated here, not classId, so a search before any tab tap falls back to
            // data.get(0) in onActivityResult.
            map.put("classifyCode",records.get(0).getClassId());
            mPresenter.getData("api/content/app/partner/partnerList",map);
        }else if (url.equals("api/content/app/partner/partnerList")){

            PartnerListBean partnerListBean = (PartnerListBean) result;
            PartnerListBean.DataBean data = partnerListBean.getData();
            dataList = data.getRecords();
            LogUtil.d(dataList.size()+"===");
            // setNewData swaps the rows shown. Loading is closed here because the class-list
            // branch leaves it open for this second request.
            partnerListAdapter.setNewData(dataList);
            loadingView.loadingCancel();
        }
    }

    @Override
    public void onFailed(String error) {
        // A failure leaves both lists as they were, and no retry is made.
        LogUtil.d(error);
        loadingView.loadingCancel();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_partner;
    }

    @Override
    public Contract.IPratnerPresenter createPresenter() {
        return new PartnerPresenter<>();
    }
}

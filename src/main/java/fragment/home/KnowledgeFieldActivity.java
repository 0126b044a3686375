/*
 * Shows knowledge groups and their child entries in an expandable list, loaded once from the list
 * endpoint. The adapter is built over two lists that onSuccess later fills in place, so a single
 * notifyDataSetChanged shows the data. Tapping a child opens WebViewActivity, either on an
 * off-site link or on an in-app entry by id. Each tap also posts a read-count request through the
 * same presenter. Answers to both requests come back through onSuccess, which acts only on the
 * list path.
 */
package fragment.home;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;
import com.example.quality_test.WebViewActivity;

import fragment.home.adapter.ExpandableListviewAdapter;
import fragment.home.bean.KnowledgeBean;
import fragment.home.mvp.KnowledgePresenter;

import http.Contract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zenraren.utils.SystemUtils;

import util.LoadingView;

/**
 * 知识领域
 */
public class KnowledgeFieldActivity<T> extends BaseMvpActivity<Contract.IKnowledgePresenter> implements Contract.IKnowledgeView<T>{
    /**
     * Group rows; the adapter holds this same list object, so onSuccess appends to it rather than
     * replacing it.
     */
    private List<KnowledgeBean.DataBean> datas = new ArrayList<>();
    /**
     * Ends up holding the child list of the last group walked in onSuccess.
     */
    private List<KnowledgeBean.DataBean.ChildContentListBean> contentClassifyList1;
    private ExpandableListviewAdapter adapter;
    /**
     * One child list per group, index-aligned with datas; the click listener finds a child here by
     * groupPosition and childPosition.
     */
    private List<List<KnowledgeBean.DataBean.ChildContentListBean>> childContentList =new ArrayList<>();
    private ExpandableListView mExpandListView;
    /**
     * Request body for the read-count call, reused; its "id" key is overwritten on each tap.
     */
    public Map<String, Object> onClickMap=new HashMap<>();
    private LoadingView loadingView;
    private Toolbar toolbar;

    @Override
    protected void initView() {
        super.initView();
        ImmersionModeUtil.setStatusBar(this,false);
        initFindId();
        initToolbar();
        // initExpand needs mExpandListView, so it has to run after initFindId.
        initExpand();
    }

    @Override
    protected void initData() {
        super.initData();
        // The params are null; the answer is matched in onSuccess by this same path string.
        mPresenter.getData("api/business/app/knowledge/list",null);
    }



    private void initExpand() {
        adapter = new ExpandableListviewAdapter(this,datas,childContentList);
        mExpandListView.setAdapter(adapter);
        mExpandListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(KnowledgeFieldActivity.this, WebViewActivity.class);
                // Type code "1" opens the off-site link with key "solveW". Code "0" opens the
                // entry by id with key "solve", but only when its context text is present. Any
                // other code opens nothing.
                if (childContentList.get(groupPosition).get(childPosition).getContextTypeCode().equals("1")) {
                    intent.putExtra("key","solveW");
                    intent.putExtra("url",childContentList.get(groupPosition).get(childPosition).getOffSiteLinks());
                    intent.putExtra("title",childContentList.get(groupPosition).get(childPosition).getKnowledgeName());
                    startActivity(intent);
                }else if(childContentList.get(groupPosition).get(childPosition).getContextTypeCode().equals("0")){
                    if (childContentList.get(groupPosition).get(childPosition).getKnowledgeContext() != null) {
                        intent.putExtra("key","solve");
                        intent.putExtra("id",childContentList.get(groupPosition).get(childPosition).getKnowledgeId());
                        intent.putExtra("title",childContentList.get(groupPosition).get(childPosition).getKnowledgeName());
                        startActivity(intent);
                    }
                }
                    // Runs for every tapped child, whatever its type code.
                    KnowledgeFieldActivity.this.onClickMap.put("id",childContentList.get(groupPosition).get(childPosition).getKnowledgeId());
                    mPresenter.getData("api/business/app/knowledge/addReadCount",onClickMap);
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    private void initFindId() {
        loadingView = new LoadingView();
        // Shown before any request and cancelled by the list's answer or a failure.
        loadingView.loadingShow(KnowledgeFieldActivity.this);
        toolbar = findViewById(R.id.toolbar);
        mExpandListView = findViewById(R.id.expand_list);
    }

    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this,false);
        // Top padding comes from SystemUtils.getStateBar2, while the left, right and bottom
        // padding stay as they were.
        toolbar.setPadding(toolbar.getPaddingLeft(),
                SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(),
                toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }



    @Override
    public void onSuccess(String apiPath, T data) {
        // The addReadCount answer also arrives here and falls through untouched.
        if (apiPath.equals("api/business/app/knowledge/list")) {
            KnowledgeBean entity =  (KnowledgeBean) data;
            List<KnowledgeBean.DataBean> dataBean = entity.getData();
            datas.addAll(dataBean);
            // Walks every group in datas and adds its child list in the same order, which keeps
            // childContentList aligned with datas. For example, groups A with a1, a2 and B with
            // b1, b2, b3 give [[a1,a2],[b1,b2,b3]].
            for (int i = 0; i < datas.size(); i++) {
                // This local shadows the field, hence this.childContentList below.
                List<KnowledgeBean.DataBean.ChildContentListBean> childContentList = datas.get(i).getChildContentList();
                contentClassifyList1 = childContentList;
                this.childContentList.add(childContentList);
            }
            adapter.notifyDataSetChanged();
            // The loading view stays up until the list answer has been applied.
            loadingView.loadingCancel();
        }
    }

    @Override
    public void onFailed(String errorStr) {
        // A failure of either request is only logged, and the loading view is closed.
        LogUtil.d(errorStr);
        loadingView.loadingCancel();
    }

    @Override
    public Contract.IKnowledgePresenter createPresenter() {
        return new KnowledgePresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_knowledge_field;
    }
}

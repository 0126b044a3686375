/*
 * Shows a two-level list of certification types loaded from one endpoint and hands the chosen
 * entry back to the calling screen. initView finds the toolbar, pads it below the status bar and
 * attaches the adapter to the two lists. initData asks the presenter for the endpoint. onSuccess
 * fills those same lists and refreshes the adapter. A child click returns the child's name with
 * its group's code and name under result code 200. onFailed reports only the first failure.
 */
package zenraren.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.example.quality_test.R;

import fragment.serviceConter.mvp.AttestTypePresenter;

import http.Contract;

import java.util.ArrayList;
import java.util.List;

import zenraren.adapter.AttestTypeAdapter;
import zenraren.bean.AttestTypeBean;
import zenraren.utils.SystemUtils;

import util.HttpMessageCode;

public class AttestTypeActivity<T> extends BaseMvpActivity<Contract.IAttestTypeListPresenter> implements Contract.IAttestTypeListView<T>
{


    private Toolbar toolbar;
    @BindView(R.id.expand_list)
    ExpandableListView expandList;
    /**
     * Index i here lines up with index i in childData; the click handler depends on that pairing.
     */
    private List<AttestTypeBean.DataBean>       groupData = new ArrayList<>();
    private List<List<AttestTypeBean.DataBean.SubListBean>> childData = new ArrayList<>();
    private AttestTypeAdapter   attestTypeAdapter;

    @Override
    protected void initView()
    {
        // initFindId must run first, because initToolbar dereferences toolbar.
        initFindId();
        initToolbar();
        initExpand();
    }

    private void initToolbar()
    {
        ImmersionModeUtil.setStatusBar(this, false);
        // Replaces only the top padding with the value from SystemUtils.getStateBar2 and keeps the
        // other three sides unchanged.
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()), toolbar.getPaddingRight(), toolbar.getPaddingBottom());

        this.toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
    }

    private void initFindId()
    {
        toolbar = findViewById(R.id.toolbar);
    }

    private void initExpand()
    {
        attestTypeAdapter = new AttestTypeAdapter(groupData, childData, this);
        expandList.setAdapter(attestTypeAdapter);
        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l)
            {
                // i is the group position and i1 the child position: clicking group 1, child 2
                // returns childData[1][2]'s name with groupData[1]'s code and name.
                String dicName = childData.get(i).get(i1).getDicName();
                String dicCode = groupData.get(i).getDicCode();
                String groupDicName = groupData.get(i).getDicName();
                Intent  intent    = new Intent();
                intent.putExtra("dicName", dicName);
                intent.putExtra("dicCode", dicCode);
                intent.putExtra("groupDicName", groupDicName);
                // Callers must test for 200, not Activity.RESULT_OK, which is -1.
                setResult(200, intent);
                finish();
                return true;
            }
        });
    }

    @Override
    protected void initData()
    {
        // This path string must match the check in onSuccess, or the response is ignored.
        mPresenter.getData("api/business/business/app/mycerti/certi", null);
    }

    @Override
    public void onSuccess(String method, T t)
    {
        if(method.equals("api/business/business/app/mycerti/certi"))
        {
             List<AttestTypeBean.DataBean> data = ((AttestTypeBean)t).getData();
             // addAll throws NullPointerException if the response's data list is null.
             groupData.addAll(data);
            // Appends each group's sublist in group order, so childData index i holds the children
            // of groupData index i.
            for(int i=0;i<groupData.size();i++)
            {
                List<AttestTypeBean.DataBean.SubListBean> subList = groupData.get(i).getSubList();
                childData.add(subList);
            }
            attestTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * After the first onFailed, valid stays false, and nothing in this class resets it.
     */
    boolean valid = true;

    @Override
    public void onFailed(String code)
    {
        if (valid)
        {
            HttpMessageCode.httpCode(code, this);
            valid = false;
        }
    }

    @Override
    public Contract.IAttestTypeListPresenter createPresenter()
    {
        return new AttestTypePresenter();
    }

    @Override
    public int initLayout()
    {
        // This layout must contain both toolbar and expand_list, or the lookups in initFindId and
        // the binding fail.
        return R.layout.activity_attest_type;
    }

}

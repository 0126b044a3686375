/*
 * Shows the business overview: twelve tiles, each with a status label and a count, and each
 * opening a filtered list screen. onStart sends users without a stored token to login, and
 * onResume requests fresh counts and shows a loading view. onSuccess fills the tiles from
 * BusinessOverviewBean, and onFailed hides the loading view and passes only the first error per
 * request to HttpMessageCode. The valid flag links onResume and onFailed.
 */
package fragment.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.example.quality_test.R;

import fragment.home.MyCertificateActivity;
import fragment.home.ProcessingActivity;
import fragment.mine.bean.BusinessOverviewBean;
import fragment.mine.mvp.BusinessOVerviewPersonter;

import http.Contract;

import zenraren.utils.SystemUtils;

import util.GotoLoginUtil;
import util.HttpMessageCode;
import util.LoadingView;
import util.SPUtil;

//业务概览
public class BusinessActivity<T> extends BaseMvpActivity<Contract.IBusinessOverviewPresenter> implements Contract.IBusinessOverviewView<T> {
    private TextView businessOne,businessTow,businessThree,businessFour,businessFive,businessSix,businessSeven;
    private TextView businessTowOne,businessTowTow,businessTowThree,businessTowFour,businessTowFive;
    private Toolbar toolbar;
    private LoadingView loadingView;

    @Override
    protected void initView() {
        super.initView();
        // Created before any request, because onResume, which runs after initView, calls
        // loadingShow on it.
        loadingView = new LoadingView();
        initFindId();
        initToolbar();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The redirect does not stop the lifecycle, so onResume still sends the overview request
        // without a token.
        if (TextUtils.isEmpty(SPUtil.getInstance().getString("token"))){
            GotoLoginUtil.gotoLogin(BusinessActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-requested on every resume, so counts refresh after returning from a detail screen.
        // onSuccess or onFailed hides the loading view; a failure of this request is shown again.
        valid = true;
        mPresenter.getData("api/business/business/app/applyorder/businessOverview",null);
        loadingView.loadingShow(this);

    }

    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this, false);
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()),toolbar.getPaddingRight(),toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener((View view) -> finish());
    }

    private void initFindId() {
        toolbar=findViewById(R.id.toolbar);
        TextView textHead=findViewById(R.id.toolbar_text_head_business);
        textHead.setText("业务总览");
        businessOne=findViewById(R.id.business_one);
        businessTow=findViewById(R.id.business_tow);
        businessThree=findViewById(R.id.business_three);
        businessFour=findViewById(R.id.business_four);
        businessFive=findViewById(R.id.business_five);
        businessSix=findViewById(R.id.business_six);
        businessSeven=findViewById(R.id.business_seven);
        businessTowOne=findViewById(R.id.business_tow_one);
        businessTowTow=findViewById(R.id.business_tow_tow);
        businessTowThree=findViewById(R.id.business_tow_three);
        businessTowFour=findViewById(R.id.business_tow_four);
        businessTowFive=findViewById(R.id.business_tow_five);
        businessOne.setOnClickListener(this::onClick);
        businessTow.setOnClickListener(this::onClick);
        businessThree.setOnClickListener(this::onClick);
        businessFour.setOnClickListener(this::onClick);
        businessFive.setOnClickListener(this::onClick);
        businessSix.setOnClickListener(this::onClick);
        businessSeven.setOnClickListener(this::onClick);
        businessTowOne.setOnClickListener(this::onClick);
        businessTowTow.setOnClickListener(this::onClick);
        businessTowThree.setOnClickListener(this::onClick);
        businessTowFour.setOnClickListener(this::onClick);
        businessTowFive.setOnClickListener(this::onClick);

    }

    /**
     * Maps each tile to a status code that the target screen receives as the "code" extra.
     * Application tiles open ProcessingActivity, and certificate tiles open MyCertificateActivity.
     * The later branches pass toActivity a bare Intent carrying only the extra, alongside the
     * target class.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.business_one) {   //未受理申请
            Intent intent = new Intent(BusinessActivity.this, ProcessingActivity.class);
            intent.putExtra("code","122001");
            startActivity(intent);
        } else if (id == R.id.business_tow) {   //型式试验
            Intent intent = new Intent(BusinessActivity.this, ProcessingActivity.class);
            intent.putExtra("code","122003");
            startActivity(intent);
        } else if (id == R.id.business_three) {   //合格评定
            Intent intent = new Intent(BusinessActivity.this, ProcessingActivity.class);
            intent.putExtra("code","122005");
            startActivity(intent);
        } else if (id == R.id.business_four) {  //认证受理
            Intent intent = new Intent(BusinessActivity.this, ProcessingActivity.class);
            intent.putExtra("code","122002");
            startActivity(intent);
        } else if (id == R.id.business_five) {   //需修改或补充的申请
            toActivity(ProcessingActivity.class,new Intent().putExtra("code","132003"));
        } else if (id == R.id.business_six) {   //工厂检查
            toActivity(ProcessingActivity.class,new Intent().putExtra("code","122004"));
        } else if (id == R.id.business_seven) {
            toActivity(ProcessingActivity.class,new Intent().putExtra("code","122007"));
        } else if (id == R.id.business_tow_one) {   //有效证书
            toActivity(MyCertificateActivity.class,new Intent().putExtra("code","121001"));
        } else if (id == R.id.business_tow_tow) {   //暂停证书
            toActivity(MyCertificateActivity.class,new Intent().putExtra("code","121004"));
        } else if (id == R.id.business_tow_three) {   //注销证书
            toActivity(MyCertificateActivity.class,new Intent().putExtra("code","121002"));
        } else if (id == R.id.business_tow_four) {
            toActivity(MyCertificateActivity.class,new Intent().putExtra("code","121003"));
        } else if (id == R.id.business_tow_five) {    //6个月内即将到期证书
            // Unlike the other certificate tiles, this one sends "1" rather than a 1210xx status
            // code.
            toActivity(MyCertificateActivity.class,new Intent().putExtra("code","1"));
        }
    }


    @Override
    public void onSuccess(String whichApi, T response) {
        // whichApi is not checked, so every success is cast as the overview reply.
        BusinessOverviewBean businessOverviewBean= (BusinessOverviewBean) response;
        BusinessOverviewBean.DataBean data = businessOverviewBean.getData();
        // Each tile reads as the label, a line break, then the count in brackets; for example, a
        // count of 3 gives "未受理申请\n(3)".
        businessOne.setText("未受理申请\n("+data.getNotAcceptedCount()+")");
        businessTow.setText("型式试验\n("+data.getTypeTestCount()+")");
        businessThree.setText("合格评定\n("+data.getCnasCount()+")");
        businessFour.setText("认证受理\n("+data.getAcceptedCount()+")");
        // Here the line break falls inside the label, so the count follows the second half of the
        // label on the same line.
        businessFive.setText("需修改或补\n充的申请("+data.getNeedUpOrAddCount()+")");
        businessSix.setText("工厂检查\n("+data.getFactoryCheckCount()+")");
        businessSeven.setText("证书制作\n("+data.getCertiMakeCount()+")");
        businessTowOne.setText("有效证书状态\n("+data.getValidCertiCount()+")");
        businessTowTow.setText("暂停证书状态\n("+data.getSuspendCertiCount()+")");
        businessTowThree.setText("注销证书状态\n("+data.getCancelCertiCount()+")");
        businessTowFour.setText("撤销证书状态\n("+data.getRevokeCertiCount()+")");
        businessTowFive.setText("6个月内即将\n到期证书("+data.getExpireCertiCount()+")");
        // The loading view is hidden only after all twelve tiles are filled.
        loadingView.loadingCancel();
    }
    /**
     * Lets HttpMessageCode handle only the first failure of a request; onResume sets it again
     * with each new request.
     */
    boolean valid =true;
    @Override
    public void onFailed(String message) {
        // The loading view is hidden on every failure, even when the error message itself is
        // suppressed.
        loadingView.loadingCancel();
        if (valid){
            HttpMessageCode.httpCode(message,this);
            valid=false;
        }

    }

    @Override
    public Contract.IBusinessOverviewPresenter createPresenter() {
        return new BusinessOVerviewPersonter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_business;
    }
}

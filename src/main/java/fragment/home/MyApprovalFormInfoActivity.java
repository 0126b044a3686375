/*
 * Shows one approval record's details, fetched by the appId extra, with logistics and
 * certificate-download actions. initFindId saves the intent and fills the application number and
 * phase from its extras, then initData requests the detail. onSuccess stores the logistics number
 * and approval link from the reply, and initInfo fills the text views, hides the buttons that have
 * no value, wires both buttons and fills the annex list. Downloads reuse the same map and come
 * back to onSuccess, which branches on the request path.
 */
package fragment.home;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;

import fragment.home.adapter.MyApprovalFormInfoAdapter;
import fragment.home.adapter.MyApprovalInfoTowAdapter;
import fragment.home.bean.DownLoadFileBean;
import fragment.home.bean.MyApprovalListInfoBean;
import fragment.home.mvp.MyApprovalListInfoPresenter;

import http.Contract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zenraren.utils.SystemUtils;

import util.HttpMessageCode;
import util.LoadingView;

/**
 * description:我的审批表详情界面
 */
public class MyApprovalFormInfoActivity<T> extends BaseMvpActivity<Contract.IMyApprovalInfoPresenter>
        implements Contract.IMyApprovalInfoView<T> {
    private RecyclerView recyclerView;
    private MyApprovalFormInfoAdapter myApprovalFormInfoAdapter;
    /**
     * Parameters for every request; the appID from the detail request stays in the map when a
     * download adds language, objID and type.
     */
    public Map<String, Object> map = new HashMap<>();
    private TextView logistics;
    private TextView download;
    private LoadingView loadingView;
    private Toolbar toolbar;
    private TextView textPrincipal;
    private TextView textChinese;
    private TextView textEnglish;
    private TextView textModel;
    private TextView textBefore;
    private TextView textRear;
    private ArrayList<MyApprovalListInfoBean.DataBean> list = new ArrayList<>();
    private Intent intent;
    /**
     * Logistics number and approval link from the detail reply; initInfo reads them to decide
     * whether the two buttons are shown.
     */
    private String ems;
    private String approvalUrl;

    @Override
    protected void initView() {
        // loadingView is created first because initData shows it, and initData reads the intent
        // that initFindId saves, so it relies on initView having run.
        loadingView = new LoadingView();
        initFindId();
        initToolbar();
        initRecycler();
    }

    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(MyApprovalFormInfoActivity.this, false);
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        // The navigation icon closes the screen.
        toolbar.setNavigationOnClickListener(view ->
                MyApprovalFormInfoActivity.this.finish()

        );
    }

    private void initFindId() {
        intent = getIntent();
        toolbar = findViewById(R.id.toolbar);
        String applicationNumber = intent.getStringExtra("appNumber");
        String state = intent.getStringExtra("currentPhase");
        TextView textApp = this.findViewById(R.id.form_info_apply);
        // A null appNumber extra shows as the text "null" after the label, because of string
        // concatenation.
        textApp.setText("申请编号:\n" + applicationNumber);
        TextView textState = this.findViewById(R.id.form_info_status);
        textState.setText(state);
        recyclerView = this.findViewById(R.id.form_rec);
        logistics = this.findViewById(R.id.logistics);
        download = this.findViewById(R.id.download);
        textPrincipal = this.findViewById(R.id.text_principal);
        textChinese = this.findViewById(R.id.text_chinese);
        textEnglish = this.findViewById(R.id.text_english);
        textModel = this.findViewById(R.id.text_model);
        textBefore = this.findViewById(R.id.text_before);
        textRear = this.findViewById(R.id.text_rear);
    }

    private void initRecycler() {

    }

    @Override
    protected void initData() {

        String appId = intent.getStringExtra("appId");
        // The appId extra is sent under the key "appID"; the loading view stays up until onSuccess
        // or onFailed closes it.
        map.put("appID", appId);
        mPresenter.getData("api/business/business/app/myapproval/detail", map);
        loadingView.loadingShow(this);
    }

    @Override
    public void onSuccess(String what, T beans) {
        if (what.equals("api/business/business/app/myapproval/detail")) {
            MyApprovalListInfoBean bean = (MyApprovalListInfoBean) beans;
            MyApprovalListInfoBean.DataBean data = bean.getData();
            // ems and approvalUrl have to be stored before initInfo runs, because it tests them
            // for empty.
            approvalUrl = data.getApprovalUrl();
            ems = data.getEmsNum();
            initInfo(data);
            loadingView.loadingCancel();
        } else if (what.equals("api/business/business/app/mycerti/downLoadFile")) {
            DownLoadFileBean downBean = (DownLoadFileBean) beans;
            if (downBean.getCode() == 0) {
                String data = downBean.getData();
                // This follows the same rule as the list screen: a link containing "pdf" opens
                // with ACTION_VIEW, anything else shows a hint that no certificate has been made
                // yet, and a nonzero code shows the server's message.
                if (data.contains("pdf")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(data);
                    intent.setData(content_url);
                    startActivity(intent);
                    loadingView.loadingCancel();
                } else {
                    showHint("暂时还未生成电子证书");
                    loadingView.loadingCancel();
                }
            } else {
                showHint(downBean.getMsg());
                loadingView.loadingCancel();
            }
        }
    }

    private void initInfo(MyApprovalListInfoBean.DataBean data) {
        // The buttons start visible and can only be hidden here: a null or empty logistics number
        // hides logistics, and a null or empty link hides download.
        if (TextUtils.isEmpty(ems)) {
            logistics.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(approvalUrl)) {
            download.setVisibility(View.GONE);
        }

        String model = data.getModel();
        // Semicolon-separated lists are shown one item per line. Example: "A;B" becomes A and B on
        // two lines; certiNum is split on commas instead.
        String modelNew = model.replaceAll(";", "\n");
        String previouscertiorappnum = data.getPreviouscertiorappnum();
        String pomodel = previouscertiorappnum.replaceAll(";", "\n");
        // getCertiNum does not return a String, so the value is cast before the comma replacement.
        String certiNum = (String) data.getCertiNum();
        textPrincipal.setText(data.getEntName() + "\n" + data.getEntNameEn());
        textChinese.setText(data.getProductName());
        textEnglish.setText(data.getProductNameEn());
        textModel.setText(modelNew);
        textBefore.setText(pomodel);
        textRear.setText(certiNum.replaceAll(",", "\n"));
        logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyApprovalFormInfoActivity.this, LogisticsActivity.class);
                intent.putExtra("emsNum", ems);
                startActivity(intent);
            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A download sends this record's objID with the same language and type values the
                // list screen uses, and it resets valid so a failure is reported.
                map.put("language", "0");
                map.put("objID", data.getObjID());
                map.put("type", "1");
                valid = true;
                mPresenter.getData("api/business/business/app/mycerti/downLoadFile", map);
                loadingView.loadingShow(MyApprovalFormInfoActivity.this);
            }
        });
        List<MyApprovalListInfoBean.CertiModiAnnexListBean> certiModiAnnexList = data.getCertiModiAnnexList();
        // The annex entries from the reply go into a new adapter, which is set on the RecyclerView
        // each time details arrive.
        MyApprovalInfoTowAdapter infoTowAdapter=new MyApprovalInfoTowAdapter(certiModiAnnexList);
        infoTowAdapter.addLayout(R.layout.my_approval_tow_adapter,0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(infoTowAdapter);
        LogUtil.d(certiModiAnnexList.toString());
    }

    /**
     * Only the first failure of a burst is passed to HttpMessageCode; valid is set back to true
     * when the user taps download again. Any failure stops the loading view.
     */
    boolean valid = true;
    @Override
    public void onFailed(String failure) {
        loadingView.loadingCancel();
        if (valid) {
            HttpMessageCode.httpCode(failure, this);
            valid = false;
        }

    }

    @Override
    public int initLayout() {
        return R.layout.activity_my_approval_form_info;
    }

    @Override
    public Contract.IMyApprovalInfoPresenter createPresenter() {
        return new MyApprovalListInfoPresenter();
    }

}

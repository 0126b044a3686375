/*
 * Shows the detail of one certificate, chosen by the "certiNum" and "objID" intent extras, as a
 * single row in a RecyclerView, and lets the user switch between its Chinese and English versions.
 * initView reads the extras and binds the views, and initData then sends objID with num 0 to the
 * presenter's detail request, so objID must be read before initData runs. The presenter answers
 * through onSuccess, which rebuilds the row and sets which buttons are shown, or through onFailed.
 * The shared map is reused by each later request, and the other buttons open screens that carry
 * emsNum, objID or certiNum.
 */
package fragment.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.example.quality_test.WebViewActivity;
import com.example.recyclerviewadapter.base.MyCertificateInfoListBean;

import fragment.home.adapter.MyCertificateInfoListAdapter;
import fragment.home.mvp.MyCertificateInfoListPersenter;

import http.Contract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import zenraren.utils.SystemUtils;

import util.HttpMessageCode;
import util.SPUtil;

/**
 * T is the type the presenter hands to onSuccess; for the detail URL it is cast to
 * MyCertificateInfoListBean.
 */
public class MyCertificateInfoListActivity<T> extends BaseMvpActivity<Contract.IMyCertificateInfoListPresenter> implements Contract.IMyCertificateInfoListtView<T> {

    private RecyclerView mRecycler;
    private MyCertificateInfoListAdapter myCertificateInfoListAdapter;
    /**
     * Stays null until a successful load, which replaces it with a new list holding exactly one
     * DataBean.
     */
    private ArrayList<MyCertificateInfoListBean.DataBean> list;
    private Toolbar toolbar;
    private String certiNum;
    private String objID;
    /**
     * initData and the language switch share this map; put overwrites both keys, so each request
     * carries objID and the current num.
     */
    private Map<String, Object> map  = new HashMap();
    private TextView textSwitch;
    private TextView mYouXiao;
    private String certiStatus;
    private String digitalCertConfirmed;
    private String emsNum;
    private String isMultiFac;
    private TextView wuliu;
    private TextView related;
    private TextView itemPingjia;
    private Intent intentEcert;
    @Override
    public int initLayout() {
        return R.layout.activity_my_certificate_info_list;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        certiNum = intent.getStringExtra("certiNum");
        objID = intent.getStringExtra("objID");
        initFindId();
        initToolbar();
        //默认弹出中文版本
        initRecycler();

    }

    private void initRecycler() {
        // The adapter is built while list is still null; rows arrive later through addNewData.
        myCertificateInfoListAdapter = new MyCertificateInfoListAdapter(list,this);
        myCertificateInfoListAdapter.addLayout(R.layout.my_certificate_info_list_adapter,0);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(myCertificateInfoListAdapter);
    }

    private void initFindId() {
        textSwitch = findViewById(R.id.textswitch);
        // The label text doubles as the language state, because onClick compares it to "切换英文" or
        // "切换中文" to choose the next request, so any change here must match onClick.
        textSwitch.setText("切换英文");
        textSwitch.setOnClickListener(this::onClick);
        mRecycler = findViewById(R.id.my_certificate_info_list);
        TextView my_appNumber = findViewById(R.id.my_appNumber);
        mYouXiao = findViewById(R.id.my_youxiao);
        my_appNumber.setText("证书编号:"+certiNum);
        // certiStatus is still null at this point, since only onSuccess assigns it.
        LogUtil.d(certiStatus);

        TextView proInfoInform = findViewById(R.id.pro_info_inform);
        proInfoInform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCertificateInfoListActivity.this, WebViewActivity.class);
                intent.putExtra("key", "certi");
                intent.putExtra("id", objID);
                intent.putExtra("url", "");
                startActivity(intent);
            }
        });

        wuliu = findViewById(R.id.certification_wuliu);
        related = findViewById(R.id.certificate_related);
        itemPingjia = findViewById(R.id.processing_item_daipingjia);
        wuliu.setOnClickListener(this::onClick);
        related.setOnClickListener(this::onClick);
        itemPingjia.setOnClickListener(this::onClick);

        toolbar = findViewById(R.id.toolbar);
    }
    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this,false);
        // Only the top padding changes, set from SystemUtils.getStateBar2; the left, right and
        // bottom paddings are kept.
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener(v -> finish());

    }

    @Override
    protected void initData() {
        map.put("objID", objID);
        // num 0 asks for the Chinese version; the switch sends 1 for English.
        map.put("num", 0);
        mPresenter.getData("api/business/business/app/mycerti/detail", map);
    }

    @Override
    public Contract.IMyCertificateInfoListPresenter createPresenter() {
        return new MyCertificateInfoListPersenter();
    }
    /**
     * Cleared after the first failure and never set again, so only one failure message is shown
     * per screen.
     */
    boolean valid = true;

    @Override
    public void onSuccess(String url, T data) {
        //显示证书的数据
        if (url.equals("api/business/business/app/mycerti/detail")){
            // If the bean holds no data, nothing changes, and after a language switch the adapter
            // stays empty.
            MyCertificateInfoListBean.DataBean list_data = ((MyCertificateInfoListBean)data).getData();
            if (list_data!=null){
                list = new ArrayList<>();
                list.add(list_data);
                certiStatus =list_data.getCertiStatus();
                mYouXiao.setText(certiStatus);
                LogUtil.d(certiStatus);
                digitalCertConfirmed = list.get(0).getDigitalCertConfirmed();
                emsNum = list_data.getEmsNum();
                isMultiFac = list_data.getIsMultiFac();
                // The related button is hidden on every successful load.
                related.setVisibility(View.GONE);
                if (TextUtils.isEmpty(emsNum)){
                    // INVISIBLE keeps the button's layout space, unlike GONE.
                    wuliu.setVisibility(View.INVISIBLE);

                }else {
                    wuliu.setVisibility(View.VISIBLE);
                }
                // Only "0" hides the e-certificate item; other values leave its visibility as it
                // was, so once hidden it stays hidden for later loads.
                if (digitalCertConfirmed.equals("0")){
                    itemPingjia.setVisibility(View.GONE);
                }
                LogUtil.d(digitalCertConfirmed);
                LogUtil.d(emsNum);
                LogUtil.d(isMultiFac);
                int isHasOtherCert = list_data.getIsHasOtherCert();
                //是否有其他语言证书 0:无 1:有
                if (isHasOtherCert==1){
                    textSwitch.setVisibility(View.VISIBLE);
                    textSwitch.setOnClickListener(this::onClick);
                }else if (isHasOtherCert==0){
                    textSwitch.setVisibility(View.GONE);
                }

                myCertificateInfoListAdapter.addNewData(list);
            }
        }

    }

    @Override
    public void onFailed(String msg) {
        if (valid) {
            HttpMessageCode.httpCode(msg,this);
            valid = false;//已经显示一次了，不再弹出
        }

    }

    public void onClick(View v) {
        Drawable drawable;
        switch (v.getId()){
            case R.id.textswitch:
                String trim = textSwitch.getText().toString();
                // For example, with the label "切换英文" a tap sends num 1 and the label becomes
                // "切换中文", and the next tap sends num 0 and restores it. The adapter is cleared
                // before each request so the old row is gone while the new one loads.
                if (trim.equals("切换英文")){
                    textSwitch.setText("切换中文");
                    textSwitch.setTextColor(getResources().getColor(R.color.cultrue_tab));
                    drawable = getResources().getDrawable(R.mipmap.english);
                    textSwitch.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                    myCertificateInfoListAdapter.dataClear();
                    map.put("objID", objID);
                    map.put("num", 1);
                    mPresenter.getData("api/business/business/app/mycerti/detail", map);

                }else if (trim.equals("切换中文")){
                    textSwitch.setText("切换英文");
                    textSwitch.setTextColor(getResources().getColor(R.color.text_red));
                    drawable = getResources().getDrawable(R.mipmap.chieces);
                    textSwitch.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                    myCertificateInfoListAdapter.dataClear();
                    map.put("objID", objID);
                    map.put("num", 0);
                    mPresenter.getData("api/business/business/app/mycerti/detail", map);
                }
                break;
            case R.id.certification_wuliu:
                Intent intentWuLiu = new Intent(this,LogisticsActivity.class);
                // emsNum comes from the latest successful load, and the button is visible only
                // when that value is non-empty.
                intentWuLiu.putExtra("emsNum",emsNum);
                startActivity(intentWuLiu);
                break;
            case R.id.processing_item_daipingjia:
                intentEcert = new Intent(MyCertificateInfoListActivity.this,E_CertActivity.class);
                intentEcert.putExtra("Ecert","0");
                intentEcert.putExtra("eCertObjID",objID);
                // objID is also saved under "objId" in SPUtil, besides the intent extra.
                SPUtil.getInstance().putString("objId", objID);
                // Passes on the digitalCertConfirmed value from the latest successful load.
                intentEcert.putExtra("tag",digitalCertConfirmed);
                startActivity(intentEcert);
                break;
            case R.id.certificate_related:
                Intent intentRelated = new Intent(this,RelatedActivity.class);
                intentRelated.putExtra("certiNum",certiNum);
                intentRelated.putExtra("objID",objID);
                startActivity(intentRelated);
                break;
            default:
                break;
        }

    }


}

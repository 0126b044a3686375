/*
 * Drives the About screen: it shows the installed version name, opens the agreement or privacy
 * pages in WebViewActivity, opens the dialer, shares a download link through WxManager, and checks
 * for updates. The version check sends a request through HomeBannerPresenter. onSuccess stores the
 * returned data in a field, and the popup built by showVersion reads it later when its buttons are
 * tapped. Views must be bound in initViewId before any click can reach onClick.
 */
package fragment.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;
import com.example.quality_test.VersionBean;
import com.example.quality_test.WebViewActivity;

import fragment.home.mvp.HomeBannerPresenter;

import http.Contract;

import java.util.HashMap;
import java.util.Map;

import zenraren.utils.SystemUtils;

import util.APKVersionCodeUtils;

import wxapi.WxManager;

//关于我们界面
public class AboutUsActivity<T> extends BaseMvpActivity<Contract.IHomeBannerPresenter> implements Contract.IHomeBannerView<T> {

    private Toolbar toolbar;
    private TextView mPhone;
    private Intent intent;
    /**
     * The same map is reused for every update check, so each tap only overwrites "typeCode" with
     * the same value.
     */
    Map<String,Object> map=new HashMap<>();
    /**
     * Set in onSuccess and read by the popup's text and its download button, so it must stay
     * non-null while the popup is open.
     */
    private VersionBean.DataBean data;
    @Override
    protected void initView() {
        super.initView();

        initViewId();
        initToolbar();
    }

    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this, false);
        // Raises the toolbar's top padding to the status-bar height so that its content sits below
        // the immersive status bar.
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()),toolbar.getPaddingRight(),toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener((View view) -> finish());
    }

    private void initViewId() {

        toolbar=findViewById(R.id.toolbar);
        TextView textVersion=findViewById(R.id.text_versions);
        mPhone=findViewById(R.id.phone);
        mPhone.setOnClickListener(this::onClick);
        new APKVersionCodeUtils();
        textVersion.setText("当前版本号:"+  APKVersionCodeUtils.getVerName(this));
        TextView textAbout=findViewById(R.id.about_version);
        textAbout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        map.put("typeCode","1");
                        mPresenter.getData("api/sys/app/version/getNewVersionList",map);
                    }
                }
        );
        TextView shareFriend=findViewById(R.id.about_share);
        shareFriend.setOnClickListener(this::onClick);
        TextView textAgreement=findViewById(R.id.about_agreement);
        TextView textStatement=findViewById(R.id.about_statement);
        textAgreement.setOnClickListener(this::onClick);
        textStatement.setOnClickListener(this::onClick);
        // One Intent is shared by both document links. Each click overwrites its "key" extra
        // before starting it, so the last choice is the one sent.
        intent = new Intent(AboutUsActivity.this,WebViewActivity.class);
    }


    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.about_agreement) {
            intent.putExtra("key","agreement");
            startActivity(intent);
        } else if (id == R.id.about_statement) {
            intent.putExtra("key","privacypolicy");
            startActivity(intent);
        } else if (id == R.id.phone) {
            call("010-55550123");
        } else if (id == R.id.about_share) {
            WxManager.shareFriend(this,"点击下载APP（Acme认证）","可下载电子证书，查看认证进度，实时在线沟通...","https://a.app.qq.com/o/simple.jsp?pkgname=com.example.quality_test","1",null);
        }
    }
    private void call(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phone));
        // 系统默认的action，用来打开默认的电话界面
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onSuccess(String whichApi, T response) {
        // Only the update-check reply is handled; replies from any other endpoint are ignored.
        if(whichApi.equals("api/sys/app/version/getNewVersionList")){
            VersionBean versionBean= (VersionBean) response;
            data = versionBean.getData();
            if(data!=null){
               String versionNum = data.getVersionNum();
                new APKVersionCodeUtils();
                // Plain string equality, not an ordering: any difference from the installed name,
                // including an older server version, opens the popup. For example, a server
                // "1.2.0" against an installed "1.2.1" still prompts.
                if(!versionNum.equals(APKVersionCodeUtils.getVerName(this))){
                    showVersion();
                }else{
                    showHint("当前已是最新版本");
                }
            }else {
                // A reply without data is treated the same as being up to date.
                showHint("当前已是最新版本");
            }

        }


    }

    @Override
    public void onFailed(String message) {
        // Failures are only logged, so the user gets no message when the check fails.
        LogUtil.d(message);
    }

    @Override
    public Contract.IHomeBannerPresenter createPresenter() {
        return new HomeBannerPresenter<>();
    }



    /**
     * Called only from onSuccess after data was checked non-null. The popup is neither focusable
     * nor dismissed by outside touches, so only the cancel button closes it, and the confirm
     * button opens the browser while leaving the popup shown.
     */
    public void showVersion(){
        //加载需要的布局
        View view = LayoutInflater.from(this).inflate(R.layout.download_popupwindow, null);
        //new 一个popupWindow,new PopupWindow(View contentView, int width, int height)
        PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置为false,这样点击外面,popWindow不会自动消失,只能通过代码消失
        popWindow.setOutsideTouchable(false);
        //不获取焦点
        popWindow.setFocusable(false);
        //参数--依赖的控件,对齐方式,偏移的X,偏移的Y
        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
        TextView textView=view.findViewById(R.id.pop_title);
        TextView contents=view.findViewById(R.id.textView43);
        contents.setText(data.getVersionDesc());
        LogUtil.d(data.getVersionDesc());
        textView.setText("温馨提示");
        TextView dissmi=view.findViewById(R.id.inform_pop_dissmi); //取消按钮
        TextView yes=view.findViewById(R.id.inform_pop_yes);   //确定按钮
        dissmi.setVisibility(View.VISIBLE);
        yes.setVisibility(View.VISIBLE);
        dissmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri=Uri.parse(data.getDownloadUrl());
                //打开浏览器
                Intent intents = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intents);
            }
        });

        // Hiding the mandatory-update section leaves the update optional, since cancel stays
        // visible.
        View mandatory=view.findViewById(R.id.mandatory); //强制更新布局
        mandatory.setVisibility(View.GONE);
    }





    @Override
    public int initLayout() {
        return R.layout.activity_about_us;
    }
}

/*
 * Shows a department's contact page in a WebView and lets the user switch departments from a side
 * drawer. initData asks the presenter for the department list. onSuccess flattens the groups into
 * one list, loads the first department's page and builds the drawer's tag list with initFlow. A
 * tag tap stores the department id, and the query button loads that department's page. The
 * drawerOpen flag is shared by the toggle button and the drawer's touch listener. Links starting
 * with "tel:" go to the system handler, and the back key steps through web history before it
 * leaves the screen.
 */
package fragment.home;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;
import com.google.android.material.navigation.NavigationView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import fragment.home.bean.ContactUsListBean;
import fragment.home.mvp.ConractUsPresenter;

import http.Contract;

import java.util.ArrayList;
import java.util.List;

import util.LoadingView;

public class ContactUsActivity<T> extends BaseMvpActivity<Contract.IConractUsPresenter> implements Contract.IConractUsView<T> {

    private WebView webView;
    private ProgressBar mBar;
    private Toolbar toolbar;
    private NavigationView mNaView;
    private DrawerLayout mDrawer;
    private LayoutInflater inflater;
    private TagFlowLayout flow1;
    private List<ContactUsListBean.DataBean> data;
    /**
     * Every department from every group, in response order. Tag positions index into this list.
     */
    private List<ContactUsListBean.DataBean.AppAboutUsVOSBean> appAboutUsVOS;
    /**
     * The department picked by the last tag tap, read by the query button.
     */
    private String deptId;
    private LoadingView loadingView;
    /**
     * Tracks the drawer state itself, because the drawer is hidden rather than only closed, and
     * both the toggle and the touch listener flip it.
     */
    private boolean drawerOpen;

    /**
     * 抽屉监听
     */
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener=new DrawerLayout.SimpleDrawerListener() {

        @Override
        public void onDrawerOpened(View drawerView) {
            // Makes the open drawer take the clicks, so taps do not reach the page behind it.
            drawerView.setClickable(true);
        }
        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };

    @Override
    public int initLayout() {
        return R.layout.activity_contact_us;
    }
    //初始化视图
    @Override
    protected void initView() {
        super.initView();
        loadingView=new LoadingView();
        inflater = LayoutInflater.from(this);
        ImmersionModeUtil.setStatusBar(ContactUsActivity.this, false);
        webView  = findViewById(R.id.contactus_web);
        mBar  = findViewById(R.id.progress_Bar);
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the tel: link and hands it to the
                // system instead. Any other URL returns false and loads in the WebView.
                if (url.startsWith("tel:")){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient(){
            //进度条
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden only at 100, and any lower value shows it with that progress.
                if (newProgress==100){
                    mBar.setVisibility(View.GONE);//加载完网页进度条消失
                }else {
                    mBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mBar.setProgress(newProgress);//设置进度值
                }
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // The contact page relies on JavaScript, and the reload calls made through "javascript:"
        // URLs also need it.
        webSettings.setJavaScriptEnabled(true);//启用JS
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS自动打开窗口
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小 //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小

        findViewById(R.id.sideslip_processing).setOnClickListener(this::onClick);
        mDrawer= findViewById(R.id.drawer_layout);
        mNaView= findViewById(R.id.nav_view);
        toolbar=findViewById(R.id.toolbar);
        ImageView mFinish = findViewById(R.id.finish);
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            finish();
            }
        });

        mDrawer.setFitsSystemWindows(true);
        mDrawer.setClipToPadding(false);
        // Locked closed, so a swipe cannot open the drawer. It opens only through the
        // sideslip_processing button.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch while the drawer is open closes and hides it. Returning false lets the
                // touch go on to its usual handling.
                if (drawerOpen) {
                    mDrawer.closeDrawer(mNaView);
                    mDrawer.setVisibility(View.GONE);
                    drawerOpen=false;
                }
                return false;
            }
        });
        
    }
    private void initFlow(){
        // Inflated with no parent, then added to the navigation view, which holds the filter
        // panel.
        View view = inflater.inflate(R.layout.pro_filter_contact, null);
        TextView query = view.findViewById(R.id.textView147);
        TextView reset = view.findViewById(R.id.reset);
        mNaView.addView(view);

        flow1 = view.findViewById(R.id.flow1);
        reset.setOnClickListener(new View.OnClickListener() {
            //刷新界面
            @Override
            public void onClick(View v) {
                // The URLs differ only after '#', and such a change alone may not refetch the
                // page. The javascript reload that follows forces it. With no department there
                // is no first page to go back to.
                if (!appAboutUsVOS.isEmpty()) {
                    webView.loadUrl("https://csapp.service.example/apph5/#/?id="+appAboutUsVOS.get(0).getDeptId());
                    webView.loadUrl("javascript:window.location.reload( true )");
                }
                // Putting in a new adapter over the same list redraws the tags and clears the
                // highlighted tag. deptId keeps its last value.
                flow1.setAdapter(new TagAdapter<ContactUsListBean.DataBean.AppAboutUsVOSBean>(appAboutUsVOS) {
                    @Override
                    public View getView(FlowLayout parent, int position, ContactUsListBean.DataBean.AppAboutUsVOSBean appAboutUsVOSBean) {
                        TextView tv = (TextView) inflater.inflate(R.layout.chouti_adapter_flow_item, flow1, false);
                        tv.setText(appAboutUsVOSBean.getDeptName());
                        return tv;
                    }
                    @Override
                    public void unSelected(int position, View view) {
                        super.unSelected(position, view);
                    }
                });
            }
        });
        // First fill of the tags. Tag views come from the same item layout as in reset, with each
        // department's name as the text.
        flow1.setAdapter(new TagAdapter<ContactUsListBean.DataBean.AppAboutUsVOSBean>(appAboutUsVOS
        ) {
            @Override
            public View getView(FlowLayout parent, int position, ContactUsListBean.DataBean.AppAboutUsVOSBean appAboutUsVOSBean) {
                TextView tv = (TextView) inflater.inflate(R.layout.chouti_adapter_flow_item, flow1, false);
                tv.setText(appAboutUsVOSBean.getDeptName());
                return tv;
            }
        });
        flow1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only stores the choice; the page does not change until query is tapped.
                deptId = appAboutUsVOS.get(position).getDeptId();
                return true;
            }
        });
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl("https://csapp.service.example/apph5/#/?id="+ deptId);
                // As in reset, the javascript reload forces the page to fetch again after a change
                // made only to the '#' part.
                webView.loadUrl("javascript:window.location.reload( true )");
                LogUtil.d("https://csapp.service.example/apph5/#/?id="+ deptId);
                mDrawer.closeDrawer(mNaView);
                mDrawer.setVisibility(View.GONE);
            }
        });
    }
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tap toggles the drawer. Visibility changes with open and close, so a closed
            // drawer takes up no space and takes no touches.
            case R.id.sideslip_processing:
                if (!drawerOpen) {
                    mDrawer.openDrawer(mNaView);
                    mDrawer.setVisibility(View.VISIBLE);
                    drawerOpen=true;
                } else {
                    mDrawer.closeDrawer(mNaView);
                    mDrawer.setVisibility(View.GONE);
                    drawerOpen=false;
                }
                break;
        }
    }
    //成功回调
    @Override
    public void onSuccess(String api, T result) {
        // Responses for any other API are ignored.
        if(api.equals("api/content/contact/app/aboutus/getShowDeptList")){
            data = ((ContactUsListBean) result).getData();
            appAboutUsVOS = new ArrayList<>();
            for (int i = 0; i <data.size() ; i++) {
                // A group without departments adds none.
                if (data.get(i).getAppAboutUsVOS() != null) {
                    appAboutUsVOS.addAll(data.get(i).getAppAboutUsVOS());
                }
            }
            // With no department at all there is no first page to show.
            if (!appAboutUsVOS.isEmpty()) {
                LogUtil.d("https://csapp.service.example/apph5/#/?id="+appAboutUsVOS.get(0).getDeptId());
                webView.loadUrl("https://csapp.service.example/apph5/#/?id="+appAboutUsVOS.get(0).getDeptId());
            }
            // Builds the drawer tags from the list that was just assembled, so initFlow must run
            // after it.
            initFlow();
            // Sent even when the list is empty, and then it just reloads whatever page is current.
            webView.loadUrl("javascript:window.location.reload( true )");

        }

    }
    //初始化数据
    @Override
    protected void initData() {
        super.initData();
        // Starts the request that leads to onSuccess. No parameters are passed.
        mPresenter.getData("api/content/contact/app/aboutus/getShowDeptList",null);
    }

    @Override
    public void onFailed(String message) {
        // Failures are only logged, so the user sees an empty page and an empty drawer.
        LogUtil.d(message);
    }

    @Override
    public Contract.IConractUsPresenter createPresenter() {
        return new ConractUsPresenter<>();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView when the screen goes, releasing its resources.
        webView.destroy();
    }

    //返回键优先回退网页历史，没有历史时才退出界面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 makes a held back key act only once, not on each repeat.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
        // Back is consumed here, held or not; every other key gets the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows a web page of records for the signed-in chat account. The account and token come from
 * EaseImSPUtil, and the business type ("code") and record id ("objId") come from the intent. While
 * building the page, it also sends a readAllMessage request whose result is only logged. The
 * WebView reports loading progress to a progress bar. The back key walks back through the page
 * history before closing the screen.
 */
package com.hyphenate.easeui.http;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.android.mymvp.base.util.log.LogUtil;
import com.hyphenate.easeui.R;
import com.superrtc.mediamanager.EMediaManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description 环信聊天视图页面
 *
 */
public class EaseWebViewActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ease_web_view);
        // init has to come before the getString calls below, which otherwise dereference unset
        // preferences.
        EaseImSPUtil.getInstance().init(this);

        // Either value may be null if never stored. String concatenation then puts the text "null"
        // into the URL.
        String imAccount = EaseImSPUtil.getInstance().getString("easemobAccount");
        String token = EaseImSPUtil.getInstance().getString("token");
        String  businessType =   getIntent().getStringExtra("code");
        String  applyId = getIntent().getStringExtra("objId");

        ProgressBar progressBar =  findViewById(R.id.progress_Bar);
        toolbar = findViewById(R.id.toolbar);

        findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initToolbar();
        // httpData runs before webView is looked up. It only sends the request and never touches
        // the WebView.
        httpData(token, imAccount, businessType );
        webView =  findViewById(R.id.easeWebView);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 means loading is done, so the bar is hidden. Any lower value shows
                // it with that progress.
                if(newProgress == 100){
                    progressBar.setVisibility(View.GONE);
                }else{
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());

        WebSettings webSetting = webView.getSettings();
        webSetting.setDomStorageEnabled(true);//开启DOM
        webSetting.setJavaScriptEnabled(true);//设置支持Javascript
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);//设置允许JS弹窗
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);

        // If either extra is missing, both are dropped. For example, code "2" with no objId loads
        // applyId= (empty) and businessType=0.
        if(TextUtils.isEmpty(businessType) || TextUtils.isEmpty(applyId)){
            webView.loadUrl(HttpHelper.BASE_H5_URL + "#/Record?applyId=&businessType=" + 0
                    + "&imAccount="+imAccount+"&token="+token);
            // The logged copy replaces the token with *** while the loaded URL carries the real
            // one.
            LogUtil.d(HttpHelper.BASE_H5_URL + "#/Record?applyId=&businessType=" + 0
                    + "&imAccount="+imAccount+"&token=***");
        }else{
            webView.loadUrl(HttpHelper.BASE_H5_URL + "#/Record?applyId=" + applyId + "&businessType=" + businessType
                    + "&imAccount="+imAccount+"&token="+token);
            LogUtil.d(HttpHelper.BASE_H5_URL + "#/Record?applyId=" + applyId + "&businessType=" + businessType
                    + "&imAccount="+imAccount+"&token=***");
        }

    }

    /**
     * 将该账号所有已结束的会话消息标记为已读
     */
    public void httpData(String token, String imAccount, String  businessType ){
        // code stays 0 when businessType is null or empty. Non-numeric text makes parseInt throw
        // NumberFormatException.
        int code = 0;
        if(!TextUtils.isEmpty(businessType)){
            code = Integer.parseInt(businessType);
        }
        // Ini must run first, since Getretrofit returns null until a client has been built.
        HttpHelper.Ini();
        MovieService movieService = HttpHelper.Getretrofit().create(MovieService.class);
        // enqueue runs off the main thread. Retrofit calls onResponse for any HTTP reply,
        // including error statuses, and onFailure only for network or conversion errors.
        movieService.getreadAllMessage(imAccount, code, token).enqueue(new Callback<CloseSessionBean>() {
            @Override
            public void onResponse(Call<CloseSessionBean> call, Response<CloseSessionBean> response) {
                LogUtil.d("=======================读取所有已结束的会话消息成功");
            }

            @Override
            public void onFailure(Call<CloseSessionBean> call, Throwable t) {
                t.printStackTrace();
                LogUtil.d("=======================读取所有已结束的会话消息失败");
            }
        });

    }

    /**
     * 沉浸式状态栏
     */
    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this, false);
        // The top padding is replaced, not added to, with the value from SystemUtils.getStateBar2,
        // while left, right and bottom padding are kept.
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(EMediaManager.getContext()), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    /**
     * Handles the back key only; other keys go to super. A first back press goes back in web
     * history, or finishes when there is none.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //捕获后退按钮
        if ((keyCode == KeyEvent.KEYCODE_BACK)
        && event.getRepeatCount() == 0) {
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();// 返回前一个页面
            } else {
                finish();
            }
        }
        // Back presses are always reported as handled, so repeated presses from a held key are
        // consumed without action. Other keys go to super.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying after super releases the WebView once the activity is torn down.
        webView.destroy();
    }

}

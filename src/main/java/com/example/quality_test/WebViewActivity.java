/*
 * Shows one in-app web page chosen by the launching intent's "key" extra, with a matching toolbar
 * title and, for some pages, a share sheet. initView runs initFindId, then initToolbar, then
 * initWeb, and that order matters because initFindId fills the view fields and caches the intent
 * and key the other two read. initWeb picks the title, builds or takes the page address, and loads
 * it. For shareable pages it passes the share data to onClick, which binds the share button to
 * dialogBottom. dialogBottom shows a bottom popup whose two buttons call WxManager.shareFriend
 * with different mode arguments, and back presses step through the WebView history before closing
 * the activity.
 */
package com.example.quality_test;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.mymvp.base.BaseActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.android.mymvp.base.util.log.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import zenraren.utils.SystemUtils;

import util.SPUtil;
import util.WindowUtils;

import wxapi.WxManager;

public class WebViewActivity extends BaseActivity {
    private WebView webView;
    /**
     * Launching intent, cached by initFindId so initWeb can read its extras; branches that call
     * getIntent() again get the same intent.
     */
    private Intent intent;
    /**
     * Value of the "key" extra, compared case-sensitively against fixed strings in initWeb; when
     * it is null or matches no branch, no page is loaded and no title is set.
     */
    private String key;
    private TextView title, shareIt;
    private Toolbar toolbar;

    @SuppressLint({"SetJavaScriptEnabled", "CheckResult"})
    @Override
    protected void initView() {
        // Must run before initWeb, which reads the stored token through the same SPUtil instance.
        SPUtil.getInstance().init(this);
        ImmersionModeUtil.setStatusBar(this, false);
        // Has to come first, since initToolbar uses toolbar and initWeb uses key, intent, title
        // and shareIt, all assigned here.
        initFindId();
        initToolbar();
        initWeb();
    }


    /**
     * webView 返回处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key acts, so holding the key doesn't pop several
        // history entries.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //如果按钮为返回按钮并且页面能够返回的话就执行后退操作，否则就关闭页面
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                //后退
            } else {
                finish();
            }
        }
        // Every back event is reported as handled, including repeats that did nothing, so the
        // default back handling never finishes the activity a second time; other keys go to the
        // superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }



    @SuppressLint("SetJavaScriptEnabled")
    private void initFindId() {
        intent = getIntent();
        key = intent.getStringExtra("key");
        webView = this.findViewById(R.id.problem_webview);
        ProgressBar progressBar = findViewById(R.id.progress_Bar);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());

        //基本设置
        WebSettings webSettings = webView.getSettings();
        // The built addresses put their route after '#', and only script running in the page can
        // act on it, so JavaScript and DOM storage stay enabled for these pages.
        webSettings.setDomStorageEnabled(true);
        //设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        // With the wide viewport, the page is laid out at its own viewport width, and overview
        // mode zooms it out so the whole width fits the screen.
        webSettings.setLoadWithOverviewMode(true);
        title = findViewById(R.id.toolbarTitle);
        toolbar = findViewById(R.id.toolbar);
        shareIt = findViewById(R.id.shareIt);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value, as on a new navigation, shows it
                // again with the current percentage.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }
        });
    }

    private void initWeb() {
        // Read once for all branches and appended as-is to the query of the pages that carry it.
        String token = SPUtil.getInstance().getString("token");
        // Any exception thrown in a branch is caught and ignored, so the steps after it in that
        // branch are skipped and the screen keeps whatever was already set.
        try {
            if (key != null) {
                // Each branch sets the title and loads one page. The shareable ones also show
                // shareIt and call onClick with the loaded address. Keys ending in "W" load the
                // "url" extra unchanged instead of building an address.
                if (key.equals("problem")) {
                    title.setText("常见问题详情");
                    shareIt.setVisibility(View.VISIBLE);
                    String id = intent.getStringExtra("id");
                    String shareTitle = intent.getStringExtra("title");

                    // Worked example: with id extra "7" the query reads id=7&token= followed by
                    // the stored token. A missing extra is concatenated by Java as the text null,
                    // giving id=null.
                    String url = "https://app.example/apph5/#/Commom?id=" + id + "&token=" + token;
                    webView.loadUrl(url);
                    // The share link is the same string that was loaded, token included.
                    onClick(shareTitle,"",url,"");
                } else if (key.equals("problemW")) {
                    title.setText("常见问题详情");
                    shareIt.setVisibility(View.VISIBLE);
                    String url = getIntent().getStringExtra("url");
                    String shareTitle = intent.getStringExtra("title");

                    String finalUrl = url;
                    webView.loadUrl(finalUrl);
                    onClick(shareTitle,"",finalUrl,"");
                } else if (key.equals("agreement")) {
                    title.setText("用户服务协议");
                    webView.loadUrl("https://app.example/apph5/#/Agreement?id=1");
                } else if (key.equals("homePop")) {
                    title.setText("最新通知");
                    // This branch takes its id from the "homeID" extra, not "id".
                    String id = getIntent().getStringExtra("homeID");
                    webView.loadUrl("https://app.example/apph5/#/Notice?id=" + id + "&token=" + token);
                } else if (key.equals("homePopW")) {
                    title.setText("最新通知");
                    String url = getIntent().getStringExtra("url");
                    webView.loadUrl(url);
                } else if (key.equals("homeBanner")) {
                    title.setText("详情");
                    shareIt.setVisibility(View.VISIBLE);
                    // The banner id is read from an extra named "homeBanner", and the "image"
                    // extra becomes the share thumbnail.
                    String id = intent.getStringExtra("homeBanner");
                    String url = "https://app.example/apph5/#/Rotation?id=" + id;
                    String shareTitle = intent.getStringExtra("title");
                    String img = intent.getStringExtra("image");
                    String finalUrl1 = url;
                    webView.loadUrl(finalUrl1);
                    LogUtil.d(finalUrl1);
                    onClick(shareTitle,"",finalUrl1,img);
                } else if (key.equals("privacypolicy")) {
                    title.setText("隐私政策");
                    String url = "https://app.example/apph5/#/Privacypolicy?id=1";
                    webView.loadUrl(url);
                } else if (key.equals("sample")) {
                    title.setText("送样通知详情");
                    String id = intent.getStringExtra("id");
                    String sampleUrl = intent.getStringExtra("url");
                    // The "url" extra is appended as the noticeUrl parameter exactly as received,
                    // with no encoding.
                    String url = "https://app.example/apph5/#/Delivery?id=" + id + "&token=" + token + "&noticeUrl=" + sampleUrl;
                    webView.loadUrl(url);
                } else if (key.equals("factory")) {
                    title.setText("工厂检查通知详情");
                    String id = intent.getStringExtra("id");
                    String sampleUrl = intent.getStringExtra("url");
                    String url = "https://app.example/apph5/#/Factory?id=" + id + "&token=" + token + "&noticeUrl=" + sampleUrl;
                    webView.loadUrl(url);
                } else if (key.equals("fee")) {
                    title.setText("费用结算通知详情");
                    String id = intent.getStringExtra("id");
                    String sampleUrl = intent.getStringExtra("url");
                    String url = "https://app.example/apph5/#/Charge?id=" + id + "&token=" + token + "&noticeUrl=" + sampleUrl;
                    webView.loadUrl(url);
                    // The logged address is the loaded one with the token parameter left out.
                    LogUtil.d("https://app.example/apph5/#/Charge?id=" + id + "&noticeUrl=" + sampleUrl);
                } else if (key.equals("apply")) {
                    title.setText("认证申请通知详情");
                    String id = intent.getStringExtra("id");
                    String sampleUrl = intent.getStringExtra("url");
                    // The "noticeType" extra picks the page. Only "102" also passes the id, and a
                    // null or unlisted type leaves the page unloaded even though the title was
                    // already set.
                    String type = getIntent().getStringExtra("noticeType");
                    LogUtil.d(sampleUrl + "   ====" + type);
                    if (type != null) {
                        if (type.equals("102")) {
                            webView.loadUrl("https://app.example/apph5/#/Authentication?id=" + id + "&token=" + token + "&noticeUrl=" + sampleUrl);
                        } else if (type.equals("103")) {
                            webView.loadUrl("https://app.example/apph5/#/AssPlan?token=" + token + "&noticeUrl=" + sampleUrl);
                        } else if (type.equals("1041")) {
                            webView.loadUrl("https://app.example/apph5/#/OpeningCQC?token=" + token + "&noticeUrl=" + sampleUrl);
                        } else if (type.equals("1042")) {
                            webView.loadUrl("https://app.example/apph5/#/OpeningLAB?token=" + token + "&noticeUrl=" + sampleUrl);
                        } else if (type.equals("107")) {
                            webView.loadUrl("https://app.example/apph5/#/Receipt?token=" + token + "&noticeUrl=" + sampleUrl);
                        } else if (type.equals("108")) {
                            webView.loadUrl("https://app.example/apph5/#/Problem?token=" + token + "&noticeUrl=" + sampleUrl);
                        } else if (type.equals("109")) {
                            webView.loadUrl("https://app.example/apph5/#/Rectify?token=" + token + "&noticeUrl=" + sampleUrl);
                        } else if (type.equals("115")) {
                            webView.loadUrl("https://app.example/apph5/#/Report?token=" + token + "&noticeUrl=" + sampleUrl);
                            // As in the fee branch, the log line leaves out the token.
                            LogUtil.d("https://app.example/apph5/#/Report?noticeUrl=" + sampleUrl);
                        } else if (type.equals("116")) {
                            webView.loadUrl("https://app.example/apph5/#/SampleSupply?token=" + token + "&noticeUrl=" + sampleUrl);
                        }
                    }
                } else if (key.equals("certi")) {
                    title.setText("证书处理通知详情");
                    String id = intent.getStringExtra("id");
                    String sampleUrl = intent.getStringExtra("url");
                    String url = "https://app.example/apph5/#/Certificate?id=" + id + "&token=" + token + "&noticeUrl=" + sampleUrl;
                    webView.loadUrl(url);
                } else if (key.equals("post")) {
                    title.setText("邮寄通知");
                    String id = intent.getStringExtra("id");
                    String url = "https://app.example/apph5/#/Mail?id=" + id + "&token=" + token;
                    webView.loadUrl(url);
                } else if (key.equals("news")) {
                    title.setText("最新资讯详情");
                    shareIt.setVisibility(View.VISIBLE);
                    // News pages take their id from the "newId" extra and are loaded without a
                    // token.
                    String id = intent.getStringExtra("newId");
                    String shareTitle = intent.getStringExtra("title");
                    String url = "https://app.example/apph5/#/Consulting?id=" + id;
                    webView.loadUrl(url);
                    String finalUrl = url;
                    LogUtil.d(finalUrl);
                    onClick(shareTitle,"",finalUrl,"");
                } else if (key.equals("system")) {
                    title.setText("系统通知详情");
                    String id = intent.getStringExtra("id");
                    String url = "https://app.example/apph5/#/System?id=" + id + "&token=" + token;
                    webView.loadUrl(url);
                } else if (key.equals("solve")) {
                    title.setText("知识园地详情");
                    shareIt.setVisibility(View.VISIBLE);
                    String id = intent.getStringExtra("id");
                    String shareTitle = intent.getStringExtra("title");
                    String url = "https://app.example/apph5/#/Solve?id=" + id;
                    webView.loadUrl(url);
                    String finalUrl2 = url;
                    onClick(shareTitle,"",finalUrl2,"");
                } else if (key.equals("solveW")) {
                    title.setText("知识园地详情");
                    shareIt.setVisibility(View.VISIBLE);
                    String url = intent.getStringExtra("url");
                    String shareTitle = intent.getStringExtra("title");
                    String finalUrl2 = url;
                    webView.loadUrl(finalUrl2);
                    onClick(shareTitle,"",finalUrl2,"");
                } else if (key.equals("enterprise")) {
                    title.setText("企业文化详情");
                    shareIt.setVisibility(View.VISIBLE);
                    String id = intent.getStringExtra("id");
                    String shareTitle = intent.getStringExtra("title");
                    String image = intent.getStringExtra("image");

                    String url = "https://app.example/apph5/#/Enterprise?id=" + id;
                    webView.loadUrl(url);
                    String finalUrl2 = url;
                    // Both calls differ only when image is null: TextUtils.isEmpty treats null as
                    // empty, so a null image is replaced by "" before reaching the share dialog.
                    if (!TextUtils.isEmpty(image)) {
                        onClick(shareTitle,"",finalUrl2,image);
                    } else {
                        onClick(shareTitle,"",finalUrl2,"");
                    }
                } else if (key.equals("Business")) {
                    title.setText("业务介绍详情");
                    shareIt.setVisibility(View.VISIBLE);
                    String id = intent.getStringExtra("id");
                    String shareTitle = intent.getStringExtra("title");
                    String imgUrl = intent.getStringExtra("image");

                    String url = "https://app.example/apph5/#/Business?id=" + id;
                    webView.loadUrl(url);
                    String finalUrl2 = url;
                    onClick(shareTitle,"",finalUrl2,imgUrl);
                } else if (key.equals("Elite")) {
                    shareIt.setVisibility(View.VISIBLE);
                    title.setText("精英团队详情");
                    // The id comes from the "Elite" extra. This branch and cooperative are the
                    // ones that pass a description ("desc") to the share.
                    String id = intent.getStringExtra("Elite");
                    String shareTitle = intent.getStringExtra("title");
                    String desc = intent.getStringExtra("desc");
                    String image = intent.getStringExtra("image");

                    String url = "https://app.example/apph5/#/Elite?id=" + id;
                    webView.loadUrl(url);
                    String finalUrl2 = url;
                    onClick(shareTitle,desc,finalUrl2,image);
                } else if (key.equals("system_url")) {
                    title.setText("系统通知详情");
                    // The extra name "exteranalUrl" must match the sender's spelling exactly, or
                    // the lookup returns null.
                    String url = intent.getStringExtra("exteranalUrl");
                    webView.loadUrl(url);
                    LogUtil.d(url);
                } else if (key.equals("record")) {
                    title.setText("聊天记录");
                    // The chat record page is addressed by the "sessionId" extra plus the token.
                    String id = intent.getStringExtra("sessionId");
                    String url = "https://app.example/apph5/#/Record?id=" + id + "&token=" + token;
                    webView.loadUrl(url);
                } else if (key.equals("homeBannerW")) {
                    title.setText("详情");
                    shareIt.setVisibility(View.VISIBLE);
                    String url = intent.getStringExtra("url");
                    String shareTitle = intent.getStringExtra("title");
                    String img = intent.getStringExtra("image");

                    String finalUrl5 = url;
                    LogUtil.d(finalUrl5);
                    webView.loadUrl(finalUrl5);
                    onClick(shareTitle,"",finalUrl5,img);
                } else if (key.equals("newsW")) {
                    title.setText("最新资讯详情");
                    shareIt.setVisibility(View.VISIBLE);
                    String url = intent.getStringExtra("url");
                    String shareTitle = intent.getStringExtra("title");

                    String finalUrl2 = url;
                    webView.loadUrl(finalUrl2);
                    onClick(shareTitle,"",finalUrl2,"");
                } else if (key.equals("cooperative")) {
                    title.setText("合作伙伴详情");
                    shareIt.setVisibility(View.VISIBLE);
                    String id = intent.getStringExtra("id");
                    String url = "https://app.example/apph5/#/Cooperative?id=" + id;
                    // A description is shared here, but no image, so the first share button takes
                    // Glide's failure path, if the empty string fails to load, and shares without
                    // a thumbnail.
                    String shareTitle = getIntent().getStringExtra("title");
                    String desc = getIntent().getStringExtra("desc");

                    String finalUrl6 = url;
                    webView.loadUrl(finalUrl6);
                    onClick(shareTitle,desc,finalUrl6,"");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces any earlier listener on shareIt and captures the four values at call time. Each
     * branch calls it at most once, so later taps always share what the branch passed.
     */
    public void onClick(String shareTitle, String desc, String url, String img) {
        shareIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBottom(shareTitle, desc, url, img);
            }
        });
    }

    @Override
    public int initLayout() {
        // Supplies the layout that BaseActivity inflates, so the ids looked up in initFindId must
        // exist in it.
        return R.layout.activity_service_web;
    }

    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this, false);
        // Only the top padding is replaced, by the value from SystemUtils.getStateBar2, so the
        // toolbar contents sit below the status bar; the other three sides keep their padding.
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        // The navigation icon closes the activity directly, without stepping back through the web
        // history as the back key does.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after the superclass teardown to release the WebView.
        webView.destroy();
    }

    /**
     * Each tap inflates a new popup, so no popup state survives between taps; the share values
     * arrive from the listener set in onClick.
     */
    public void dialogBottom(String shareTitle, String desc, String url, String img) {
        View view = LayoutInflater.from(WebViewActivity.this).inflate(R.layout.webview_dialog_bottom, null);
        // The popup spans the screen width and is only as tall as its content.
        PopupWindow popWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Restores full brightness on every dismissal, whether from a share button or a touch
        // outside, undoing the 0.5 alpha set before showing.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //在这里执行屏幕变亮
                WindowUtils.setBackgroundAlpha(WebViewActivity.this, 1.0f);
            }
        });
        //设置背景颜色透明
        ColorDrawable cd = new ColorDrawable();
        // The background drawable is set together with focusable so that touches outside the popup
        // and the back key close it.
        popWindow.setBackgroundDrawable(cd);
        //设置可以点击
        popWindow.setTouchable(true);
        //设置可以获取焦点
        popWindow.setFocusable(true);
        //背景变暗
        WindowUtils.setBackgroundAlpha(WebViewActivity.this, 0.5f);
        //显示在底部
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //设置popwindow里面的点击事件
        view.findViewById(R.id.wxBuddy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Glide decodes the image asynchronously. The popup stays open until either
                // callback runs, and both callbacks share and dismiss, so a failed image still
                // shares without a thumbnail.
                Glide.with(WebViewActivity.this)
                        .asBitmap()
                        .load(img)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // The mode argument here is "1", while the other button passes
                                // "2".
                                WxManager.shareFriend(WebViewActivity.this, shareTitle, desc, url, "1", resource);
                                popWindow.dismiss();
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                WxManager.shareFriend(WebViewActivity.this, shareTitle, desc, url, "1", null);
                                popWindow.dismiss();
                            }
                        });
            }
        });
        // This button shares at once with mode "2" and no bitmap, skipping the image load
        // entirely.
        view.findViewById(R.id.wxFriends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxManager.shareFriend(WebViewActivity.this, shareTitle, desc, url, "2",null);
                popWindow.dismiss();
            }
        });
    }
}

/*
 * Screen for getting one electronic certificate, either as a downloaded file link in a chosen
 * language or sent to an email address. initView reads the intent extras and wires the views, and
 * every button click goes through onClick. onClick fills a request map and calls the presenter's
 * getData with an endpoint path; the answer comes back in onSuccess, keyed by that same path, or
 * in onFailed. The email path takes three steps: the post button stores the address and opens a
 * confirmation popup, the popup's yes button sends the request, and a successful reply saves the
 * address so the input is pre-filled next time.
 */
package fragment.home;

import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;

import fragment.home.bean.DownLoadFileBean;
import fragment.home.mvp.E_CertPresenter;

import http.Contract;

import java.util.HashMap;
import java.util.Map;

import zenraren.utils.SystemUtils;

import util.HttpMessageCode;
import util.LoadingView;
import util.SPUtil;
import util.WindowUtils;

public class E_CertActivity<T> extends BaseMvpActivity<Contract.IDownLoadFilePresenter> implements Contract.IDownLoadFileView<T> {

    private Intent intent;
    /**
     * Both values are filled from intent extras in initView; objID identifies the certificate in
     * every request.
     */
    private String objID, ecert;//objid  Ecert
    /**
     * Both download buttons reuse this one map and overwrite the same three keys on each click.
     */
    private Map<String, Object> map = new HashMap<>();
    private LoadingView loadingView;
    private TextView textView;
    /**
     * This is the "tag" extra. It decides which download buttons are shown and is sent unchanged
     * as the language of the email request.
     */
    private String tag;
    private EditText edMailbox;
    private View popView;
    private PopupWindow popWindow;
    private ImageView delEditText;
    /**
     * This map is kept apart from map and is only used for the email request.
     */
    private Map<String, Object> hashMap = new HashMap<>();
    private String email;
    private Toolbar toolbar;
    private DownloadManager downloadManager;
    private long id;

    @Override
    public int initLayout() {
        return R.layout.activity_e__cert;
    }

    @Override
    protected void initView() {
        //获取ecert
        intent = getIntent();
        ecert = intent.getStringExtra("Ecert");
        objID = intent.getStringExtra("eCertObjID");

        loadingView = new LoadingView();
        // Must run before initToolbar, because toolbar is first assigned at the end of initFindId.
        initFindId();
        initToolbar();

        SPUtil.getInstance().getString("objId");

    }

    private void initFindId() {
        ImageView downloadEnglish = findViewById(R.id.download_english);
        ImageView downloadChinese = findViewById(R.id.download_chinese);
        //清空输入框
        delEditText = findViewById(R.id.delEditText);
        delEditText.setOnClickListener(this::onClick);
        //邮箱号
        edMailbox = findViewById(R.id.ed_mailbox);
        String edMailboxString = SPUtil.getInstance().getString("edMailbox");
        // A value saved by an earlier successful email request. When one exists, the clear button
        // is shown with it.
        if (edMailboxString != null) {
            edMailbox.setText(edMailboxString);
            delEditText.setVisibility(View.VISIBLE);
        }
        ImageView eCertPost = findViewById(R.id.e_cert_post);

        downloadEnglish.setOnClickListener(this::onClick);
        downloadChinese.setOnClickListener(this::onClick);
        edMailbox.setOnClickListener(this::onClick);
        eCertPost.setOnClickListener(this::onClick);
        textView = findViewById(R.id.textView155);
        tag = intent.getStringExtra("tag");
        // "1" hides the English button but keeps its space, "2" does the same for the Chinese
        // button, "0" removes both buttons and the text label, and "3" shows both. Any other value
        // leaves the layout's own visibility.
        if (tag.equals("1")) {
            downloadEnglish.setVisibility(View.INVISIBLE);
        } else if (tag.equals("2")) {
            downloadChinese.setVisibility(View.INVISIBLE);
        } else if (tag.equals("0")) {
            downloadEnglish.setVisibility(View.GONE);
            downloadChinese.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        } else if (tag.equals("3")) {
            downloadEnglish.setVisibility(View.VISIBLE);
            downloadChinese.setVisibility(View.VISIBLE);
        }
        toolbar = findViewById(R.id.toolbar);
    }

    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this, false);
        // Only the top padding changes: it is set to the value from SystemUtils.getStateBar2, and
        // the other sides keep their layout values.
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener(view -> finish());
    }


    /**
     * Shared by every listener in initFindId through method references; it picks the action by
     * view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delEditText:
                edMailbox.setText("");
                delEditText.setVisibility(View.GONE);
                break;
            case R.id.download_english:
                // The English button sends language "1" and the Chinese button sends "0"; both
                // send type "0". The loading view stays up until onSuccess or onFailed cancels it.
                map.put("language", "1");
                map.put("objID", objID);
                map.put("type", "0");
                LogUtil.d(objID);
                valid = true;
                mPresenter.getData("api/business/business/app/mycerti/downLoadFile", map);
                loadingView.loadingShow(this);
                break;
            case R.id.download_chinese:
                map.put("language", "0");
                map.put("objID", objID);
                LogUtil.d(objID);
                map.put("type", "0");
                valid = true;
                mPresenter.getData("api/business/business/app/mycerti/downLoadFile", map);
                loadingView.loadingShow(this);
                break;
            case R.id.e_cert_post:
                // The trimmed address is kept in a field because the popup title, the email
                // request and the saved address all read it later. The save uses whatever email
                // holds when the response arrives.
                email = edMailbox.getText().toString().trim();
                if (!TextUtils.isEmpty(email)) {
                    delEditText.setVisibility(View.VISIBLE);
                    showLongPopupWindows();
                } else {
                    showHint("请输入您的电子邮箱");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the first failure of a burst is passed to HttpMessageCode. The flag is set back to true
     * when the user sends a new request.
     */
    boolean valid = true;

    @Override
    public void onSuccess(String method, T result) {
        // The method string must match the endpoint path passed to getData exactly, or the reply
        // is ignored. Both branches cast the result to DownLoadFileBean.
        if (method.equals("api/business/business/app/mycerti/downLoadFile")) {
            DownLoadFileBean downLoadFileBean = (DownLoadFileBean) result;
            if (downLoadFileBean.getCode() == 0) {
                String url = downLoadFileBean.getData();
                // The returned data is treated as a file link only if it contains "pdf". For
                // example, ".../cert.pdf" is handed to ACTION_VIEW so another app can open it,
                // while any other value shows the not-yet-generated hint.
                if (url.contains("pdf")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    loadingView.loadingCancel();
                } else {
                    showHint("暂时还未生成电子证书");
                    loadingView.loadingCancel();
                }
            } else {
                // A nonzero code shows the server's own message.
                showHint(downLoadFileBean.getMsg());
                loadingView.loadingCancel();
            }
        } else if (method.equals("api/business/business/app/mycerti/email")) {
            DownLoadFileBean downLoadFileBean = (DownLoadFileBean) result;
            // Only code 0 is handled here; any other code shows nothing. No loading view was shown
            // for the email request, so none is cancelled.
            if (downLoadFileBean.getCode() == 0) {
                showHint("已发送到邮箱");
                SPUtil.getInstance().putString("edMailbox", email);
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // Any failure stops the loading view a download showed.
        loadingView.loadingCancel();
        if (valid) {
            HttpMessageCode.httpCode(msg, this);
            valid = false;
        }
    }

    @Override
    public Contract.IDownLoadFilePresenter createPresenter() {
        // The base activity calls this to create the presenter that onClick and the popup use as
        // mPresenter.
        return new E_CertPresenter<>();
    }


    /**
     * Builds a new popup on each call. It dims the window to half alpha, and the dismiss listener
     * restores full alpha, so every way of closing the popup undoes the dimming.
     */
    public void showLongPopupWindows() {
        popView = LayoutInflater.from(this).inflate(R.layout.e_cert_download, null);
        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //                    添加pop窗口关闭事件
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setBackgroundAlpha(E_CertActivity.this, 1.0f);
            }
        });
        // A non-null background drawable together with focusable lets a tap outside or the back
        // key dismiss the popup.
        popWindow.setBackgroundDrawable(new ColorDrawable());
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);
        WindowUtils.setBackgroundAlpha(this, 0.5f);
        // Anchored on the activity's window; popView is not attached yet and has no window token.
        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        TextView pop_title = popView.findViewById(R.id.pop_title);
        // Shows the address being confirmed; it is set after showing, since the views only exist
        // once the layout is inflated.
        pop_title.setText(email);
        TextView inform_pop_dissmiss = popView.findViewById(R.id.inform_pop_dissmi);
        inform_pop_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        TextView inform_pop_yes = popView.findViewById(R.id.inform_pop_yes);
        inform_pop_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hashMap.put("email", email);
                // Unlike the download requests, language here is the raw tag extra rather than a
                // button choice.
                hashMap.put("language", tag);
                hashMap.put("objID", objID);
                valid = true;
                mPresenter.getData("api/business/business/app/mycerti/email", hashMap);
                popWindow.dismiss();

            }
        });
    }


}

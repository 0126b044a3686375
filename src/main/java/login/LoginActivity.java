/*
 * Runs a two-step login by phone and verification code, then signs in to chat and opens the home
 * screen. Tapping "obtain" checks the phone format and shows a captcha. A passed captcha sends the
 * phone and captcha result to request an SMS code. Tapping login sends the phone and code; the
 * reply is a list of business accounts shown in a bottom popup. Picking one sends the final select
 * request, whose reply stores the token and chat credentials. The phone and code are kept in the
 * `name` and `password` fields and reused by later steps, so those steps must run in this order.
 */
package login;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.MainActivity;
import com.example.quality_test.R;
import com.example.quality_test.WebViewActivity;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.http.EaseImSPUtil;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import http.Contract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import util.HttpMessageCode;
import util.LoadingView;
import util.SPUtil;
import util.WindowUtils;

public class LoginActivity<T> extends BaseMvpActivity<Contract.ILoginCodePresenter> implements Contract.ILoginCodeView<T> {
    private ImageView mLoginFinish, mLoginHome, mCheckImg;
    private CaptchaListener captchaListener;
    private CaptchaConfiguration.LangType langType = CaptchaConfiguration.LangType.LANG_ZH_CN;
    private final Context context = LoginActivity.this;
    private EditText mEditName, mEditPassWord;
    /**
     * Request body for the captcha-backed SMS-code request; it is kept as a field, so each request
     * overwrites the same two keys.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Request body for submitting phone and code, reused the same way across taps.
     */
    private Map<String, Object> hashMap = new HashMap<>();
    /**
     * Last phone and code read from the inputs in onClick; the captcha listener and the popup item
     * click read these fields later instead of the inputs.
     */
    private String name, password;
    private String easemobAccount;
    private String easemobPassword;
    private PopupWindow popWindow;
    private View mLoginBottomView, popView;
    private LoginBottomAdapter loginBottomAdapter;
    /**
     * Account list from the verify reply; a popup row's position indexes straight into this list
     * on click.
     */
    private List<LoginBottomListBean.DataBean> data;
    private Intent intent;
    private TextView mLoginBottomText, mLoginObtain;
    private ImageView mLoginBottomVis;
    private MyCountDownTimer myCountDownTimer;
    private LoadingView loadingView;
    /**
     * Overlay button that covers the code button while no phone was prefilled, showing a hint on
     * tap; it is hidden once an SMS code is sent.
     */
    private Button passView;

    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        loadingView = new LoadingView();
        ImmersionModeUtil.setStatusBar(this, false);
        initFindId();
    }

    private void initFindId() {

        mLoginFinish = findViewById(R.id.login_finish);
        mLoginFinish.setOnClickListener(this::onClick);

        mLoginHome = findViewById(R.id.login_home);
        mLoginHome.setOnClickListener(this::onClick);

        mEditName = findViewById(R.id.editText_Name);
        mEditPassWord = findViewById(R.id.editText_password);

        mCheckImg = findViewById(R.id.login_check);
        mCheckImg.setOnClickListener(this::onClick);

        TextView mLoginUserService = findViewById(R.id.login_user_service);
        TextView mLoginDeclaration = findViewById(R.id.login_declaration);
        mLoginUserService.setOnClickListener(this::onClick);
        mLoginDeclaration.setOnClickListener(this::onClick);

        mLoginBottomView = findViewById(R.id.login_bottom_view);
        mLoginBottomVis = findViewById(R.id.login_bottom_vis);
        mLoginBottomVis.setOnClickListener(this::onClick);
        mLoginBottomText = findViewById(R.id.login_bottom_text);
        // Alpha 80 of 255 makes the bottom bar's background translucent.
        mLoginBottomView.getBackground().setAlpha(80);
        mLoginObtain = findViewById(R.id.login_Obtain);
        mLoginObtain.setOnClickListener(this::onClick);
        // One intent is shared by both agreement links; each click overwrites its "key" extra
        // before starting the web page.
        intent = new Intent(this, WebViewActivity.class);
        passView = findViewById(R.id.passView);
        // 判断输入框是否为空
        mEditName.getText().toString().trim();
        // Callers can pass main="1" with a "phone" extra to prefill the phone field.
        String main = getIntent().getStringExtra("main");
        if (main != null) {
            if (main.equals("1")) {
                String phone = getIntent().getStringExtra("phone");
                mEditName.setText(phone);
            }
        }
        // Visibility is decided once here from the prefilled text, not as the user types.
        if (mEditName.getText().toString().trim().isEmpty()) {
            //  验证码按钮变灰
            passView.setVisibility(View.VISIBLE);
            passView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHint("请输入手机号获取验证码");
                }
            });
        } else {
            passView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListener() {
        // 60 000 ms total with 1 000 ms ticks gives a 60-second resend lock. initcaption builds
        // the listener that loginHome later passes to the captcha config.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        initcaption();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // With no stored token the user is not logged in, so the home screen is restarted as the
        // root of a fresh task after the normal back handling.
        if (TextUtils.isEmpty(SPUtil.getInstance().getString("token"))) {
            //清空任务栈后回到首页
            Intent intent = new Intent(LoginActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_finish:
                // 未登录时返回首页，否则关闭页面
                if (TextUtils.isEmpty(SPUtil.getInstance().getString("token"))) {
                    //清空任务栈后回到首页
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    finish();
                }


                break;
            case R.id.login_home:
                name = mEditName.getText().toString().trim();
                password = mEditPassWord.getText().toString().trim();
                // Both the phone and the code must be non-empty before the agreement check is
                // reached.
                if (!(name.isEmpty() || password.isEmpty())) {
                    // The agreement checkbox's selected state gates the request; unchecked shows a
                    // hint and sends nothing.
                    if (mCheckImg.isSelected()) {
                        mCheckImg.setSelected(true);
                        mLoginHome.setBackgroundResource(R.mipmap.icon_login_true);
                        hashMap.put("phoneNum", name);
                        hashMap.put("verifyCode", password);
                        // The reply arrives in onSuccess under "api/sys/app/login/verify" and
                        // opens the account popup.
                        mPresenter.getData("api/sys/app/login/verify", hashMap);
                        loadingView.loadingShow(LoginActivity.this);
                    } else {
                        mCheckImg.setSelected(false);
                        mLoginHome.setBackgroundResource(R.mipmap.icon_login_fales);
                        showHint("请勾选用户协议");
                    }

                } else {
                    showHint("手机号或验证码不能为空");
                }

                break;
            case R.id.login_check:
                // Toggles the agreement state and swaps the login button image to match, so the
                // button always reflects the checkbox.
                if (v.isSelected()) {
                    mCheckImg.setSelected(false);
                    mLoginHome.setBackgroundResource(R.mipmap.icon_login_fales);
                } else {
                    mCheckImg.setSelected(true);
                    mLoginHome.setBackgroundResource(R.mipmap.icon_login_true);
                }
                break;
            case R.id.login_user_service:
                intent.putExtra("key", "agreement");
                startActivity(intent);
                break;
            case R.id.login_declaration:
                intent.putExtra("key", "privacypolicy");
                startActivity(intent);
                break;
            case R.id.login_Obtain:
                name = mEditName.getText().toString().trim();
                boolean isMobile = isMobile(name);
                // An empty phone gets its own message even though it would also fail the format
                // check computed just above.
                if (name.isEmpty()) {
                    showHint("手机号不能为空");
                    return;
                } else {
                    if (!isMobile) {
                        showHint("手机号格式错误");
                        return;
                    }
                }
                // A captcha must pass before any code request is sent; the request itself is made
                // from the listener.
                loginHome();
                break;
            case R.id.login_bottom_vis:
                mLoginBottomText.setVisibility(View.GONE);
                mLoginBottomView.setVisibility(View.GONE);
                mLoginBottomVis.setVisibility(View.GONE);
                break;
        }
    }

    public void loginHome() {

        // Built fresh on each tap with the listener from initcaption, so initListener must have
        // run first.
        CaptchaConfiguration config = new CaptchaConfiguration.Builder()
                .captchaId("YOUR_CAPTCHA_ID")
                .listener(captchaListener)
                .mode(CaptchaConfiguration.ModeType.MODE_CAPTCHA)
                .languageType(langType)
                .debug(true)
                .position(-1, -1, 0, 0)
                .backgroundDimAmount(0.5f)
                .build(context);
        Captcha.getInstance().init(config).validate();
    }

    private void initcaption() {

        captchaListener = new CaptchaListener() {

            // A non-empty validate token means the captcha passed; it is sent with the phone saved
            // in `name` to request the SMS code, and the reply is handled in onSuccess.
            @Override
            public void onValidate(String result, String validate, String message) {
                //validate 参数即验证结果
                if (!TextUtils.isEmpty(validate)) {
                    map.put("phoneNumber", name);
                    map.put("necaptchaValidate", validate);
                    mPresenter.getData("api/sys/app/login/getVerifyCode", map);
                    loadingView.loadingShow(LoginActivity.this);
                } else {
                    Toast.makeText(getApplicationContext(), "验证失败", Toast.LENGTH_LONG).show();
                    LogUtil.d(message);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Only logged; no loading view was shown before the captcha, so there is nothing
                // to cancel here.
                Log.e("Captcha", "验证出错，错误码:" + errorCode + " 错误信息:" + errorMessage);
            }

            @Override
            public void onClose(Captcha.CloseType closeType) {


            }

            @Override
            public void onReady() {

            }
        };
    }

    public void loginBottom() {
        // A new popup and adapter are built on every successful verify reply.
        popView = LayoutInflater.from(this).inflate(R.layout.login_bottom_list, null);
        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //关闭时恢复窗口背景透明度
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override

            public void onDismiss() {

                // Undoes the 0.5 dim applied before showing, however the popup is dismissed.
                WindowUtils.setBackgroundAlpha(LoginActivity.this, 1.0f);

            }

        });
        popWindow.setBackgroundDrawable(new ColorDrawable());
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);

        //显示时让背景变暗
        WindowUtils.setBackgroundAlpha(LoginActivity.this, 0.5f);
        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        ImageView mBottomClose = popView.findViewById(R.id.login_bottom_quxiao);
        mBottomClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
        RecyclerView recyclerView = popView.findViewById(R.id.recyclerView);
        // Built from the current `data`; onSuccess then hands the same list to setNewData.
        loginBottomAdapter = new LoginBottomAdapter(data);
        // View type 0 matches what DataBean.getItemType always returns.
        loginBottomAdapter.addLayout(R.layout.login_bottom_list_adapter, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(loginBottomAdapter);
        loginBottomAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LoginBottomListBean.DataBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<LoginBottomListBean.DataBean> adapter, View view, int position) {
                String region = getIntent().getStringExtra("homeMap");
                String code = getIntent().getStringExtra("homeMapCode");
                // Region and region code come from the launching intent; either one missing or
                // empty falls back to its fixed default.
                String homeMapCode = TextUtils.isEmpty(code) ? "101000" : code;
                String homeMap = TextUtils.isEmpty(region) ? "北京市" : region;
                // `data` is the list from the verify reply, so the position maps straight to the
                // chosen account.
                String businessAccount = data.get(position).getBusinessAccount();
                Map<String, Object> map = new HashMap<>();
                map.put("phoneNum", name);
                map.put("verifyCode", password);
                map.put("userID", businessAccount);
                map.put("machine", android.os.Build.MODEL);          //手机型号
                map.put("region", homeMap);                          //地区
                map.put("userRegionCode", homeMapCode);                          //地区码
                // If the Wi-Fi lookup throws, the error text is sent as loginIp.
                map.put("loginIp", getLocalIpAddress(LoginActivity.this));
                LogUtil.d(android.os.Build.MODEL);
                LogUtil.d(homeMap);
                LogUtil.d(homeMapCode);
                LogUtil.d(getLocalIpAddress(LoginActivity.this));
                // Sends phone, code, chosen account, device model, region and IP; the reply in
                // onSuccess stores the session and opens home.
                mPresenter.getData("api/sys/app/login/select", map);
                loadingView.loadingShow(LoginActivity.this);
            }
        });
    }

    /**
     * 获取本机ip地址，并以字符串形式返回
     */
    public static String getLocalIpAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // The Wi-Fi IP comes as an int with the first address byte in the lowest 8 bits.
            int ipAddress = wifiInfo.getIpAddress();
            return int2ip(ipAddress);

        } catch (Exception e) {
            // Errors are returned as a message string rather than thrown, so callers always get a
            // String.
            return " 获取IP出错鸟!!!!请保证是WIFI,或者请重新打开网络!\n" + e.getMessage();
        }

    }

    public static String int2ip(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        // The shift keeps the sign bit, but masking with 0xFF leaves only the top byte, so values
        // stay 0–255.
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    @Override
    public void onSuccess(String whichApi, T result) {
        // The presenter passes back the same API path it was called with, and each branch casts
        // the result to that API's reply type.
        if (whichApi.equals("api/sys/app/login/getVerifyCode")) {
            LoginCodeBean data = (LoginCodeBean) result;
            // Code 0 means the SMS was sent; only then does the overlay hide and the 60 s lock
            // start.
            if (data.getCode() == 0) {
                showHint("获取验证码成功");
                passView.setVisibility(View.GONE);
                myCountDownTimer.start();

                loadingView.loadingCancel();
            } else {
                loadingView.loadingCancel();
                showHint(data.getMsg());
            }
        } else if (whichApi.equals("api/sys/app/login/verify")) {
            LoginBottomListBean data = (LoginBottomListBean) result;
            // A null list leaves the popup closed and only stops the loading view.
            this.data = data.getData();
            if (this.data != null) {
                loginBottom();
                loginBottomAdapter.setNewData(this.data);
                loadingView.loadingCancel();
            } else {
                loadingView.loadingCancel();
            }
        } else if (whichApi.equals("api/sys/app/login/select")) {
            SelectLoginBean bean = (SelectLoginBean) result;
            if (bean.getCode() == 0) {
                SelectLoginBean.DataBean data = bean.getData();
                String phoneName = mEditName.getText().toString().trim();
                easemobAccount = data.getEasemobAccount();
                easemobPassword = data.getEasemobPassword();
                // Chat credentials are saved for later use and also read by signin just below.
                SPUtil.getInstance().putString("easemobAccount", easemobAccount);
                SPUtil.getInstance().putString("easemobPassword", easemobPassword);
                //直接存token,环信用的工具类存的token
                String token = data.getToken();
                EaseImSPUtil.getInstance().init(this);
                // The token goes to both the chat library's store and the app store; the app copy
                // is what onBackPressed and the close button check.
                EaseImSPUtil.getInstance().putString("token", token);
                SPUtil.getInstance().putString("token", token);
                SPUtil.getInstance().putString("entcname", data.getBusinessLoginid());
                SPUtil.getInstance().putString("loginPhoneNum", phoneName);
                // Chat login runs asynchronously; the home screen starts without waiting for its
                // result.
                signin();
                startActivity(new Intent(LoginActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK));
                loadingView.loadingCancel();

            } else {
                loadingView.loadingCancel();
                showHint(String.valueOf(bean.getMsg()));
            }
        }

    }

    @Override
    public void onFailed(String message) {
        // Messages containing "401" are taken as a JSON body whose "msg" is shown; if parsing
        // fails the raw message is shown instead.
        if (message.contains("401")) {
            try {
                Gson gson = new Gson();
                Map<String, String> result = gson.fromJson(message, Map.class);   //解析此类
                String errorMsg = result.get("msg");//封装的msg
                Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
                LogUtil.d(errorMsg);
            } catch (Exception e) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        } else {
            // Without a connection a network error is shown; otherwise the failure is shown as a
            // timeout. Every branch cancels the loading view.
            if (!HttpMessageCode.isNetworkConnected(context)) {
                Toast.makeText(context, "网络异常...", Toast.LENGTH_LONG).show();
                loadingView.loadingCancel();
                return;
            } else {
                Toast.makeText(context, "访问超时...", Toast.LENGTH_LONG).show();
            }
        }
        loadingView.loadingCancel();
    }

    @Override
    public Contract.ILoginCodePresenter createPresenter() {
        // The presenter sends each request and reports back through onSuccess and onFailed.
        return new LoginCodePersenter<>();
    }

    /**
     * 判断是否是手机号
     */
    public static boolean isMobile(String phone) {
        // A 1 followed by exactly 10 digits: "12345678901" matches, a 10-digit string does not.
        String regex = "^[1][0-9]{10}$";
        return Pattern.compile(regex).matcher(phone).matches();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the captcha singleton that loginHome initialises.
        Captcha.getInstance().destroy();
    }


    /**
     * 定义一个倒计时的内部类
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            //millisInFuture:总时间60000=60s  countDownInterval：表示时间间隔1*1000=1s
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            //1.不可点击  2.显示倒计时
            mLoginObtain.setClickable(false);
            // Integer division shows whole seconds left, e.g. 59 999 ms shows 59.
            mLoginObtain.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            //1.将Text设置为"重新获取"  2.可点击
            mLoginObtain.setText("重新获取");
            // Re-enables the code button that onTick kept unclickable.
            mLoginObtain.setClickable(true);
        }
    }

    /**
     * Logs in to the chat server with the account and password saved from the select reply;
     * success loads groups and conversations into memory, failure is only logged.
     */
    private void signin() {
        /**
         * 登录
         * String username,   用户名
         * String pwd,        密码
         * EMCallBack()       请求聊天服务器回调
         *      成功onSuccess
         *      错误onError(int i, String s)
         *      进度onProgress(int i, String s)
         * */
        EMClient.getInstance().login(easemobAccount, easemobPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
                //加载所有群聊到内存
                EMClient.getInstance().groupManager().loadAllGroups();
                //加载所有会话到内存
                EMClient.getInstance().chatManager().loadAllConversations();
                LogUtil.d("===============name:" + easemobAccount);
                LogUtil.d("===============name:登录聊天服务器成功！");
            }

            @Override
            public void onError(int i, String s) {
                LogUtil.d("===============name:登录聊天服务器失败！");
                LogUtil.d("===============name:" + easemobAccount);
                LogUtil.d("code:" + i + "\n" + "mes:" + s);
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }
}

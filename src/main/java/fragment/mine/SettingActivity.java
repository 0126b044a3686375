/*
 * Settings screen that shows the current phone, opens the about page and logs out. The logout
 * request goes through the base presenter. On code 0 the reply clears the stored session keys and
 * restarts the app at MainActivity in a fresh task. Any other code shows the server's message.
 */
package fragment.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.example.quality_test.MainActivity;
import com.example.quality_test.R;
import com.hyphenate.easeui.http.EaseImSPUtil;

import fragment.mine.bean.ContactAddBean;
import fragment.mine.mvp.SingOutPersonter;

import http.Contract;

import zenraren.utils.SystemUtils;

import util.HttpMessageCode;
import util.LoadingView;
import util.SPUtil;

//设置
public class SettingActivity<T> extends BaseMvpActivity<Contract.ISingOutPresenter> implements Contract.ISingOutView<T> {

    private Toolbar toolbar;
    private LoadingView loadingView;

    @Override
    public int initLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        loadingView = new LoadingView();
        toolbar = findViewById(R.id.toolbar);
        TextView textHead = findViewById(R.id.toolbar_text_head_setting);
        textHead.setText("设置");
        TextView phone = findViewById(R.id.setting_phone);
        String phoneNum = getIntent().getStringExtra("phone");
        // A missing phone extra shows the not-logged-in text instead of the word "null".
        phone.setText("当前账号：" + (phoneNum == null ? "未登录" : phoneNum));
        findViewById(R.id.setting_about_us).setOnClickListener(this::onClick);
        findViewById(R.id.setting_sign_out).setOnClickListener(this::onClick);
        ImmersionModeUtil.setStatusBar(this, false);
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener((View view) -> finish());
    }

    /**
     * Shared click handler for the two rows, branching on the clicked view id.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_about_us) {   //关于我们
            toActivity(AboutUsActivity.class, null);
        } else if (id == R.id.setting_sign_out) {   //退出登录
            // Logout takes no parameters. The loading view stays until onSuccess or onFailed
            // closes it.
            mPresenter.getData("api/sys/app/login/applogout", null);
            loadingView.loadingShow(this);
        }
    }

    @Override
    public void onSuccess(String whichApi, T data) {
        if (whichApi.equals("api/sys/app/login/applogout")) {
            loadingView.loadingCancel();
            // The reply is read as ContactAddBean, and only its code and msg are used.
            if (((ContactAddBean) data).getCode() == 0) {
                // Clears what LoginActivity stores; a null value removes the key.
                SPUtil.getInstance().putString("token", null);
                SPUtil.getInstance().putString("easemobAccount", null);
                SPUtil.getInstance().putString("easemobPassword", null);
                SPUtil.getInstance().putString("entcname", null);
                SPUtil.getInstance().putString("loginPhoneNum", null);
                // init is called with this activity before its token is cleared.
                EaseImSPUtil.getInstance().init(this);
                EaseImSPUtil.getInstance().putString("token", null);
                //清空任务栈后回到首页
                startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                showHint(((ContactAddBean) data).getMsg());
            }
        }
    }

    @Override
    public void onFailed(String message) {
        loadingView.loadingCancel();
        // A failed logout keeps every stored key and leaves the screen open.
        HttpMessageCode.httpCode(message, this);
    }

    @Override
    public Contract.ISingOutPresenter createPresenter() {
        return new SingOutPersonter<>();
    }
}

/*
 * Robolectric tests of the phone and SMS-code login against the in-memory server, from asking for
 * a code through choosing a business account to landing back on home. Each test builds screens
 * from the intents the previous screen started, types into fields, clicks, and then either polls
 * TestServer.waitFor or settles so asynchronous server answers arrive. The tests share the SPUtil
 * singleton and TestServer.SERVER. The saved token is the sign that login finished. Steps must run
 * in the app's order: request a code, confirm the dialog, enter the code, tick the agreement,
 * press login, then pick an account in the popup.
 */
package login;

import static com.example.quality_test.Ui.clickRow;
import static com.example.quality_test.Ui.popup;
import static com.example.quality_test.Ui.started;
import static com.example.quality_test.Ui.text;
import static com.example.quality_test.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.MainActivity;
import com.example.quality_test.R;
import com.example.quality_test.TestServer;
import com.example.quality_test.Ui;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.http.EaseImSPUtil;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import appserver.AppServer;
import fragment.home.MyCertificateActivity;
import util.SPUtil;

/**
 * Robolectric simulates the activities, dialogs and main looper in the JVM, while requests reach
 * the server asynchronously, so assertions that depend on an answer wait for it first.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        // SPUtil is initialised on the Robolectric application here because logIn and the
        // assertions read token and account fields from it before or after any activity exists.
        SPUtil.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** Captcha, SMS code from the server's log, ticked box, then the account named; returns the screen. */
    private static LoginActivity<?> logIn(Intent extras, String phone, String company) throws Exception {
        // The screen is built from the caller's intent so that extras from the screen that
        // launched login are kept.
        LoginActivity<?> l = Robolectric.buildActivity(LoginActivity.class, extras).setup().get();
        ((EditText) l.findViewById(R.id.editText_Name)).setText(phone);
        // Asking for a code opens a dialog whose positive button must be pressed before the code
        // is sent and the success toast appears.
        l.findViewById(R.id.login_Obtain).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast("获取验证码成功");
        ((EditText) l.findViewById(R.id.editText_password)).setText(TestServer.SERVER.lastSmsCode(phone));
        // Without the agreement ticked, login stops with a toast before anything is sent.
        l.findViewById(R.id.login_check).performClick();
        l.findViewById(R.id.login_home).performClick();
        // The account list arrives asynchronously after verification, so the helper polls until
        // the popup holding login_bottom_quxiao exists.
        TestServer.waitFor(() -> popup(l, R.id.login_bottom_quxiao) != null);
        clickRow(popup(l, R.id.login_bottom_quxiao).findViewById(R.id.recyclerView), R.id.login_bottom_adapter_item, company);
        // A non-empty token in SPUtil is the helper's sign that the account choice completed.
        TestServer.waitFor(() -> !TextUtils.isEmpty(SPUtil.getInstance().getString("token")));
        return l;
    }

    @Test
    public void logsInFromHomeWithPhoneCaptchaCodeAndAccount() throws Exception {
        MainActivity<?> main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logged out, the home login button is expected to start LoginActivity, and that intent is
        // reused to build the screen.
        main.findViewById(R.id.home_intent_login_go).performClick();
        Intent extras = started(LoginActivity.class);
        LoginActivity<?> l = Robolectric.buildActivity(LoginActivity.class, extras).setup().get();
        EditText phone = l.findViewById(R.id.editText_Name);
        EditText code = l.findViewById(R.id.editText_password);
        TextView obtain = l.findViewById(R.id.login_Obtain);
        View login = l.findViewById(R.id.login_home);

        // Empty and malformed numbers are refused on the client with a toast before any code is
        // requested: an empty field gives 手机号不能为空 and the five-digit 12345 gives 手机号格式错误.
        obtain.performClick();
        assertEquals("手机号不能为空", toast());
        phone.setText("12345");
        obtain.performClick();
        assertEquals("手机号格式错误", toast());
        phone.setText("13800138001");
        obtain.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast("获取验证码成功");
        assertEquals(View.GONE, l.findViewById(R.id.passView).getVisibility());
        // Worked timing: one simulated second after sending, the label must match 5\d秒 (50 to 59
        // seconds left) and the button is not clickable. After a further 60 seconds the countdown
        // has run out, the label reads 重新获取 and the button is clickable again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(obtain.getText().toString().matches("5\\d秒"));
        assertFalse(obtain.isClickable());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新获取", obtain.getText().toString());
        assertTrue(obtain.isClickable());

        login.performClick();
        assertEquals("手机号或验证码不能为空", toast());
        String sms = TestServer.SERVER.lastSmsCode("13800138001");
        // This picks a code sure to differ from the real one: if the sent code is 000000 it types
        // 111111, otherwise it types 000000.
        code.setText(sms.equals("000000") ? "111111" : "000000");
        login.performClick();
        // The checks run in this order: code present, then agreement ticked, then the server's
        // check. With the box unticked, the wrong code never reaches the server.
        assertEquals("请勾选用户协议", toast());
        l.findViewById(R.id.login_check).performClick();
        login.performClick();
        // The server's checkCode answers 验证码错误 with code 401 and leaves the code pending, so the
        // right code still works next.
        toast("验证码错误");

        code.setText(sms);
        login.performClick();
        TestServer.waitFor(() -> popup(l, R.id.login_bottom_quxiao) != null);
        RecyclerView accounts = popup(l, R.id.login_bottom_quxiao).findViewById(R.id.recyclerView);
        // verify returns one view per account bound to the phone, and this phone has two.
        assertEquals(2, accounts.getAdapter().getItemCount());
        clickRow(accounts, R.id.login_bottom_adapter_item, "华光照明科技有限公司");
        TestServer.waitFor(() -> !TextUtils.isEmpty(SPUtil.getInstance().getString("token")));

        SPUtil sp = SPUtil.getInstance();
        // The token is written both to SPUtil and to the EaseIm store, and the two must agree.
        assertEquals(sp.getString("token"), EaseImSPUtil.getInstance().getString("token"));
        assertEquals("华光照明科技有限公司", sp.getString("entcname"));
        assertEquals("13800138001", sp.getString("loginPhoneNum"));
        // The server builds the IM account as im_ plus the lowercased business account, so A1002
        // gives im_a1002. The chat client logs in asynchronously, hence the wait.
        assertEquals("im_a1002", sp.getString("easemobAccount"));
        TestServer.waitFor(() -> "im_a1002".equals(EMClient.getInstance().getCurrentUser()));
        Intent home = started(MainActivity.class);
        // The home intent must carry FLAG_ACTIVITY_CLEAR_TASK.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        MainActivity<?> after = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertEquals(View.GONE, after.findViewById(R.id.home_intent_login_go).getVisibility());
        ((RadioButton) after.findViewById(R.id.content_rb_mine)).setChecked(true);
        // Settling lets the mine tab's requests finish before its name and phone are read.
        TestServer.settle();
        assertEquals("华光照明科技有限公司", text(after, R.id.mine_name));
        assertEquals("13800138001", text(after, R.id.mine_phone));
    }

    @Test
    public void mineAccountRowAndGatedScreenOpenLoginWhereASecondPhoneLogsIn() throws Exception {
        MainActivity<?> main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.content_rb_mine)).setChecked(true);
        TestServer.settle();
        // Logged out, the mine tab shows 未登录 and its account row opens login.
        assertEquals("未登录", text(main, R.id.mine_name));
        main.findViewById(R.id.constraint).performClick();
        started(LoginActivity.class);

        ((RadioButton) main.findViewById(R.id.content_rb_expo)).setChecked(true);
        TestServer.settle();
        // The certificate entry opens MyCertificateActivity even when logged out. Building that
        // screen is what starts LoginActivity, and its intent is handed to logIn for a second
        // phone.
        main.findViewById(R.id.home_my_certificate).performClick();
        Robolectric.buildActivity(MyCertificateActivity.class, started(MyCertificateActivity.class)).setup();
        logIn(started(LoginActivity.class), "13900139002", "远山电子股份有限公司");
        assertEquals("远山电子股份有限公司", SPUtil.getInstance().getString("entcname"));
        // A login begun from a gated screen also ends by starting MainActivity.
        started(MainActivity.class);
    }

    @Test
    public void anAccountGoneBeforeItIsChosenIsReportedAndTheLoadingViewCloses() throws Exception {
        LoginActivity<?> l = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        ((EditText) l.findViewById(R.id.editText_Name)).setText("13800138001");
        l.findViewById(R.id.login_Obtain).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast("获取验证码成功");
        ((EditText) l.findViewById(R.id.editText_password)).setText(TestServer.SERVER.lastSmsCode("13800138001"));
        l.findViewById(R.id.login_check).performClick();
        l.findViewById(R.id.login_home).performClick();
        TestServer.waitFor(() -> popup(l, R.id.login_bottom_quxiao) != null);

        Field db = AppServer.class.getDeclaredField("db");  // the server has no path that removes an account
        // db is private, so it is read by reflection. Removing the array element changes the live
        // store, because each request reads accounts afresh through list("accounts").
        db.setAccessible(true);
        JsonArray accounts = ((JsonObject) db.get(TestServer.SERVER)).getAsJsonArray("accounts");
        // Holding the server's monitor keeps this edit from running while a request is handled,
        // since serve() handles each request inside synchronized(this).
        synchronized (TestServer.SERVER) {
            accounts.remove(1);  // A1002, 华光照明科技有限公司
        }
        // The popup still lists the company, but select re-reads the phone's accounts, finds no
        // businessAccount equal to userID and answers code 1 with 业务账号不存在, so no session is made.
        clickRow(popup(l, R.id.login_bottom_quxiao).findViewById(R.id.recyclerView), R.id.login_bottom_adapter_item, "华光照明科技有限公司");
        toast("业务账号不存在");
        assertFalse(Ui.loading());
        assertTrue(TextUtils.isEmpty(SPUtil.getInstance().getString("token")));
    }

    @Test
    public void expiredTokenOnAGatedScreenToastsTheServerMessageAndOpensLogin() throws Exception {
        MainActivity<?> main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The token expired is not a session key, so the server finds no user for it. Every route
        // marked as needing login then answers 401 with 登录已失效，请重新登录, which the app must toast
        // before opening login.
        SPUtil.getInstance().putString("token", "expired");
        main.findViewById(R.id.home_my_certificate).performClick();
        Robolectric.buildActivity(MyCertificateActivity.class, started(MyCertificateActivity.class)).setup();
        toast("登录已失效，请重新登录");
        started(LoginActivity.class);
    }
}

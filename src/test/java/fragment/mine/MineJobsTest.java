/*
 * Drives the Mine tab and the screens it opens under Robolectric against TestServer. SPUtil holds
 * the login state, and a shadow of the WeChat API records the last request it receives. Each test
 * starts logged out. Helpers log in, switch MainActivity to the Mine tab and open whatever screen
 * a tap starts. The tests check what each screen shows and the Intents it starts. They check what
 * logout and account switching write to SPUtil and to the server, and how tabs, drawer choices and
 * searches narrow the application list. They also check that failed loads after the session ends
 * stop spinners, close the loading view and show the expired toast every time.
 */
package fragment.mine;

import static com.example.quality_test.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.MainActivity;
import com.example.quality_test.R;
import com.example.quality_test.TestServer;
import com.example.quality_test.Ui;
import com.example.quality_test.WebViewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import fragment.home.WarmMessageInfoActivity;
import login.LoginActivity;
import util.SPUtil;

/**
 * ShadowWxApi replaces the WeChat API object. The WeChat SDK package is instrumented so that
 * Robolectric can apply the shadow to classes outside the Android framework.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWxApi.class, instrumentedPackages = "com.tencent.mm.opensdk")
public class MineJobsTest {

    private static final String PHONE = "13800138001";

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        SPUtil.getInstance().init(RuntimeEnvironment.getApplication());
        // Cleared so that each test's share checks see only the requests that test made.
        ShadowWxApi.last = null;
    }

    /**
     * Opens MainActivity through Ui.home, checks the Mine radio button and lets pending requests
     * settle. It returns the controller so callers can drive the lifecycle.
     */
    private static ActivityController<MainActivity> mineTab() throws Exception {
        ActivityController<MainActivity> c = Ui.home();
        ((RadioButton) c.get().findViewById(R.id.content_rb_mine)).setChecked(true);
        TestServer.settle();
        return c;
    }

    @Test
    public void mineTabShowsTheLoginAndOpensItsScreens() throws Exception {
        MainActivity<?> a = mineTab().get();
        // With no login, the name field shows the not-logged-in text and the header opens
        // LoginActivity.
        assertEquals("未登录", text(a.getWindow().getDecorView(), R.id.mine_name));
        a.findViewById(R.id.constraint).performClick();
        Ui.started(LoginActivity.class);

        TestServer.login(PHONE, "A1001");
        // A fresh Mine tab is built after login so that it reads the new account's name and phone.
        View m = mineTab().get().getWindow().getDecorView();
        assertEquals("华光电器有限公司", text(m, R.id.mine_name));
        assertEquals(PHONE, text(m, R.id.mine_phone));
        // Settings and the account screen each receive the logged-in phone as their phone extra.
        m.findViewById(R.id.mine_setting).performClick();
        assertEquals(PHONE, Ui.started(SettingActivity.class).getStringExtra("phone"));
        m.findViewById(R.id.constraint).performClick();
        assertEquals(PHONE, Ui.started(PersonalInformationActivity.class).getStringExtra("phone"));
        m.findViewById(R.id.mine_business).performClick();
        Ui.started(BusinessActivity.class);
        m.findViewById(R.id.my_application).performClick();
        Ui.started(MyApplicationActivity.class);
        m.findViewById(R.id.my_message).performClick();
        Ui.started(MyMessageActivity.class);
    }

    @Test
    public void settingsOpenAboutAndLogOutEndsTheSessionAndClearsTheLogin() throws Exception {
        // The token is kept to prove, after logout, that the server no longer accepts it.
        String token = TestServer.login(PHONE, "A1001");
        SettingActivity<?> s = Ui.open(SettingActivity.class, new Intent().putExtra("phone", PHONE));
        assertTrue(text(s.getWindow().getDecorView(), R.id.setting_phone).contains(PHONE));
        s.findViewById(R.id.setting_about_us).performClick();
        Ui.started(AboutUsActivity.class);

        // Sign-out clears the token and the four listed SPUtil keys. It then starts MainActivity
        // with FLAG_ACTIVITY_CLEAR_TASK, so no logged-in screen stays on the back stack.
        s.findViewById(R.id.setting_sign_out).performClick();
        TestServer.waitFor(() -> SPUtil.getInstance().getString("token") == null);
        for (String k : new String[]{"easemobAccount", "easemobPassword", "entcname", "loginPhoneNum"}) {
            assertNull(SPUtil.getInstance().getString(k));
        }
        Intent main = Ui.started(MainActivity.class);
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MainActivity<?> a = Ui.open(MainActivity.class, main);
        TestServer.settle();
        // The home screen now shows its go-to-login view, and opening BusinessActivity leads
        // straight to LoginActivity.
        assertEquals(View.VISIBLE, a.findViewById(R.id.home_intent_login_go).getVisibility());
        Ui.open(BusinessActivity.class, new Intent());
        Ui.started(LoginActivity.class);

        // Putting the old token back shows that the server ended that session: the user-list call
        // answers code 401.
        SPUtil.getInstance().putString("token", token);
        assertEquals(401, TestServer.get("api/sys/app/login/getUserList").get("code").getAsInt());
    }

    @Test
    public void accountScreenMarksTheCurrentAccountAndSwitchesToAnother() throws Exception {
        String token = TestServer.login(PHONE, "A1001");
        ActivityController<MainActivity> c = mineTab();
        // The main screen is paused and stopped while the account screen is in front. It is
        // restarted at the end to check that its name follows the switch.
        c.pause().stop();
        PersonalInformationActivity<?> p = Ui.open(PersonalInformationActivity.class, new Intent().putExtra("phone", PHONE));
        RecyclerView rv = p.findViewById(R.id.personal_account_rec);
        View other = Ui.row(rv, 1);
        // Row 0 is the current account, with its check box shown. Row 1 is another account, with
        // its check box not visible.
        View current = Ui.row(rv, 0);
        assertEquals("华光电器有限公司", text(current, R.id.switch_name));
        assertEquals(View.VISIBLE, current.findViewById(R.id.switch_checbox).getVisibility());
        assertNotEquals(View.VISIBLE, other.findViewById(R.id.switch_checbox).getVisibility());

        // Tapping the current account changes nothing, and the stored token stays the same.
        current.performClick();
        TestServer.settle();
        assertEquals(token, SPUtil.getInstance().getString("token"));
        // Tapping the other account logs into it. The screen finishes and SPUtil gets the new
        // company name, a new token and a new chat account. The Hyphenate client then logs in as
        // that user, and the server accepts the new token.
        other.performClick();
        TestServer.waitFor(p::isFinishing);
        assertEquals("华光照明科技有限公司", SPUtil.getInstance().getString("entcname"));
        assertNotEquals(token, SPUtil.getInstance().getString("token"));
        assertEquals("im_a1002", SPUtil.getInstance().getString("easemobAccount"));
        TestServer.waitFor(() -> "im_a1002".equals(EMClient.getInstance().getCurrentUser()));
        assertEquals(0, TestServer.get("api/sys/app/login/getUserList").get("code").getAsInt());
        c.restart().resume();
        assertEquals("华光照明科技有限公司", text(c.get().getWindow().getDecorView(), R.id.mine_name));
    }

    /**
     * Logs in, taps the given Mine-tab item and opens the activity of class cls that the tap
     * started.
     */
    private static <A extends Activity> A fromMine(int id, Class<A> cls) throws Exception {
        TestServer.login(PHONE, "A1001");
        mineTab().get().findViewById(id).performClick();
        return Ui.open(Ui.started(cls));
    }

    /**
     * Taps the search box first, then enters the word through Ui.search.
     */
    private static void search(Activity a, String word) throws Exception {
        a.findViewById(R.id.search_processing).performClick();
        Ui.search(a, word);
    }

    @Test
    public void myApplicationsListWhatTheTabTheBoxAndTheDrawerShow() throws Exception {
        MyApplicationActivity<?> a = fromMine(R.id.my_application, MyApplicationActivity.class);
        // With no tab, drawer or word applied, the list shows 7 applications.
        RecyclerView rv = Ui.rows(a, R.id.my_rec, 7);
        // 清除 drops the word for good and keeps the tab and the drawer's choices
        search(a, "A2024020006");
        Ui.waitCount(rv, 1);
        a.findViewById(R.id.del).performClick();
        Ui.waitCount(rv, 7);
        // The my_per tab holds 3 of the 7. Searching inside it and then clearing brings back those
        // 3, not all 7.
        a.findViewById(R.id.my_per).performClick();
        Ui.waitCount(rv, 3);
        search(a, "A2024020006");
        Ui.waitCount(rv, 1);
        a.findViewById(R.id.del).performClick();
        Ui.waitCount(rv, 3);

        a.findViewById(R.id.my_all).performClick();
        Ui.waitCount(rv, 7);
        // The first choice in the drawer's flow1 group, once confirmed, narrows all 7 to 5. A
        // search followed by clearing keeps those 5.
        a.findViewById(R.id.sideslip_processing).performClick();
        ((ViewGroup) a.findViewById(R.id.flow1)).getChildAt(0).performClick();
        a.findViewById(R.id.confirm).performClick();
        Ui.waitCount(rv, 5);
        search(a, "A2024020006");
        Ui.waitCount(rv, 1);
        a.findViewById(R.id.del).performClick();
        Ui.waitCount(rv, 5);

        // 办理中 with "A2024": 重置 keeps both, and 确认 with no state tag keeps the tab
        a.findViewById(R.id.my_per).performClick();
        search(a, "A2024");
        Ui.waitCount(rv, 3);
        a.findViewById(R.id.sideslip_processing).performClick();  // 确认 left the drawer's flag set: two taps open it
        a.findViewById(R.id.sideslip_processing).performClick();
        a.findViewById(R.id.reset).performClick();
        Ui.waitCount(rv, 3);
        // The search box still shows the word after reset, which is why the count stays at 3.
        assertEquals("A2024", text(a.getWindow().getDecorView(), R.id.search_processing));
        a.findViewById(R.id.confirm).performClick();
        Ui.waitCount(rv, 3);
    }

    private static final String EXPIRED = "登录已失效，请重新登录";

    @Test
    public void myApplicationsFailureStopsTheSpinnersAndTheLoadingViewIsShownEachTimeAndSkipsNoPage() throws Exception {
        JsonObject seed = TestServer.seed();
        JsonArray apps = seed.getAsJsonArray("applications");
        for (int i = 1; i <= 5; i++) {  // 12 applications of A1001: pages of 10 and 2
            JsonObject app = apps.get(0).getAsJsonObject().deepCopy();
            app.addProperty("objID", "APP1" + i);
            // Each copy gets its own objID and appNumber so that the list holds 12 distinct
            // applications.
            app.addProperty("appNumber", "A202301000" + i);
            apps.add(app);
        }
        TestServer.reset(seed);
        MyApplicationActivity<?> a = fromMine(R.id.my_application, MyApplicationActivity.class);
        Ui.pageTwoAfterAFailedLoadMore(a, R.id.my_rec, 12);
        Ui.toast(EXPIRED);
        SmartRefreshLayout refresh = a.findViewById(R.id.smart_refresh);

        TestServer.reset(seed);  // the session ends
        ShadowToast.reset();
        // A refresh after the session ends must stop its spinner. Switching tab then shows the
        // toast again and closes the loading view.
        refresh.autoRefresh();
        Ui.toast(EXPIRED);
        assertFalse(refresh.isRefreshing());
        ShadowToast.reset();
        a.findViewById(R.id.my_per).performClick();
        Ui.toast(EXPIRED);
        assertFalse(Ui.loading());
    }

    /**
     * Opens the first message's thread from its warm_into view, presses Back there and returns the
     * result to the list, which triggers the list's reload.
     */
    private static void openThreadAndReturn(MyMessageActivity<?> a, RecyclerView rv) throws Exception {
        Ui.row(rv, 0).findViewById(R.id.warm_into).performClick();
        ShadowActivity.IntentForResult req = Ui.forResult(a, WarmMessageInfoActivity.class);
        WarmMessageInfoActivity<?> w = Ui.open(req.intent);
        w.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Ui.deliver(a, req, w);
    }

    @Test
    public void myMessagesReloadAsTheTabShowsFromPageOneAfterAThread() throws Exception {
        MyMessageActivity<?> a = fromMine(R.id.my_message, MyMessageActivity.class);
        // The list shows 4 messages, and a pull adds none. Returning from a thread reloads the
        // same 4. Inside the my_per tab (2 messages), a return reloads that tab from page one
        // rather than the whole list.
        RecyclerView rv = Ui.rows(a, R.id.warm_message_rec, 4);
        Ui.pull(a.findViewById(R.id.smart_refresh));
        Ui.waitCount(rv, 4);
        openThreadAndReturn(a, rv);
        Ui.waitCount(rv, 4);
        a.findViewById(R.id.my_per).performClick();
        Ui.waitCount(rv, 2);
        openThreadAndReturn(a, rv);
        Ui.waitCount(rv, 2);
    }

    @Test
    public void myMessagesLoadMoreGoesOnFromTheTabsPageAndAFailureStopsTheSpinnersAndIsShownEachTime() throws Exception {
        JsonObject seed = TestServer.seed();
        JsonArray messages = seed.getAsJsonArray("messages");
        for (int i = 1; i <= 8; i++) {  // 12 messages of A1001: pages of 10 and 2
            // Copies are made from the third seeded message, each with its own id and createdTime.
            JsonObject m = messages.get(2).getAsJsonObject().deepCopy();
            m.addProperty("id", "M10" + i);
            m.addProperty("createdTime", "2023-01-0" + i + " 08:00:00");
            messages.add(m);
        }
        TestServer.reset(seed);
        MyMessageActivity<?> a = fromMine(R.id.my_message, MyMessageActivity.class);
        // a load more that fails (the session ended) ends its spinner, and the next one asks for that page again
        RecyclerView rv = Ui.pageTwoAfterAFailedLoadMore(a, R.id.warm_message_rec, 12);
        Ui.toast(EXPIRED);
        View refresh = a.findViewById(R.id.smart_refresh);

        // a tab starts again at page 1, and load more goes on from there
        a.findViewById(R.id.my_all).performClick();
        // A tab tap reloads page one with 10 rows, and the next pull appends page two to reach 12.
        Ui.rows(a, R.id.warm_message_rec, 10);
        Ui.pull(refresh);
        Ui.waitCount(rv, 12);

        // a later failure is shown again and closes the loading view
        TestServer.reset(seed);
        ShadowToast.reset();
        a.findViewById(R.id.my_per).performClick();
        Ui.toast(EXPIRED);
        assertFalse(Ui.loading());
    }

    @Test
    public void businessOverviewFailureClosesTheLoadingViewAndIsShownOnEachReturn() throws Exception {
        // A stored token the server does not know makes BusinessActivity's first load fail. Each
        // resume loads again and must again show the toast and close the loading view.
        SPUtil.getInstance().putString("token", "expired");
        ActivityController<BusinessActivity> c = Robolectric.buildActivity(BusinessActivity.class).setup();
        Ui.toast(EXPIRED);
        assertFalse(Ui.loading());
        ShadowToast.reset();
        c.pause().resume();
        Ui.toast(EXPIRED);
        assertFalse(Ui.loading());
    }

    @Test
    public void contactSaveOrDeleteThatIsRefusedOrFailsSaysSoAndClosesTheLoadingView() throws Exception {
        TestServer.login(PHONE, "A1001");
        // The extras describe an existing contact with is set to 1 and id C02. Two screens are
        // opened on that same contact.
        Intent edit = new Intent().putExtra("is", "1").putExtra("id", "C02").putExtra("name", "刘芳")
                .putExtra("phone", "13700137003").putExtra("email", "liufang@huaguang.example")
                .putExtra("company", "华光电器有限公司").putExtra("code", "91110000600001001X");
        NewContactActivity<?> stale = Ui.open(NewContactActivity.class, edit);
        // Deleting through the second screen removes the contact on the server.
        Ui.open(NewContactActivity.class, edit).findViewById(R.id.new_person_del).performClick();
        Ui.toast("刪除成功");

        // the first screen still shows the contact that is gone
        stale.findViewById(R.id.new_but_save).performClick();
        // Saving the deleted record is refused with the server's record-missing message. The
        // screen stays open and the loading view closes.
        Ui.toast("记录不存在");
        assertFalse(Ui.loading());
        assertFalse(stale.isFinishing());
        ShadowToast.reset();
        stale.findViewById(R.id.new_person_del).performClick();
        Ui.toast("记录不存在");
        assertFalse(Ui.loading());

        // the session ends: each failed save says so and closes the loading view
        TestServer.reset();
        // Two rounds check that the toast and the closed loading view come back on each failure,
        // not only on the first.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            stale.findViewById(R.id.new_but_save).performClick();
            Ui.toast(EXPIRED);
            assertFalse(Ui.loading());
        }
    }

    @Test
    public void aboutUsChecksTheVersionAndOpensPagesAndTheDialer() throws Exception {
        AboutUsActivity<?> u = Ui.open(AboutUsActivity.class, new Intent());
        // The installed version name is shown. Checking at the same version as the server gives
        // the up-to-date toast and no popup.
        assertEquals("当前版本号:1.0", text(u.getWindow().getDecorView(), R.id.text_versions));
        u.findViewById(R.id.about_version).performClick();
        Ui.toast("当前已是最新版本");
        assertNull(Ui.popupWindow());

        // Lowering the package's versionName below the server's makes the next check find an
        // update. A popup with the release notes appears, and its confirm button starts an Intent
        // whose data ends in the apk path.
        shadowOf(u.getPackageManager()).getInternalMutablePackageInfo(u.getPackageName()).versionName = "0.9";
        u.findViewById(R.id.about_version).performClick();
        TestServer.waitFor(() -> Ui.popupWindow() != null);
        assertTrue(text(Ui.popup(), R.id.textView43).contains("新增电子证书下载"));
        Ui.popup().findViewById(R.id.inform_pop_yes).performClick();
        assertTrue(TestServer.nextStarted().getData().toString().endsWith("files/app-1.0.apk"));

        u.findViewById(R.id.about_agreement).performClick();
        assertEquals("agreement", Ui.started(WebViewActivity.class).getStringExtra("key"));
        u.findViewById(R.id.about_statement).performClick();
        assertEquals("privacypolicy", Ui.started(WebViewActivity.class).getStringExtra("key"));
        // The phone item starts ACTION_DIAL with a tel URI, which opens the dialer without placing
        // a call.
        u.findViewById(R.id.phone).performClick();
        Intent dial = TestServer.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-55550123", dial.getData().toString());
    }

    /**
     * Returns the last request the shadow received, cast to SendMessageToWX.Req, and clears it so
     * a later check cannot see it again.
     */
    private static SendMessageToWX.Req shared() {
        SendMessageToWX.Req req = (SendMessageToWX.Req) ShadowWxApi.last;
        ShadowWxApi.last = null;
        return req;
    }

    @Test
    public void shareSendsTheWebPageToWeChatFriendsOrMoments() throws Exception {
        WebViewActivity w = Ui.open(WebViewActivity.class, new Intent().putExtra("key", "Elite").putExtra("Elite", "EM1")
                .putExtra("title", "张伟").putExtra("desc", "高级工程师").putExtra("image", ""));
        w.findViewById(R.id.shareIt).performClick();
        // wxFriends sends to WXSceneTimeline, carrying the given title and description and a page
        // url for id EM1.
        Ui.popup().findViewById(R.id.wxFriends).performClick();
        SendMessageToWX.Req req = shared();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("张伟", req.message.title);
        assertEquals("高级工程师", req.message.description);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("#/Elite?id=EM1"));

        w.findViewById(R.id.shareIt).performClick();
        Ui.popup().findViewById(R.id.wxBuddy).performClick();
        // wxBuddy sends to WXSceneSession. This request is waited on rather than read at once.
        TestServer.waitFor(() -> ShadowWxApi.last != null);
        assertEquals(SendMessageToWX.Req.WXSceneSession, shared().scene);

        AboutUsActivity<?> u = Ui.open(AboutUsActivity.class, new Intent());
        // The about-us share goes to the chat scene with a url that carries the app's package
        // name.
        u.findViewById(R.id.about_share).performClick();
        req = shared();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.contains("pkgname=com.example.quality_test"));
    }
}

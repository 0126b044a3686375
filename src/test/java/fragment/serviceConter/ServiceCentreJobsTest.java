/*
 * Drives the service-centre screens under Robolectric against TestServer: the FAQ list, online
 * customer service, the consultation cards of an application, the feedback form and the web pages.
 * Tests reach a screen through MainActivity's tab (serviceTab) or open an activity directly
 * (application, Ui.open). They then tap views and check toasts, started intents and server-side
 * data. setUp resets the server, so a test that needs a session calls TestServer.login before
 * building its screen, and several tests call reset again mid-test to end that session. Results
 * that arrive later are awaited with TestServer.waitFor or settle before any assertion.
 */
package fragment.serviceConter;

import static com.example.quality_test.Ui.count;
import static com.example.quality_test.Ui.later;
import static com.example.quality_test.Ui.loading;
import static com.example.quality_test.Ui.open;
import static com.example.quality_test.Ui.pickGone;
import static com.example.quality_test.Ui.pickImages;
import static com.example.quality_test.Ui.popup;
import static com.example.quality_test.Ui.poll;
import static com.example.quality_test.Ui.popupShowing;
import static com.example.quality_test.Ui.row;
import static com.example.quality_test.Ui.started;
import static com.example.quality_test.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.MainActivity;
import com.example.quality_test.R;
import com.example.quality_test.TestServer;
import com.example.quality_test.WebViewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.http.EaseWebViewActivity;
import com.hyphenate.easeui.modules.chat.EaseChatFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

import fragment.home.ProcessingInfoActivity;
import login.LoginActivity;
import util.SPUtil;
import zenraren.activity.OnlineNewsActivity;

@RunWith(RobolectricTestRunner.class)
public class ServiceCentreJobsTest {

    @Before
    public void setUp() throws Exception {
        // Gives each test a freshly reset server, so no login or earlier change carries over from
        // another test.
        TestServer.reset();
    }

    /**
     * Builds MainActivity through setup, checks the content_rb_home radio button (the tab these
     * tests use for the service page), then settles the server so the tab's first requests are
     * answered before the caller looks at views.
     */
    private static MainActivity<?> serviceTab() throws Exception {
        MainActivity<?> a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) a.findViewById(R.id.content_rb_home)).setChecked(true);
        TestServer.settle();
        return a;
    }

    /**
     * Reads the FAQ list straight from the server API, so a test can compare server-side counters
     * with what the app sent.
     */
    private static JsonArray faqs() throws Exception {
        return TestServer.get("api/servicecentre/app/commonQuestion/getCommonQuestionList").getAsJsonArray("data");
    }

    @Test
    public void faqTapCountsClickAndOpensPage() throws Exception {
        MainActivity<?> a = serviceTab();
        RecyclerView rec = a.findViewById(R.id.service_problem_rec);
        // The list fills asynchronously; the test expects three FAQ rows.
        TestServer.waitFor(() -> count(rec) == 3);
        TextView first = row(rec, 0).findViewById(R.id.address_item);
        assertEquals("如何查询认证进度？", first.getText().toString());

        first.performClick();
        Intent page = started(WebViewActivity.class);
        // Row 0 opens the in-app FAQ page with key "problem", while row 2 further down carries its
        // own external URL and uses key "problemW".
        assertEquals("problem", page.getStringExtra("key"));
        // The tap should be recorded on the server; the test expects the first FAQ's clicks field
        // to read 11 after this single tap.
        TestServer.waitFor(() -> {
            try {
                return faqs().get(0).getAsJsonObject().get("clicks").getAsInt() == 11;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        WebView web = open(WebViewActivity.class, page).findViewById(R.id.problem_webview);
        // The page must load the app's web route for the tapped FAQ, whose id is F01.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("#/Commom?id=F01"));

        row(rec, 2).findViewById(R.id.address_item).performClick();
        Intent external = started(WebViewActivity.class);
        assertEquals("problemW", external.getStringExtra("key"));
        assertEquals("https://www.example.com/fees", external.getStringExtra("url"));
    }

    @Test
    public void onlineCustomerServiceOpensGroupChatOfItsSession() throws Exception {
        TestServer.login("13800138001", "A1001");
        MainActivity<?> a = serviceTab();
        View red = a.findViewById(R.id.serviceRed);
        // The red badge appears only once the logged-in tab's data has arrived.
        TestServer.waitFor(() -> red.getVisibility() == View.VISIBLE);

        a.findViewById(R.id.service_online_customer).performClick();
        // The badge is checked right after the tap, with no wait, so hiding it must happen
        // synchronously in the click handler.
        assertEquals(View.GONE, red.getVisibility());
        // The chat page should open only after the IM client's current user matches the
        // easemobAccount saved in SPUtil, meaning the chat login has completed.
        TestServer.waitFor(() -> SPUtil.getInstance().getString("easemobAccount").equals(EMClient.getInstance().getCurrentUser()));
        Intent chat = started(ChatActivity.class);
        assertEquals("IM003", chat.getStringExtra("sessionId"));

        ChatActivity<?> c = open(ChatActivity.class, chat);
        EaseChatFragment f = (EaseChatFragment) c.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("IM003", f.getArguments().getString("conversationId"));
        // Besides the session id, the chat fragment must receive chatType 2 in its arguments.
        assertEquals(2, f.getArguments().getInt("chatType"));
    }

    @Test
    public void onlineCustomerServiceFailureToastsServerMessage() throws Exception {
        // No login here, so the server refuses the request, and the app must show the server's
        // message and then start LoginActivity.
        MainActivity<?> a = serviceTab();
        a.findViewById(R.id.service_online_customer).performClick();
        toast("登录已失效，请重新登录");
        started(LoginActivity.class);
    }

    /**
     * Opens the application-detail screen for the given id, with an empty topic and "0" for tag
     * and redinfo, then settles so its data has loaded before the caller taps.
     */
    private static ProcessingInfoActivity<?> application(String id) throws Exception {
        ProcessingInfoActivity<?> p = open(ProcessingInfoActivity.class,
                new Intent().putExtra("id", id).putExtra("topic", "").putExtra("tag", "0").putExtra("redinfo", "0"));
        TestServer.settle();
        return p;
    }

    @Test
    public void consultAboutApplicationOpensChatAndHistory() throws Exception {
        TestServer.login("13800138001", "A1001");
        application("APP001").findViewById(R.id.processing_info_online_consultation).performClick();
        // Ui.started returns the intent the previous tap launched, which is then used to open
        // SelectQuestionActivity.
        SelectQuestionActivity<?> s = open(SelectQuestionActivity.class, started(SelectQuestionActivity.class));
        TextView blue = s.findViewById(R.id.blue_text);
        TestServer.waitFor(() -> "业务咨询".equals(blue.getText().toString()));
        assertEquals("技术咨询", ((TextView) s.findViewById(R.id.yellow_text)).getText().toString());
        assertEquals("服务质量反馈", ((TextView) s.findViewById(R.id.redNameDesc)).getText().toString());
        // For APP001 the blue card shows its record marker and the yellow one hides it, using
        // INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, s.findViewById(R.id.blue_hasrecord).getVisibility());
        assertEquals(View.INVISIBLE, s.findViewById(R.id.yellow_hasrecord).getVisibility());
        assertEquals(View.VISIBLE, s.findViewById(R.id.red1).getVisibility());

        s.findViewById(R.id.question_blue).performClick();
        Intent chat = started(ChatActivity.class);
        assertEquals("IM001", chat.getStringExtra("sessionId"));
        // The blue card sends code "1" together with the application id as objId; the history URL
        // later uses the same value as businessType=1.
        assertEquals("1", chat.getStringExtra("code"));
        assertEquals("APP001", chat.getStringExtra("objId"));
        // While session IM001 is still open, its history entry stays hidden.
        assertEquals(View.INVISIBLE, s.findViewById(R.id.blue_hashistroy).getVisibility());

        // once the session is closed, its history is offered
        TestServer.get("api/im/app/onlineConsul/closeSession?sessionId=IM001");
        application("APP001").findViewById(R.id.processing_info_online_consultation).performClick();
        SelectQuestionActivity<?> s2 = open(SelectQuestionActivity.class, started(SelectQuestionActivity.class));
        TestServer.waitFor(() -> s2.findViewById(R.id.blue_hashistroy).isShown());
        s2.findViewById(R.id.blue_hashistroy).performClick();
        EaseWebViewActivity h = open(EaseWebViewActivity.class, started(EaseWebViewActivity.class));
        String url = shadowOf((WebView) h.findViewById(R.id.easeWebView)).getLastLoadedUrl();
        // The history page URL is built from the application id, business type and IM account,
        // with the login token appended after token=, so only the prefix is compared.
        assertTrue(url, url.startsWith("https://app.example/apph5/#/Record?applyId=APP001&businessType=1&imAccount=im_a1001&token="));
        // Opening the history should clear the unread count that the server lists for this
        // business apply id.
        TestServer.waitFor(() -> {
            try {
                return TestServer.get("api/business/business/app/applyorder/getServiceTypeList?businerssApplyId=A2024010001")
                        .getAsJsonArray("data").get(0).getAsJsonObject().get("unReadNum").getAsInt() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void finishedApplicationCardsDoNothing() throws Exception {
        TestServer.login("13800138001", "A1001");
        application("APP004").findViewById(R.id.processing_info_online_consultation).performClick();
        SelectQuestionActivity<?> s = open(SelectQuestionActivity.class, started(SelectQuestionActivity.class));
        TestServer.waitFor(() -> "业务咨询".equals(((TextView) s.findViewById(R.id.blue_text)).getText().toString()));
        // performClick returns false when no click listener is attached, so the cards of finished
        // application APP004 have no handlers at all.
        assertFalse(s.findViewById(R.id.question_blue).performClick());
        assertFalse(s.findViewById(R.id.imageView31).performClick());
        TestServer.settle();
        // No activity was started by either tap.
        assertNull(TestServer.nextStarted());
    }

    @Test
    public void feedbackWithTypeTextContactAndImageIsSent() throws Exception {
        TestServer.login("13800138001", "A1001");
        serviceTab().findViewById(R.id.service_feedback).performClick();
        FeedbackActivity<?> f = open(FeedbackActivity.class, started(FeedbackActivity.class));
        RecyclerView types = f.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> count(types) == 3);

        f.findViewById(R.id.feed_post).performClick();
        // Validation runs in order: a missing type is reported before a missing description.
        assertEquals("建议类型不可为空", toast());
        row(types, 1).findViewById(R.id.partner_tab).performClick();
        f.findViewById(R.id.feed_post).performClick();
        assertEquals("问题描述不可为空", toast());

        ((EditText) f.findViewById(R.id.et_feddback_content)).setText("希望增加证书到期提醒");
        // Lets the text-change handling run before the counter is read; the entered text has 10
        // characters, so the counter reads 10/300.
        later();
        assertEquals("10/300", ((TextView) f.findViewById(R.id.feedback_content_count)).getText().toString());

        f.findViewById(R.id.select_person).performClick();
        RecyclerView contacts = popup().findViewById(R.id.rec);
        TestServer.waitFor(() -> count(contacts) == 2);
        row(contacts, 0).performClick();
        // Picking a contact shows its name and phone number joined by a space.
        assertEquals("王明 13800138001", ((TextView) f.findViewById(R.id.select_contact_desc)).getText().toString());

        RecyclerView photos = f.findViewById(R.id.rec_photo);
        row(photos, 0).performClick();
        pickImages(f, 1);
        toast("图片上传成功");
        // One uploaded image gives 1/4; the steps below add two more (3/4) and delete one, leaving
        // 2/4.
        assertEquals("上传图片（1/4）", ((TextView) f.findViewById(R.id.photo_count)).getText().toString());
        // two more (numbered 0 and 1 by Ui.pickImages); the newest, shown first, is deleted
        row(photos, 1).performClick();
        // Clears the earlier upload toast so the next check sees only the toast for the second
        // batch.
        ShadowToast.reset();
        pickImages(f, 2);
        toast("图片上传成功");
        row(photos, 0).findViewById(R.id.del).performClick();
        assertEquals("上传图片（2/4）", ((TextView) f.findViewById(R.id.photo_count)).getText().toString());

        f.findViewById(R.id.feed_post).performClick();
        toast("提交成功");
        assertTrue(f.isFinishing());
        Field db = AppServer.class.getDeclaredField("db");  // the server has no read path for feedback
        db.setAccessible(true);
        JsonArray imgs = ((JsonObject) db.get(TestServer.SERVER)).getAsJsonArray("feedbacks").get(0).getAsJsonObject().getAsJsonArray("imgList");
        // Two images remain after the deletion, so exactly two URLs must reach the stored
        // feedback.
        assertEquals(2, imgs.size());
        for (JsonElement url : imgs) {
            // Each stored URL must be downloadable, and the test also checks that byte index 4 of
            // each file is 0.
            try (InputStream in = new URL(url.getAsString()).openStream()) {
                assertEquals(0, in.readAllBytes()[4]);
            }
        }
    }

    @Test
    public void feedbackBackAsksToConfirm() throws Exception {
        TestServer.login("13800138001", "A1001");
        FeedbackActivity<?> f = open(FeedbackActivity.class, new Intent());
        f.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("退出编辑页填写的信息将会丢失。", ((TextView) popup().findViewById(R.id.pop_title)).getText().toString());
        // Dismissing the prompt must close it and keep the form; only the yes button finishes the
        // activity.
        popup().findViewById(R.id.inform_pop_dissmi).performClick();
        assertFalse(popupShowing());
        assertFalse(f.isFinishing());
        f.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        popup().findViewById(R.id.inform_pop_yes).performClick();
        assertTrue(f.isFinishing());
    }

    @Test
    public void feedbackImageUploadAfterTheSessionEndedToastsTheServerMessageAndOpensLogin() throws Exception {
        TestServer.login("13800138001", "A1001");
        FeedbackActivity<?> f = open(FeedbackActivity.class, new Intent());
        RecyclerView types = f.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> count(types) == 3);
        // The login already worked, since the type list loaded; the upload after reset is the
        // first request to be refused.
        TestServer.reset();  // the session ends
        row(f.findViewById(R.id.rec_photo), 0).performClick();
        pickImages(f, 1);
        toast("登录已失效，请重新登录");
        started(LoginActivity.class);
    }

    @Test
    public void loggedOutFeedbackAndMessageOpenLogin() throws Exception {
        MainActivity<?> a = serviceTab();
        a.findViewById(R.id.service_feedback).performClick();
        started(LoginActivity.class);
        a.findViewById(R.id.service_online_message).performClick();
        started(LoginActivity.class);
        // Exactly two LoginActivity launches and nothing else, so neither the feedback page nor
        // the message page opened.
        assertNull(TestServer.nextStarted());
    }

    @Test
    public void feedbackFailuresLiftTheSpinnerAndEachIsShown() throws Exception {
        TestServer.login("13800138001", "A1001");
        FeedbackActivity<?> f = open(FeedbackActivity.class, new Intent());
        RecyclerView types = f.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> count(types) == 3);

        row(f.<RecyclerView>findViewById(R.id.rec_photo), 0).performClick();
        // After Ui.pickGone the upload fails with the timeout toast, and the loading spinner must
        // be hidden again.
        pickGone(f);
        toast("访问超时...");
        assertFalse(loading());
        // the photo that was not uploaded is not kept (it would be neither deletable nor sent)
        assertEquals("上传图片（0/4）", ((TextView) f.findViewById(R.id.photo_count)).getText().toString());

        TestServer.reset();  // the session is gone: requests fail with 401
        // Clears the timeout toast so the login-expired toast from the submit is checked on its
        // own.
        ShadowToast.reset();
        row(types, 1).findViewById(R.id.partner_tab).performClick();
        ((EditText) f.findViewById(R.id.et_feddback_content)).setText("希望增加证书到期提醒");
        f.findViewById(R.id.feed_post).performClick();
        toast("登录已失效，请重新登录");
        started(LoginActivity.class);
        // A refused submit must hide the spinner and leave the form open so it can be sent again.
        assertFalse(loading());
        assertFalse(f.isFinishing());
    }

    @Test
    public void consultationCardTappedBeforeItsListDoesNothing() throws Exception {
        // Opened directly while logged out, so the list request that fills the cards is refused.
        SelectQuestionActivity<?> s = open(SelectQuestionActivity.class,
                new Intent().putExtra("id", "APP001").putExtra("currentPhase", "检测"));
        TestServer.settle();  // logged out: the list is refused
        s.findViewById(R.id.question_blue).performClick();
        TestServer.settle();
        // A tap before the card data exists must not start a chat.
        assertNull(poll(ChatActivity.class));
    }

    @Test
    public void eachFailedConsultationIsShown() throws Exception {
        TestServer.login("13800138001", "A1001");
        application("APP001").findViewById(R.id.processing_info_online_consultation).performClick();
        SelectQuestionActivity<?> s = open(SelectQuestionActivity.class, started(SelectQuestionActivity.class));
        TestServer.waitFor(() -> "业务咨询".equals(((TextView) s.findViewById(R.id.blue_text)).getText().toString()));
        TestServer.reset();  // the session is gone: requests fail with 401
        s.findViewById(R.id.question_blue).performClick();
        toast("登录已失效，请重新登录");
        started(LoginActivity.class);
        // Clears the first toast so the second tap has to produce its own message; a repeated
        // failure is not silently swallowed.
        ShadowToast.reset();
        s.findViewById(R.id.question_blue).performClick();
        toast("登录已失效，请重新登录");
        started(LoginActivity.class);
    }

    @Test
    public void recreatedChatKeepsOneChatView() throws Exception {
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("sessionId", "IM003")).setup();
        // Recreation restores the fragment that is already in R.id.container, so the activity must
        // not add another on top of it.
        c.recreate();
        int chats = 0;
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.container) {
                chats++;
            }
        }
        assertEquals(1, chats);
    }

    @Test
    public void webPagesLeaveOtherKeysToTheSystem() throws Exception {
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        WebViewActivity w = open(WebViewActivity.class, new Intent().putExtra("key", "problemW")
                .putExtra("url", "https://www.example.com/fees").putExtra("title", "费用"));
        // Returning false for a volume key hands it back to the system, while back returns true
        // and closes the page; both web activities are held to the same rule.
        assertFalse(w.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
        assertFalse(w.isFinishing());
        assertTrue(w.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(w.isFinishing());

        EaseWebViewActivity h = open(EaseWebViewActivity.class, new Intent().putExtra("objId", "APP001").putExtra("code", "1"));
        assertFalse(h.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
        assertFalse(h.isFinishing());
        assertTrue(h.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(h.isFinishing());
    }

    @Test
    public void loginAfterTheServiceTabWasShownOpensFeedback() throws Exception {
        // The service tab is first shown while logged out, then the activity is stopped, the user
        // logs in, and it is brought back.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioButton) home.get().findViewById(R.id.content_rb_home)).setChecked(true);
        TestServer.settle();
        home.pause().stop();
        TestServer.login("13800138001", "A1001");
        home.restart().resume();
        // The tab has to pick up the login that happened while it was stopped, so the feedback tap
        // opens the form instead of the login screen.
        home.get().findViewById(R.id.service_feedback).performClick();
        started(FeedbackActivity.class);
    }
}

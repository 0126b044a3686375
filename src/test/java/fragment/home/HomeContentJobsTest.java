/*
 * Drives the home screen's content blocks under Robolectric against the seeded TestServer: the
 * image banner, the pop-up notice, the vertical news ticker and the red dots that flag unread
 * messages. Each test starts the home screen through home() and waits on TestServer until
 * asynchronous loads reach the views. It then clicks those views and checks which activity Intents
 * were started, what their URLs end with and how the server's stored data changed. setUp resets
 * the server before each test, so every test starts from the same seed.
 */
package fragment.home;

import static com.example.quality_test.Ui.home;
import static com.example.quality_test.Ui.open;
import static com.example.quality_test.Ui.poll;
import static com.example.quality_test.Ui.popupWindow;
import static com.example.quality_test.Ui.started;
import static com.example.quality_test.Ui.webUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.quality_test.MainActivity;
import com.example.quality_test.R;
import com.example.quality_test.TestServer;
import com.example.quality_test.WebViewActivity;
import com.paradoxie.autoscrolltextview.VerticalTextview;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import util.SPUtil;

/** Home screen content: banner, pop-up notice, news ticker, red dots. */
@RunWith(RobolectricTestRunner.class)
public class HomeContentJobsTest {

    @Before
    public void setUp() throws Exception {
        // Resetting first means earlier tests' reads, logins and counters never leak into the
        // assertions below.
        TestServer.reset();
        // SPUtil is a singleton, so it is bound to the application before the preference write on
        // the next line.
        SPUtil.getInstance().init(RuntimeEnvironment.getApplication());
        SPUtil.getInstance().putString("popuInfo", "popuInfo"); // consent given, so the notice is the only pop-up
    }

    @Test
    public void bannerShowsHomeImagesAndOpensTheirPages() throws Exception {
        Activity a = home().get();
        // The banner wraps its pager, so the pager is reached as the banner's first child; this
        // breaks if the banner layout gains a different first child.
        ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(R.id.home_banner)).getChildAt(0);
        // Both the adapter and exactly two laid-out pages are awaited because the clicks below
        // address getChildAt(0) and getChildAt(1) directly.
        TestServer.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == 2);
        assertEquals("imageType 0 only", 2, pager.getAdapter().getCount());

        // The first banner item opens an in-app H5 page built from its id B01, while the second
        // opens its own external URL unchanged.
        pager.getChildAt(0).performClick();
        Intent inner = started(WebViewActivity.class);
        assertTrue(webUrl(inner).endsWith("#/Rotation?id=B01"));
        pager.getChildAt(1).performClick();
        assertEquals("https://www.example.com/guide", webUrl(started(WebViewActivity.class)));

        // The inner page Intent from the first banner is reused to open WebViewActivity, whose
        // share button must show a pop-up containing the wxBuddy target.
        WebViewActivity w = open(WebViewActivity.class, inner);
        w.findViewById(R.id.shareIt).performClick();
        assertTrue(popupWindow().isShowing());
        assertNotNull(popupWindow().getContentView().findViewById(R.id.wxBuddy));
    }

    @Test
    public void popupNoticeClosesOrOpensTheNoticeAndCountsTheRead() throws Exception {
        home();
        // The notice pop-up is told apart from any other pop-up by its home_image view, which is
        // why the wait checks for that view and not just for a window.
        TestServer.waitFor(() -> popupWindow() != null && popupWindow().getContentView().findViewById(R.id.home_image) != null);
        PopupWindow first = popupWindow();
        first.getContentView().findViewById(R.id.closeHomeImg).performClick();
        assertFalse(first.isShowing());
        // settle lets pending work run, so that a WebViewActivity started late by the close button
        // would still be caught by the poll below.
        TestServer.settle();
        assertNull(poll(WebViewActivity.class));

        home();
        // A new window other than the first is required: closing the notice did not mark it seen,
        // so the next start shows it again.
        TestServer.waitFor(() -> popupWindow() != first && popupWindow() != null);
        PopupWindow second = popupWindow();
        second.getContentView().findViewById(R.id.home_image).performClick();
        assertFalse(second.isShowing());
        // Tapping the image, unlike the close button, dismisses the pop-up and opens the notice
        // page for P01.
        assertTrue(webUrl(started(WebViewActivity.class)).contains("#/Notice?id=P01"));
        TestServer.waitFor(() -> TestServer.data("api/operation/notify_app/getAppOne").isJsonNull()); // seen by this viewer
        // Logging in as a different viewer makes getAppOne return the notice again, so its
        // readCount of 1 proves the earlier image tap was counted once.
        TestServer.login("13800138001", "A1001");
        TestServer.waitFor(() -> TestServer.data("api/operation/notify_app/getAppOne").getAsJsonObject().get("readCount").getAsInt() == 1);
    }

    @Test
    public void tickerShowsCutTitlesAndOpensNews() throws Exception {
        Activity a = home().get();
        VerticalTextview ticker = a.findViewById(R.id.vertical_textview);
        // The ticker fills asynchronously, so the text is awaited before it is compared.
        TestServer.waitFor(() -> ((TextView) ticker.getCurrentView()).getText().length() > 0);
        // The seeded 17-character title is cut to its first 13 characters plus "...", while the
        // 8-character title shown next fits and stays whole.
        assertEquals("关于调整部分产品认证实施规...", ((TextView) ticker.getCurrentView()).getText().toString());
        // Running the main looper 3000 ms ahead is what advances the ticker to its second title.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals("电子证书全面上线", ((TextView) ticker.getCurrentView()).getText().toString());

        // Both the ticker and the constraint_home tile lead to the same NewsActivity.
        ticker.performClick();
        assertNotNull(started(NewsActivity.class));
        a.findViewById(R.id.constraint_home).performClick();
        assertNotNull(started(NewsActivity.class));
    }

    @Test
    public void redDotsFollowTheStoreOnlyWhenLoggedIn() throws Exception {
        Activity out = home().get();
        TestServer.settle();
        // Logged out, both red dots stay hidden even though the seed holds unread data, and the
        // login prompt is shown instead.
        assertEquals(View.GONE, out.findViewById(R.id.warmMessageRed).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.processingRed).getVisibility());
        assertEquals(View.VISIBLE, out.findViewById(R.id.home_intent_login_go).getVisibility());

        TestServer.login("13800138001", "A1001");
        // A fresh home screen is needed after login because the logged-out instance loaded its dot
        // state before the token existed.
        ActivityController<MainActivity> c = home();
        Activity a = c.get();
        TestServer.waitFor(() -> a.findViewById(R.id.warmMessageRed).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.processingRed).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.home_intent_login_go).getVisibility());

        // These two server calls change the store so that the leave message M001 and the chat
        // session IM001 no longer count as unread.
        TestServer.get("api/business/business/app/leavemsg/findLeaveOverList?id=M001");
        TestServer.get("api/im/easemob/readMsgContent?sessionId=IM001");
        // Pausing and resuming the same activity must reload the dot state; no new activity is
        // created.
        c.pause().resume();
        TestServer.waitFor(() -> a.findViewById(R.id.warmMessageRed).getVisibility() == View.GONE
                && a.findViewById(R.id.processingRed).getVisibility() == View.GONE);
    }
}

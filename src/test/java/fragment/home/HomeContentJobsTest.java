package fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.quality_test.MainActivity;
import com.example.quality_test.R;
import com.example.quality_test.TestServer;
import com.example.quality_test.WebViewActivity;
import com.google.gson.JsonElement;
import com.paradoxie.autoscrolltextview.VerticalTextview;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        TestServer.reset();
        SPUtil.getInstance().init(RuntimeEnvironment.getApplication());
        SPUtil.getInstance().putString("popuInfo", "popuInfo"); // consent given, so the notice is the only pop-up
    }

    static ActivityController<MainActivity> home() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The next started activity of this class (others skipped), or null. */
    static Intent started(Class<?> cls) {
        for (Intent i = TestServer.nextStarted(); i != null; i = TestServer.nextStarted()) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    static <A extends Activity> A open(Class<A> cls, Intent i) {
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static String webUrl(Intent i) {
        WebViewActivity w = open(WebViewActivity.class, i);
        return shadowOf((WebView) w.findViewById(R.id.problem_webview)).getLastLoadedUrl();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void bannerShowsHomeImagesAndOpensTheirPages() throws Exception {
        Activity a = home().get();
        ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(R.id.home_banner)).getChildAt(0);
        TestServer.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == 2);
        assertEquals("imageType 0 only", 2, pager.getAdapter().getCount());

        pager.getChildAt(0).performClick();
        Intent inner = started(WebViewActivity.class);
        assertTrue(webUrl(inner).endsWith("#/Rotation?id=B01"));
        pager.getChildAt(1).performClick();
        assertEquals("https://www.example.com/guide", webUrl(started(WebViewActivity.class)));

        WebViewActivity w = open(WebViewActivity.class, inner);
        w.findViewById(R.id.shareIt).performClick();
        assertTrue(popup().isShowing());
        assertNotNull(popup().getContentView().findViewById(R.id.wxBuddy));
    }

    @Test
    public void popupNoticeClosesOrOpensTheNoticeAndCountsTheRead() throws Exception {
        home();
        TestServer.waitFor(() -> popup() != null && popup().getContentView().findViewById(R.id.home_image) != null);
        PopupWindow first = popup();
        first.getContentView().findViewById(R.id.closeHomeImg).performClick();
        assertFalse(first.isShowing());
        TestServer.settle();
        assertNull(started(WebViewActivity.class));

        home();
        TestServer.waitFor(() -> popup() != first && popup() != null);
        PopupWindow second = popup();
        second.getContentView().findViewById(R.id.home_image).performClick();
        assertFalse(second.isShowing());
        assertTrue(webUrl(started(WebViewActivity.class)).contains("#/Notice?id=P01"));
        TestServer.waitFor(() -> data("api/operation/notify_app/getAppOne").isJsonNull()); // seen by this viewer
        TestServer.login("13800138001", "A1001");
        TestServer.waitFor(() -> data("api/operation/notify_app/getAppOne").getAsJsonObject().get("readCount").getAsInt() == 1);
    }

    /** The data of a direct GET to the server. */
    static JsonElement data(String path) {
        try {
            return TestServer.get(path).get("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void tickerShowsCutTitlesAndOpensNews() throws Exception {
        Activity a = home().get();
        VerticalTextview ticker = a.findViewById(R.id.vertical_textview);
        TestServer.waitFor(() -> ((TextView) ticker.getCurrentView()).getText().length() > 0);
        assertEquals("关于调整部分产品认证实施规...", ((TextView) ticker.getCurrentView()).getText().toString());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals("电子证书全面上线", ((TextView) ticker.getCurrentView()).getText().toString());

        ticker.performClick();
        assertNotNull(started(NewsActivity.class));
        a.findViewById(R.id.constraint_home).performClick();
        assertNotNull(started(NewsActivity.class));
    }

    @Test
    public void redDotsFollowTheStoreOnlyWhenLoggedIn() throws Exception {
        Activity out = home().get();
        TestServer.settle();
        assertEquals(View.GONE, out.findViewById(R.id.warmMessageRed).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.processingRed).getVisibility());
        assertEquals(View.VISIBLE, out.findViewById(R.id.home_intent_login_go).getVisibility());

        TestServer.login("13800138001", "A1001");
        ActivityController<MainActivity> c = home();
        Activity a = c.get();
        TestServer.waitFor(() -> a.findViewById(R.id.warmMessageRed).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.processingRed).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.home_intent_login_go).getVisibility());

        TestServer.get("api/business/business/app/leavemsg/findLeaveOverList?id=M001");
        TestServer.get("api/im/easemob/readMsgContent?sessionId=IM001");
        c.pause().resume();
        TestServer.waitFor(() -> a.findViewById(R.id.warmMessageRed).getVisibility() == View.GONE
                && a.findViewById(R.id.processingRed).getVisibility() == View.GONE);
    }
}

/*
 * Drives the notice screens end to end under Robolectric against TestServer, logging in one seeded
 * account before each test. It covers the notice tab of MainActivity with its unread badges, the
 * per-kind list InformSixActivity (key 6 for system notices, 7 for message notices), the
 * per-application lists InformStyleActivity and informProcessingActivity, and the links from
 * ProcessingInfoActivity. Tests click rows and check the Intent each one starts. They then wait
 * for a read or delete on the server to show as a hidden red dot, a shorter list or changed server
 * data. Several tests grow the seed to 12 records so lists page as 10 plus 2. They then reset the
 * server mid-test to end the session and check that refreshes, load-mores and bulk actions show
 * the expired toast, stop their spinners and close the loading view.
 */
package fragment.inform;

import static com.example.quality_test.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.MainActivity;
import com.example.quality_test.R;
import com.example.quality_test.TestServer;
import com.example.quality_test.Ui;
import com.example.quality_test.WebViewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import fragment.home.ProcessingInfoActivity;
import fragment.home.WarmMessageInfoActivity;
import login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class InformJobsTest {

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        TestServer.login("13800138001", "A1001");
    }

    /**
     * Returns the visibility of the unread red dot in row i, for comparison with View.VISIBLE or
     * View.GONE. Ui.row declares Exception, which is why every waitFor lambda that calls this
     * wraps it in an AssertionError.
     */
    private static int dot(RecyclerView rv, int i) throws Exception {
        return Ui.row(rv, i).findViewById(R.id.inform_red).getVisibility();
    }

    /**
     * Builds and fully sets up an InformSixActivity for the given key and returns its list. Tests
     * that need the activity reach it again through rv.getContext().
     */
    private static RecyclerView six(String key) {
        return Robolectric.buildActivity(InformSixActivity.class, new Intent().putExtra("key", key)).setup().get()
                .findViewById(R.id.inform_all_rec);
    }

    @Test
    public void noticeTabShowsUnreadCountsOpensEachKindAndAReadLowersTheCount() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity<?> a = c.get();
        ((RadioButton) a.findViewById(R.id.content_rb_notice)).setChecked(true);
        // Checking the notice radio button switches MainActivity to the notice tab. The badge is
        // then waited on because the counts arrive asynchronously.
        TestServer.settle();
        TextView sample = a.findViewById(R.id.inform_count_sample);
        TestServer.waitFor(() -> sample.getVisibility() == View.VISIBLE);
        assertEquals("1", sample.getText().toString());
        assertEquals("2", text(a, R.id.inform_count_system));
        // With this seed there is one unread sample notice, two unread system notices and no post
        // badge shown.
        assertEquals(View.GONE, a.findViewById(R.id.inform_count_post).getVisibility());

        // System and message rows open the same InformSixActivity and differ only in the key
        // extra, 6 or 7.
        a.findViewById(R.id.inform_row_system).performClick();
        assertEquals("6", Ui.started(InformSixActivity.class).getStringExtra("key"));
        a.findViewById(R.id.inform_row_leave_msg).performClick();
        assertEquals("7", Ui.started(InformSixActivity.class).getStringExtra("key"));

        a.findViewById(R.id.inform_row_sample).performClick();
        InformStyleActivity<?> s = Ui.open(Ui.started(InformStyleActivity.class));
        RecyclerView rv = s.findViewById(R.id.inform_style_rec);
        View row = Ui.row(rv, 0);
        assertEquals(1, Ui.count(rv));
        assertEquals("送样通知", text(row, R.id.inform_all_title));
        assertTrue(text(row, R.id.inform_all_content).contains("A2024010001"));
        // Opening a sample notice starts WebViewActivity with key sample and the notice id, and
        // the row's dot hides once the read reaches the server.
        row.performClick();
        Intent web = Ui.started(WebViewActivity.class);
        assertEquals("sample", web.getStringExtra("key"));
        assertEquals("AN01", web.getStringExtra("id"));
        TestServer.waitFor(() -> {
            try {
                return dot(rv, 0) == View.GONE;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // Pausing and resuming the main screen fetches the counts again, so the sample badge goes
        // once its only unread notice has been read.
        c.pause().resume();
        TestServer.waitFor(() -> sample.getVisibility() == View.GONE);
    }

    @Test
    public void systemNoticeOpensItsPageCountsAReadAndMarksItRead() throws Exception {
        RecyclerView rv = six("6");
        View row = Ui.row(rv, 0);
        // The seeded system list holds three notices: the first one is unread and the third is
        // already read.
        assertEquals(3, Ui.count(rv));
        assertEquals("系统维护通知：本周六凌晨系统升级", text(row, R.id.inform_all_title));
        assertEquals(View.VISIBLE, dot(rv, 0));
        assertEquals(View.GONE, dot(rv, 2));

        row.performClick();
        assertTrue(Ui.webUrl(Ui.started(WebViewActivity.class)).contains("#/System?id=S01"));
        TestServer.waitFor(() -> {
            try {
                return dot(rv, 0) == View.GONE;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The click also counted a read on the server: the first record's readCount is now 1.
        assertEquals(1, TestServer.get("api/operation/app/operation/notice/list?selectName=system").getAsJsonObject("data")
                .getAsJsonArray("records").get(0).getAsJsonObject().get("readCount").getAsInt());

        // The second notice carries an external link. It opens WebViewActivity with key system_url
        // and the address in the extra spelled exteranalUrl, instead of a page id.
        Ui.row(rv, 1).performClick();
        Intent ext = Ui.started(WebViewActivity.class);
        assertEquals("system_url", ext.getStringExtra("key"));
        assertEquals("https://www.example.com/rules", ext.getStringExtra("exteranalUrl"));
    }

    @Test
    public void messageNoticeOpensItsThread() throws Exception {
        RecyclerView rv = six("7");
        View row = Ui.row(rv, 0);
        assertTrue(text(row, R.id.inform_all_content).contains("LY202401150001"));
        assertEquals(View.VISIBLE, dot(rv, 0));
        row.performClick();
        // The list's context is the hosting InformSixActivity, which is needed to look up the
        // intent it started for a result.
        InformSixActivity<?> s = (InformSixActivity<?>) rv.getContext();
        ShadowActivity.IntentForResult req = Ui.forResult(s, WarmMessageInfoActivity.class);
        // Message notices open their thread for a result with request code 100, the message id and
        // key 3, so the list can react when the thread returns.
        assertEquals(100, req.requestCode);
        assertEquals("M001", req.intent.getStringExtra("id"));
        assertEquals("3", req.intent.getStringExtra("key"));

        // back from the thread reloads the list: the server marked the notice read
        WarmMessageInfoActivity<?> w = Ui.open(req.intent);
        // The test waits for the thread's status field to show its loaded text before pressing
        // Back, so the thread finished loading first.
        TestServer.waitFor(() -> "处理中".equals(text(w.getWindow().getDecorView(), R.id.message_schedule)));
        w.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Handing the thread's result back to the list makes the list reload, and the first row
        // then shows no dot.
        Ui.deliver(s, req, w);
        TestServer.waitFor(() -> {
            try {
                return dot(rv, 0) == View.GONE;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void editBarReadsAllLongPressDeletesOneAndCloseAllEmptiesTheList() throws Exception {
        RecyclerView rv = six("6");
        InformSixActivity<?> s = (InformSixActivity<?>) rv.getContext();
        Ui.row(rv, 0);
        // The edit bar stays hidden until the edit label is tapped. Row 0 is fetched first so that
        // the check runs on a loaded list.
        assertEquals(View.GONE, s.findViewById(R.id.infomr_view_bottom).getVisibility());
        s.findViewById(R.id.inform_text_bianji).performClick();
        assertEquals(View.VISIBLE, s.findViewById(R.id.infomr_view_bottom).getVisibility());

        // Read-all clears both unread rows, 0 and 1. Row 2 was already read.
        s.findViewById(R.id.inform_all_yidu).performClick();
        TestServer.waitFor(() -> {
            try {
                return dot(rv, 0) == View.GONE && dot(rv, 1) == View.GONE;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // A long press asks for confirmation in a popup. Confirming deletes the first notice,
        // which leaves two rows headed by the next one.
        Ui.row(rv, 0).performLongClick();
        Ui.popup().findViewById(R.id.inform_pop_yes).performClick();
        TestServer.waitFor(() -> Ui.count(rv) == 2);
        assertEquals("新版认证实施规则发布", text(Ui.row(rv, 0), R.id.inform_all_title));

        // Delete-all also goes through a popup and empties both the screen list and the server's
        // records.
        s.findViewById(R.id.inform_all_del).performClick();
        Ui.popup().findViewById(R.id.inform_pop_all_del).performClick();
        TestServer.settle();
        assertEquals(0, Ui.count(rv));
        assertEquals(0, TestServer.get("api/operation/app/operation/notice/list?selectName=system").getAsJsonObject("data")
                .getAsJsonArray("records").size());
    }

    /**
     * Toast text expected whenever a request fails because the session ended. It is compared
     * literally with the shown toast.
     */
    private static final String EXPIRED = "登录已失效，请重新登录";

    @Test
    public void readAllAfterALoadMoreShowsPageOneOnceAndFailuresStopTheSpinnersAreShownEachTimeAndSkipNoPage() throws Exception {
        JsonObject seed = TestServer.seed();
        JsonArray notices = seed.getAsJsonArray("notices");
        for (int i = 1; i <= 9; i++) {  // 12 system notices of A1001: pages of 10 and 2
            JsonObject n = notices.get(0).getAsJsonObject().deepCopy();
            // Each copy gets its own id and a distinct createdTime, so the server holds nine
            // separate notices rather than duplicates.
            n.addProperty("id", "S1" + i);
            n.addProperty("createdTime", "2023-01-0" + i + " 09:00:00");
            notices.add(n);
        }
        // Resetting with the enlarged seed also ends the setUp login, so the test logs in again.
        TestServer.reset(seed);
        TestServer.login("13800138001", "A1001");
        RecyclerView rv = six("6");
        InformSixActivity<?> s = (InformSixActivity<?>) rv.getContext();
        SmartRefreshLayout refresh = s.findViewById(R.id.smart_refresh);
        // First page of 10, then a pull that loads page two to reach 12. Read-all then reloads
        // from page one only, so the list holds 10 rows and not 12 or 22.
        Ui.rows(s, R.id.inform_all_rec, 10);
        Ui.pull(refresh);
        Ui.waitCount(rv, 12);
        s.findViewById(R.id.inform_text_bianji).performClick();
        s.findViewById(R.id.inform_all_yidu).performClick();
        Ui.waitCount(rv, 10);
        assertEquals(View.GONE, dot(rv, 0));
        assertFalse(Ui.loading());

        TestServer.reset(seed);  // the session ends
        // With the session ended, a pull-to-refresh fails with the expired toast and its spinner
        // must stop. ShadowToast.reset before each later check makes sure only the new toast is
        // seen.
        refresh.autoRefresh();
        Ui.toast(EXPIRED);
        assertFalse(refresh.isRefreshing());
        // a failed load more is asked again after a new login
        ShadowToast.reset();
        Ui.pageTwoAfterAFailedLoadMore(s, R.id.inform_all_rec, 12);
        Ui.toast(EXPIRED);

        TestServer.reset(seed);  // the session ends again
        ShadowToast.reset();
        // Delete-all after the session ends again must show the toast and leave no loading view
        // open.
        s.findViewById(R.id.inform_all_del).performClick();
        Ui.popup().findViewById(R.id.inform_pop_all_del).performClick();
        Ui.toast(EXPIRED);
        assertFalse(Ui.loading());
    }

    @Test
    public void applicationNoticesFailureClosesTheLoadingViewAndTheRefreshAndSkipsNoPage() throws Exception {
        JsonObject seed = TestServer.seed();
        JsonArray notices = seed.getAsJsonArray("appNotices");
        for (int i = 1; i <= 10; i++) {  // 12 notices of APP001: pages of 10 and 2
            JsonObject n = notices.get(0).getAsJsonObject().deepCopy();
            n.addProperty("objID", "AN1" + i);
            n.addProperty("noticeDate", "2023-01-" + (10 + i));
            notices.add(n);
        }
        TestServer.reset(seed);  // the session ends
        // The activity is opened for application APP001 while logged out, so its very first load
        // fails. The toast and the closed loading view are checked at once.
        informProcessingActivity<?> p = Robolectric.buildActivity(informProcessingActivity.class,
                new Intent().putExtra("id", "APP001")).setup().get();
        Ui.toast(EXPIRED);
        assertFalse(Ui.loading());
        SmartRefreshLayout refresh = p.findViewById(R.id.smart_refresh);
        ShadowToast.reset();
        // A refresh that fails the same way must also stop its spinner.
        refresh.autoRefresh();
        Ui.toast(EXPIRED);
        assertFalse(refresh.isRefreshing());

        // a failed load more is asked again after a new login
        TestServer.login("13800138001", "A1001");
        // After logging in again, a refresh loads page one before the failed load-more case runs.
        refresh.autoRefresh();
        ShadowToast.reset();
        Ui.pageTwoAfterAFailedLoadMore(p, R.id.inform_all_rec, 12);
        Ui.toast(EXPIRED);
    }

    @Test
    public void applicationNoticesOfOneKindAskForAFailedPageAgain() throws Exception {
        JsonObject seed = TestServer.seed();
        JsonArray notices = seed.getAsJsonArray("appNotices");
        for (int i = 1; i <= 11; i++) {  // 12 sample notices of APP001: pages of 10 and 2
            JsonObject n = notices.get(0).getAsJsonObject().deepCopy();
            n.addProperty("objID", "AN1" + i);
            n.addProperty("noticeDate", "2023-01-" + (10 + i));
            notices.add(n);
        }
        TestServer.reset(seed);
        TestServer.login("13800138001", "A1001");
        // keyAll 1 with id APP001 lists that application's notices of one kind. All 12 copies come
        // from the same first seed notice.
        InformStyleActivity<?> a = Robolectric.buildActivity(InformStyleActivity.class,
                new Intent().putExtra("keyAll", "1").putExtra("id", "APP001")).setup().get();
        RecyclerView rv = Ui.rows(a, R.id.inform_style_rec, 10);
        View refresh = a.findViewById(R.id.inform_style_refresh);
        // Once the session ends, a pull for more shows the toast and starts LoginActivity.
        TestServer.reset(seed);  // the session ends
        Ui.pull(refresh);
        Ui.toast(EXPIRED);
        Ui.started(LoginActivity.class);
        // The list still shows its first 10 rows after each failure, and a second failed pull is
        // reported the same way.
        Ui.rows(a, R.id.inform_style_rec, 10);
        Ui.pull(refresh);  // a later failure is reported too
        Ui.started(LoginActivity.class);
        TestServer.login("13800138001", "A1001");
        Ui.rows(a, R.id.inform_style_rec, 10);
        Ui.pull(refresh);
        // After a new login, the next pull asks for page two again and the list reaches 12, so no
        // page was skipped.
        Ui.waitCount(rv, 12);
    }

    @Test
    public void applicationDetailListsThatApplicationsNoticesOfOneKind() throws Exception {
        // The detail screen for APP001 puts its detail view in row 0 of its list, and that view's
        // icons open InformStyleActivity.
        ProcessingInfoActivity<?> p = Robolectric.buildActivity(ProcessingInfoActivity.class,
                new Intent().putExtra("id", "APP001")).setup().get();
        View detail = Ui.row(p.findViewById(R.id.processing_info_rec), 0);

        // The test-type icon opens kind 1 for this application. Its list holds the one sample
        // notice, and opening that notice passes key sample, its id and noticeType 101 to
        // WebViewActivity.
        detail.findViewById(R.id.pro_info_testType).performClick();
        Intent style = Ui.started(InformStyleActivity.class);
        assertEquals("1", style.getStringExtra("keyAll"));
        assertEquals("APP001", style.getStringExtra("id"));
        RecyclerView rv = Robolectric.buildActivity(InformStyleActivity.class, style).setup().get().findViewById(R.id.inform_style_rec);
        View row = Ui.row(rv, 0);
        TestServer.settle();
        assertEquals(1, Ui.count(rv));
        assertEquals("送样通知", text(row, R.id.inform_all_title));
        row.performClick();
        Intent web = Ui.started(WebViewActivity.class);
        assertEquals("sample", web.getStringExtra("key"));
        assertEquals("AN01", web.getStringExtra("id"));
        assertEquals("101", web.getStringExtra("noticeType"));

        // img2 opens keyAll 3, whose list holds a single notice with a different title.
        detail.findViewById(R.id.img2).performClick();
        style = Ui.started(InformStyleActivity.class);
        assertEquals("3", style.getStringExtra("keyAll"));
        rv = Robolectric.buildActivity(InformStyleActivity.class, style).setup().get().findViewById(R.id.inform_style_rec);
        assertEquals("缴费通知", text(Ui.row(rv, 0), R.id.inform_all_title));
        assertEquals(1, Ui.count(rv));
    }
}

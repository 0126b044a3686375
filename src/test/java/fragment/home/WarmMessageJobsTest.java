/*
 * Tests the leave-message flow under Robolectric: the message list, the My Messages tabs, a single
 * message thread, replying, closing and rating. Helpers search through SearchActivity and hand its
 * result back, wait for a given row count, and open a thread until its status text loads. Lists
 * page in tens, and search, clear and failed loads must restart or repeat the right page. Most
 * tests log in first; logging out on the server makes the stored token invalid, and each failure
 * must then open the login screen and end the loading view.
 */
package fragment.home;

import static com.example.quality_test.Ui.count;
import static com.example.quality_test.Ui.deliver;
import static com.example.quality_test.Ui.forResult;
import static com.example.quality_test.Ui.later;
import static com.example.quality_test.Ui.loadingShown;
import static com.example.quality_test.Ui.open;
import static com.example.quality_test.Ui.poll;
import static com.example.quality_test.Ui.popup;
import static com.example.quality_test.Ui.popupShowing;
import static com.example.quality_test.Ui.row;
import static com.example.quality_test.Ui.started;
import static com.example.quality_test.Ui.text;
import static com.example.quality_test.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.MainActivity;
import com.example.quality_test.R;
import com.example.quality_test.SearchActivity;
import com.example.quality_test.TestServer;
import com.example.quality_test.Ui;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.king.image.imageviewer.ImageViewerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import fragment.mine.MyMessageActivity;
import login.LoginActivity;
import util.RatingBar;

@RunWith(RobolectricTestRunner.class)
public class WarmMessageJobsTest {

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
    }

    /** Search button → SearchActivity with isKey → typed word → its result back to the list. */
    private static void search(Activity list, String isKey, String word) {
        // The search button must have started SearchActivity for a result; its isKey extra tells
        // which list is searching.
        ShadowActivity.IntentForResult req = forResult(list, SearchActivity.class);
        assertEquals(isKey, req.intent.getStringExtra("isKey"));
        SearchActivity s = open(SearchActivity.class, req.intent);
        EditText et = s.findViewById(R.id.search_processing);
        et.setText(word);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // deliver hands SearchActivity's result back to the list, because Robolectric does not
        // return it by itself.
        deliver(list, req, s);
    }

    private static void rows(RecyclerView rec, int n) throws Exception {
        // The wait is for exactly n rows, so a list that overshoots n keeps waiting and does not
        // pass.
        TestServer.waitFor(() -> count(rec) == n);
    }

    private static WarmMessageInfoActivity<?> thread(String id, String status) throws Exception {
        // key 2 is the extra the list itself passes when opening a thread.
        WarmMessageInfoActivity<?> w = open(WarmMessageInfoActivity.class, new Intent().putExtra("id", id).putExtra("key", "2"));
        // The status text is awaited because it is the last part of the thread to load.
        TestServer.waitFor(() -> status.equals(text(w, R.id.message_schedule)));
        return w;
    }

    @Test
    public void homeMessagesListSearchClearAndEmpty() throws Exception {
        TestServer.login("13800138001", "A1001");
        MainActivity<?> m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.home_warm_message).performClick();
        WarmMessagectivity<?> w = open(WarmMessagectivity.class, started(WarmMessagectivity.class));
        RecyclerView rec = w.findViewById(R.id.warm_message_rec);
        // The logged-in account has four messages in the seed.
        rows(rec, 4);

        w.findViewById(R.id.search_processing).performClick();
        // isKey 3 marks the message list's search, and the word matches a single message.
        search(w, "3", "发票");
        rows(rec, 1);
        assertEquals("发票抬头如何变更？", ((TextView) row(rec, 0).findViewById(R.id.warm_list_title)).getText().toString());
        // Clearing the word brings back the full list of four.
        w.findViewById(R.id.del).performClick();
        rows(rec, 4);

        w.findViewById(R.id.search_processing).performClick();
        search(w, "3", "不存在的问题");
        // A search with no matches shows the empty view and hides the list.
        TestServer.waitFor(() -> w.findViewById(R.id.text_null_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rec.getVisibility());
    }

    /** Scrolls to the list's end and drags up there: load more. */
    private static void more(Activity a, RecyclerView rec) {
        rec.scrollBy(0, 5000);
        // The list is scrolled to its end first so the drag at the bottom is read as load more.
        Ui.pull(a.findViewById(R.id.smart_refresh));
    }

    /** The seed plus 15 messages of A1001 with 批量: 19 messages in all. */
    private static JsonObject withBatch() throws Exception {
        JsonObject seed = TestServer.seed();
        for (int i = 1; i <= 15; i++) {
            // Every extra message belongs to A1001, the account logged in by the paging tests.
            JsonObject m = JsonParser.parseString("{account:'A1001',questionTypeCode:'Q1',msgStatus:0,"
                    + "accountContact:{concatName:'王明',concatPhone:'13800138001',companyName:'华光电器有限公司'}}").getAsJsonObject();
            m.addProperty("id", "T" + i);
            m.addProperty("leaveMsgNum", "LY2023010" + i);
            m.addProperty("questionDesc", "批量问题" + i);
            // %02d keeps the day two digits, so the dates run from 2023-01-01 to 2023-01-15 and
            // sort as real dates.
            m.addProperty("createdTime", String.format("2023-01-%02d 09:00:00", i));
            seed.getAsJsonArray("messages").add(m);
        }
        return seed;
    }

    @Test
    public void messageListPagesFromPageOneAfterSearchOrClearAndOnlyBackLeavesIt() throws Exception {
        TestServer.reset(withBatch());
        TestServer.login("13800138001", "A1001");
        WarmMessagectivity<?> w = open(WarmMessagectivity.class, new Intent());
        RecyclerView rec = w.findViewById(R.id.warm_message_rec);
        // 19 messages page as 10 and then 9.
        rows(rec, 10);
        more(w, rec);
        rows(rec, 19);

        w.findViewById(R.id.search_processing).performClick();
        search(w, "3", "批量");
        // A search restarts at page 1: its 15 matches show as 10, then 15 after load more.
        rows(rec, 10);
        more(w, rec);
        rows(rec, 15);
        w.findViewById(R.id.del).performClick();
        // Clearing likewise starts again from page 1 and not where the search left off.
        rows(rec, 10);
        more(w, rec);
        rows(rec, 19);

        // Volume up is not handled and starts nothing.
        assertFalse(w.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertNull(poll(MainActivity.class));
        w.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back returns to MainActivity with FLAG_ACTIVITY_CLEAR_TASK, making it the only screen
        // left.
        assertTrue((started(MainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void messageListEndsItsLoadingAndRefreshAndReportsEachFailure() throws Exception {
        TestServer.login("13800138001", "A1001");
        TestServer.get("api/sys/app/login/applogout");   // the stored token is no longer valid
        WarmMessagectivity<?> w = open(WarmMessagectivity.class, new Intent());
        // With an invalid token, opening the list sends the user to login and must not leave the
        // loading view showing.
        started(LoginActivity.class);
        assertFalse(loadingShown(w));
        SmartRefreshLayout s = w.findViewById(R.id.smart_refresh);
        s.autoRefresh();
        // A refresh with the invalid token also opens login, and the refresh indicator must stop.
        started(LoginActivity.class);
        TestServer.waitFor(() -> !s.isRefreshing());

        // a load more that fails is asked again on the next one: page 2 is not skipped
        TestServer.reset(withBatch());
        TestServer.login("13800138001", "A1001");
        RecyclerView rec = w.findViewById(R.id.warm_message_rec);
        // After a new login, a refresh shows the first page of 10 out of 19.
        s.autoRefresh();
        rows(rec, 10);
        TestServer.get("api/sys/app/login/applogout");
        // This load more asks for page 2 and fails because the token was dropped just before.
        more(w, rec);
        started(LoginActivity.class);
        TestServer.login("13800138001", "A1001");
        more(w, rec);
        // 19 rows after the retry shows page 2 was asked for again, since skipping it would have
        // given 10 + 0.
        rows(rec, 19);
    }

    @Test
    public void myMessagesTabsAndSearch() throws Exception {
        TestServer.login("13800138001", "A1001");
        MainActivity<?> m = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) m.findViewById(R.id.content_rb_mine)).setChecked(true);
        TestServer.settle();
        m.findViewById(R.id.my_message).performClick();
        MyMessageActivity<?> a = open(MyMessageActivity.class, started(MyMessageActivity.class));
        RecyclerView rec = a.findViewById(R.id.warm_message_rec);
        rows(rec, 4);
        // The my_per tab narrows the four messages to two.
        a.findViewById(R.id.my_per).performClick();
        rows(rec, 2);
        a.findViewById(R.id.search_my_message).performClick();
        // isKey 8 marks My Messages' search, and it runs within the selected tab.
        search(a, "8", "样品");
        rows(rec, 1);
        // Clearing keeps the my_per tab, giving two rows, not four.
        a.findViewById(R.id.del).performClick();
        rows(rec, 2);
        a.findViewById(R.id.my_all).performClick();
        rows(rec, 4);
    }

    @Test
    public void listsOpenLoginWithoutToken() throws Exception {
        // Without a token, each list sends the user to login as soon as it opens.
        open(WarmMessagectivity.class, new Intent());
        started(LoginActivity.class);
        open(MyMessageActivity.class, new Intent());
        started(LoginActivity.class);
    }

    @Test
    public void threadShowsStatusRepliesPhotosContactAndApplication() throws Exception {
        TestServer.login("13800138001", "A1001");
        WarmMessagectivity<?> list = open(WarmMessagectivity.class, new Intent());
        RecyclerView rec = list.findViewById(R.id.warm_message_rec);
        rows(rec, 4);
        // The second row's arrow opens the thread of M001 for a result, with key 2.
        row(rec, 1).findViewById(R.id.warm_into).performClick();
        ShadowActivity.IntentForResult req = forResult(list, WarmMessageInfoActivity.class);
        assertEquals("M001", req.intent.getStringExtra("id"));
        assertEquals("2", req.intent.getStringExtra("key"));

        WarmMessageInfoActivity<?> w = open(WarmMessageInfoActivity.class, req.intent);
        TestServer.waitFor(() -> "处理中".equals(text(w, R.id.message_schedule)));
        assertEquals("型式试验样品应寄往哪个实验室？", text(w, R.id.questionTypeCode));
        RecyclerView replies = w.findViewById(R.id.message_item_adapter_rec);
        assertEquals("请寄往华北电器检测中心，地址见送样通知。",
                ((TextView) row(replies, 0).findViewById(R.id.message_context)).getText().toString());
        RecyclerView images = w.findViewById(R.id.imageRec);
        assertEquals(2, count(images));
        row(images, 1).findViewById(R.id.warmImage).performClick();
        // Tapping the second photo passes its index 1 to the image viewer as selection.
        assertEquals(1, started(ImageViewerActivity.class).getIntExtra("selection", -1));

        // The contact details stay hidden until the header image is tapped.
        w.findViewById(R.id.warm_info_img).performClick();
        assertEquals(View.VISIBLE, w.findViewById(R.id.warm_info_name).getVisibility());
        assertEquals("王明", text(w, R.id.warm_info_name));
        assertEquals("华光电器有限公司", text(w, R.id.warm_info_qiyename));
        assertEquals("A2024010001", text(w, R.id.warm_info_bianhaozhi));
        // Tapping the application number opens that application's details by its id APP001.
        w.findViewById(R.id.warm_info_bianhaozhi).performClick();
        assertEquals("APP001", started(ProcessingInfoActivity.class).getStringExtra("id"));
    }

    @Test
    public void replyShowsInThreadAndEmptyReplyIsRefused() throws Exception {
        TestServer.login("13800138001", "A1001");
        WarmMessageInfoActivity<?> w = thread("M001", "处理中");
        w.findViewById(R.id.inform_continue_message).performClick();
        View pop = popup();
        // Posting with an empty box only shows a toast.
        pop.findViewById(R.id.message_post).performClick();
        assertEquals("提交内容不可为空", toast());

        EditText et = pop.findViewById(R.id.et_feddback_content);
        et.setText(new String(new char[150]).replace('\0', '字'));
        // The reply box stops at 100 characters, so 150 typed characters leave 100.
        assertEquals(100, et.getText().length());
        et.setText("已寄出，请查收");
        // later() lets the counter catch up, since it updates after the text change.
        later();
        // The seven-character reply shows as 7/100.
        assertEquals("7/100", ((TextView) pop.findViewById(R.id.feedback_content_count)).getText().toString());
        pop.findViewById(R.id.message_post).performClick();
        toast("留言成功");
        RecyclerView replies = w.findViewById(R.id.message_item_adapter_rec);
        // A sent reply appears as the thread's second entry.
        TestServer.waitFor(() -> count(replies) == 2);
        assertEquals("已寄出，请查收", ((TextView) row(replies, 1).findViewById(R.id.message_context)).getText().toString());
    }

    @Test
    public void closeAsksFirstThenEndsTheMessage() throws Exception {
        TestServer.login("13800138001", "A1001");
        WarmMessageInfoActivity<?> w = thread("M003", "待处理");
        w.findViewById(R.id.inform_all_close_message).performClick();
        assertEquals("确定要关闭留言吗?", ((TextView) popup().findViewById(R.id.popup_title)).getText().toString());
        // Cancelling closes the pop-up and changes nothing, so the close button stays.
        popup().findViewById(R.id.inform_pop_guan).performClick();
        assertFalse(popupShowing());
        TestServer.settle();
        assertEquals("待处理", text(w, R.id.message_schedule));
        assertEquals(View.VISIBLE, w.findViewById(R.id.inform_all_close_message).getVisibility());

        w.findViewById(R.id.inform_all_close_message).performClick();
        // Confirming ends the message and hides both the close and reply buttons.
        popup().findViewById(R.id.inform_pop_all_del).performClick();
        TestServer.waitFor(() -> "已结束".equals(text(w, R.id.message_schedule)));
        // The close line names the customer and a date-time, and the check prints the text when
        // the pattern does not match.
        assertTrue(text(w, R.id.closeTime), text(w, R.id.closeTime).matches("客户于\\d{4}-\\d\\d-\\d\\d .+关闭留言"));
        assertEquals(View.GONE, w.findViewById(R.id.inform_all_close_message).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.inform_continue_message).getVisibility());
        // Closing starts no other screen.
        assertNull(TestServer.nextStarted());
    }

    @Test
    public void rateClosedMessageShowsRatingReadOnly() throws Exception {
        TestServer.login("13800138001", "A1001");
        WarmMessageInfoActivity<?> w = thread("M002", "已结束");
        // M002 was closed by the system, so its thread shows no reply button.
        assertEquals("系统于2023-12-03 17:00:00关闭留言", text(w, R.id.closeTime));
        assertEquals(View.GONE, w.findViewById(R.id.inform_continue_message).getVisibility());
        w.findViewById(R.id.processing_item_daipingjia).performClick();
        ShadowActivity.IntentForResult req = forResult(w, CommentActivity.class);
        // The rating screen is opened for a result with request code 100.
        assertEquals(100, req.requestCode);

        CommentActivity<?> c = open(CommentActivity.class, req.intent);
        RatingBar stars = c.findViewById(R.id.rb);
        stars.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // x falls 70% across the rating bar's content width, excluding its padding.
        float x = stars.getPaddingLeft() + (stars.getMeasuredWidth() - stars.getPaddingLeft() - stars.getPaddingRight()) * 0.7f;
        long t = SystemClock.uptimeMillis();
        // a tag chosen at 2 stars reads as the 4-star wording once the stars change, and is sent so
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x * 0.45f, 5, 0));
        assertEquals("服务态度差", text(c, R.id.kehu_tow));
        c.findViewById(R.id.kehu_tow).performClick();
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals("满意", text(c, R.id.yewupingjia));
        assertEquals("服务态度好", text(c, R.id.kehu_tow));
        // Marking the message unsolved and picking the second tag make the sent rating carry both
        // tags.
        c.findViewById(R.id.comment_unsolved).performClick();
        c.findViewById(R.id.kehu_one).performClick();
        ((EditText) c.findViewById(R.id.et_feddback_content)).setText("回复及时");
        c.findViewById(R.id.comment_post).performClick();
        // After a successful submit the rating screen finishes, and its result is handed back to
        // the thread.
        toast("提交成功");
        assertTrue(c.isFinishing());
        deliver(w, req, c);

        // The thread reloads and shows the sent rating read-only.
        TestServer.waitFor(() -> "回复及时".equals(text(w, R.id.context)));
        assertEquals(View.VISIBLE, w.findViewById(R.id.warmInfoFeedback).getVisibility());
        assertEquals("满意", text(w, R.id.yewupingjia));
        assertEquals("未解决", text(w, R.id.resolved));
        RecyclerView tags = w.findViewById(R.id.recyclerViewFeedback);
        assertEquals(2, count(tags));
        // The tags are listed with kehu_one's text first, even though kehu_tow's was chosen first.
        assertEquals("解决很及时", text(row(tags, 0), R.id.echoTextAdapter));
        assertEquals("服务态度好", text(row(tags, 1), R.id.echoTextAdapter));
        assertEquals(View.VISIBLE, w.findViewById(R.id.imgEvaluated).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.processing_item_daipingjia).getVisibility());
        // Once rated, the rating button is gone and the stars can no longer be changed.
        assertFalse(w.findViewById(R.id.rb).isClickable());
    }

    @Test
    public void threadReplyOrCloseThatIsRefusedOrFailsEndsTheLoading() throws Exception {
        TestServer.login("13800138001", "A1001");
        WarmMessageInfoActivity<?> w = thread("M001", "处理中");
        // Ending M001 on the server behind the open thread makes the next reply be refused.
        TestServer.get("api/business/business/app/leavemsg/updateEndLy?id=M001");   // ended meanwhile
        w.findViewById(R.id.inform_continue_message).performClick();
        ((EditText) popup().findViewById(R.id.et_feddback_content)).setText("还有一个问题");
        popup().findViewById(R.id.message_post).performClick();
        // The refusal is reported with the server's message, and the loading view must end.
        toast("留言已结束");
        assertFalse(loadingShown(w));

        // The other account cannot close M001, so both buttons stay visible after the refusal.
        TestServer.login("13800138001", "A1002");   // another account of the phone: not its message
        w.findViewById(R.id.inform_all_close_message).performClick();
        popup().findViewById(R.id.inform_pop_all_del).performClick();
        toast("记录不存在");
        assertFalse(loadingShown(w));
        assertEquals(View.VISIBLE, w.findViewById(R.id.inform_all_close_message).getVisibility());
        assertEquals(View.VISIBLE, w.findViewById(R.id.inform_continue_message).getVisibility());

        TestServer.get("api/sys/app/login/applogout");   // the stored token is no longer valid
        w.findViewById(R.id.inform_continue_message).performClick();
        ((EditText) popup().findViewById(R.id.et_feddback_content)).setText("还有一个问题");
        popup().findViewById(R.id.message_post).performClick();
        // With an invalid token, a reply opens the login screen and ends the loading view.
        started(LoginActivity.class);
        assertFalse(loadingShown(w));
        w.findViewById(R.id.inform_all_close_message).performClick();
        popup().findViewById(R.id.inform_pop_all_del).performClick();
        // A close attempt also leads to login and ends the loading view.
        assertNotNull(started(LoginActivity.class));
        assertFalse(loadingShown(w));
    }

    @Test
    public void rateRefusedOrFailedStopsTheLoadingViewAndSaysSo() throws Exception {
        TestServer.login("13800138001", "A1001");
        // M004 is rated already: the server refuses a second rating
        CommentActivity<?> c = open(CommentActivity.class, new Intent().putExtra("msgNum", "M004"));
        c.findViewById(R.id.comment_post).performClick();
        // The server's refusal message is shown, and the screen stays open for another try.
        toast("该留言不可评价");
        TestServer.waitFor(() -> !Ui.loading());
        assertFalse(c.isFinishing());

        TestServer.reset();  // the session ends on the server: each submit fails with 401
        // Two rounds check that each failed submit opens login and ends the loading view again,
        // not just the first one.
        for (int i = 0; i < 2; i++) {
            c.findViewById(R.id.comment_post).performClick();
            TestServer.waitFor(() -> !Ui.loading());
            started(LoginActivity.class);
        }
    }
}

/*
 * Robolectric tests for a user's applications: the processing list with its search, drawer filters
 * and paging, the my-application tabs, the business overview counters, the application detail card
 * and the screens it links to, notices, shipments and evaluation. Each test starts from the
 * TestServer seed, and most log in as the seeded user A1001 before opening a screen from the main
 * activity or from a built intent. Ui.started takes the intent a tap started, and Ui.open or
 * Ui.follow builds the screen it names, so one screen leads to the next as on a device. Some tests
 * rebind one screen's row holder to another screen's adapter to prove that binding sets every view
 * both ways. Others end the server session mid-test to check that a 401 leads to LoginActivity and
 * stops the loading views.
 */
package fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.example.quality_test.R;
import com.example.quality_test.TestServer;
import com.example.quality_test.Ui;
import com.example.quality_test.WebViewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fragment.inform.informProcessingActivity;
import fragment.mine.BusinessActivity;
import fragment.mine.MyApplicationActivity;
import fragment.serviceConter.SelectQuestionActivity;
import login.LoginActivity;
import zenraren.activity.OnlineNewsActivity;

/** Issue 7: my applications. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationJobsTest {

    @Before
    public void setUp() throws Exception {
        // Drops any login and seed edits of an earlier test, so every test logs in itself.
        TestServer.reset();
    }

    @Test
    public void listSearchFilterAndPagingOfMyApplications() throws Exception {
        // Without a session the list screen still starts, then sends the user to LoginActivity.
        Ui.main(0).findViewById(R.id.processing).performClick();
        Ui.open(Ui.started(ProcessingActivity.class));
        Ui.started(LoginActivity.class);

        TestServer.login("13800138001", "A1001");
        Ui.main(0).findViewById(R.id.processing).performClick();
        ProcessingActivity<?> a = Ui.open(Ui.started(ProcessingActivity.class));
        // Ui.rows waits until the list shows this user's seven seeded applications.
        RecyclerView rv = Ui.rows(a, R.id.processing_rec, 7);
        assertEquals("办理中申请", Ui.text(a, R.id.toolbar_text_head_processing));
        assertEquals("吸尘器强制性认证复审申请", Ui.text(Ui.in(rv, 0, 0), R.id.processing_item_title));
        assertEquals("A2024020007", Ui.text(Ui.in(rv, 0, 0), R.id.processing_item_bianhaozhi));

        // load-more asks for page 2 (empty: rows stay), refresh replaces page 1
        SmartRefreshLayout sr = a.findViewById(R.id.smart_refresh);
        // Loading more asks for page 2, which is empty, so the seven rows stay. A refresh then
        // asks for page 1 again and must replace the rows rather than append them.
        Ui.pull(sr);
        TestServer.settle();
        assertEquals(7, Ui.count(rv));
        sr.autoRefresh();
        TestServer.settle();
        assertEquals(7, Ui.count(rv));

        // the spinner picks the field (申请人, then 申请标题), SearchActivity the text
        Spinner sp = a.findViewById(R.id.drop_down_box_processing);
        // The field spinner is filled from the server; the search waits until all three entries
        // exist.
        TestServer.waitFor(() -> sp.getAdapter() != null && sp.getAdapter().getCount() == 3);
        a.findViewById(R.id.search_processing).performClick();
        Ui.search(a, "");
        Ui.toast("搜索信息不可为空");
        // Entry 2 searches by applicant, and no applicant matches 冰箱, so the empty-state image and
        // text show and the list hides. Entry 1 searches titles and finds A2023120003.
        sp.setSelection(2);
        a.findViewById(R.id.search_processing).performClick();
        Ui.search(a, "冰箱");
        TestServer.waitFor(() -> a.findViewById(R.id.img_null_data).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.text_null_data).getVisibility());
        assertEquals(View.GONE, rv.getVisibility());
        sp.setSelection(1);
        a.findViewById(R.id.search_processing).performClick();
        Ui.search(a, "冰箱");
        Ui.waitCount(rv, 1);
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals("A2023120003", Ui.text(Ui.in(Ui.rows(a, R.id.processing_rec, 1), 0, 0), R.id.processing_item_bianhaozhi));
        // del clears the search text and reloads the unfiltered seven rows.
        a.findViewById(R.id.del).performClick();
        Ui.waitCount(rv, 7);

        // drawer: type VOL + start date 2024-01-01, then reset
        a.findViewById(R.id.sideslip_processing).performClick();
        // The drawer must be visible before its tags and date fields are used.
        assertEquals(View.VISIBLE, a.findViewById(R.id.drawer_layout).getVisibility());
        ((ViewGroup) a.findViewById(R.id.flow1)).getChildAt(1).performClick();
        // The month is zero-based as in DatePicker, so 2024, 0, 1 is shown as 2024-01-01.
        Ui.pick(a.findViewById(R.id.start_time), 2024, 0, 1);
        assertEquals("2024-01-01", Ui.text(a, R.id.start_time));
        // Type VOL plus the start date leaves only A2024010002.
        a.findViewById(R.id.confirm).performClick();
        Ui.waitCount(rv, 1);
        assertEquals("A2024010002", Ui.text(Ui.in(Ui.rows(a, R.id.processing_rec, 1), 0, 0), R.id.processing_item_bianhaozhi));
        // Ui.drawer opens the drawer again through its button.
        Ui.drawer(a, R.id.sideslip_processing);
        // reset clears every drawer choice, restores the seven rows and puts back the date
        // placeholder.
        a.findViewById(R.id.reset).performClick();
        Ui.waitCount(rv, 7);
        assertEquals("选择日期", Ui.text(a, R.id.start_time));

        // the phase tag 等待受理申请 stays the filter after a search is cleared
        Ui.drawer(a, R.id.sideslip_processing);
        ((ViewGroup) a.findViewById(R.id.flow3)).getChildAt(0).performClick();
        a.findViewById(R.id.confirm).performClick();
        // The first phase tag leaves two rows; the search narrows them to one.
        Ui.waitCount(rv, 2);
        a.findViewById(R.id.search_processing).performClick();
        Ui.search(a, "冰箱");
        Ui.waitCount(rv, 1);
        a.findViewById(R.id.del).performClick();
        // Clearing the search returns to the two phase-filtered rows, not to all seven, and
        // confirming again keeps the filter.
        Ui.waitCount(rv, 2);
        Ui.drawer(a, R.id.sideslip_processing);
        a.findViewById(R.id.confirm).performClick();
        Ui.waitCount(rv, 2);
    }

    @Test
    public void anExpiredSessionEndsTheLoadingOfTheListAndTheDetailScreens() throws Exception {
        TestServer.login("13800138001", "A1001");
        Ui.main(0).findViewById(R.id.processing).performClick();
        ProcessingActivity<?> a = Ui.open(Ui.started(ProcessingActivity.class));
        Ui.rows(a, R.id.processing_rec, 7);
        // Resetting the server drops the session while the app still holds its token, so the
        // refresh gets a 401, starts LoginActivity and must stop refreshing.
        TestServer.reset();
        SmartRefreshLayout sr = a.findViewById(R.id.smart_refresh);
        sr.autoRefresh();
        Ui.started(LoginActivity.class);
        assertFalse(sr.isRefreshing());
        // The second refresh checks that the failure is not reported only once.
        sr.autoRefresh();  // a later failure is reported too
        Ui.started(LoginActivity.class);

        // The three detail screens are opened directly with their extras; each must send the user
        // to login and must not leave its loading view up.
        Intent[] screens = {
                new Intent(RuntimeEnvironment.getApplication(), ProcessingInfoActivity.class).putExtra("id", "APP004").putExtra("redinfo", "0"),
                new Intent(RuntimeEnvironment.getApplication(), MoreApplicationsActivity.class).putExtra("id", "APP004"),
                new Intent(RuntimeEnvironment.getApplication(), LogisticsActivity.class).putExtra("emsNum", "1100123456789")};
        for (Intent screen : screens) {
            Ui.open(screen);
            Ui.started(LoginActivity.class);
            // The screen's short class name is the assertion message, so a failure names the
            // screen.
            assertFalse(screen.getComponent().getShortClassName(), Ui.loading());
        }
    }

    @Test
    public void aFailedLoadMoreOfMyApplicationsIsAskedForAgainByTheNextOne() throws Exception {
        JsonObject seed = TestServer.seed();
        JsonArray apps = seed.getAsJsonArray("applications");
        // deepCopy gives each added entry its own object; adding one shared object ten times would
        // give all copies the last objID. The copies belong to the first application's user, so
        // A1001 has 17.
        for (int i = 0; i < 10; i++) {  // 17 applications of A1001: page 2 holds 7
            JsonObject copy = apps.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("objID", "APPX" + i);
            apps.add(copy);
        }
        TestServer.reset(seed);
        TestServer.login("13800138001", "A1001");
        Ui.main(0).findViewById(R.id.processing).performClick();
        // The helper gets the expected total of 17 for this list.
        Ui.pageTwoAfterAFailedLoadMore(Ui.open(Ui.started(ProcessingActivity.class)), R.id.processing_rec, 17);
    }

    @Test
    public void myApplicationTabsSwitchTheState() throws Exception {
        TestServer.login("13800138001", "A1001");
        Ui.main(R.id.content_rb_mine).findViewById(R.id.my_application).performClick();
        MyApplicationActivity<?> a = Ui.open(Ui.started(MyApplicationActivity.class));
        RecyclerView rv = Ui.rows(a, R.id.my_rec, 7);
        // my_per shows three of the seven applications.
        a.findViewById(R.id.my_per).performClick();
        Ui.waitCount(rv, 3);
        a.findViewById(R.id.search_processing).performClick();
        Ui.search(a, "A2024020006");
        Ui.waitCount(rv, 1);
        // The search entered on the my_per tab still applies after switching to my_all, so one row
        // stays until del clears it.
        a.findViewById(R.id.my_all).performClick();
        TestServer.settle();
        assertEquals(1, Ui.count(rv));
        a.findViewById(R.id.del).performClick();
        Ui.waitCount(rv, 7);
    }

    @Test
    public void businessOverviewCountersOpenTheirFilteredLists() throws Exception {
        TestServer.login("13800138001", "A1001");
        Ui.main(R.id.content_rb_mine).findViewById(R.id.mine_business).performClick();
        BusinessActivity<?> b = Ui.open(Ui.started(BusinessActivity.class));
        // Waits for the last counter to show its count, so all twelve labels are filled before
        // they are compared.
        TestServer.waitFor(() -> Ui.text(b, R.id.business_tow_five).contains("("));
        // Each row holds the counter's view id, its label with the count, the title of the list it
        // opens and that list's row count.
        Object[][] counters = {
                {R.id.business_one, "未受理申请\n(1)", "未受理申请", 1}, {R.id.business_tow, "型式试验\n(1)", "型式试验", 1},
                {R.id.business_three, "合格评定\n(0)", "合格评定", 0}, {R.id.business_four, "认证受理\n(0)", "认证受理", 0},
                {R.id.business_five, "需修改或补\n充的申请(1)", "需补充或修改的申请", 1}, {R.id.business_six, "工厂检查\n(1)", "工厂检查", 1},
                {R.id.business_seven, "证书制作\n(1)", "证书制作", 1}, {R.id.business_tow_one, "有效证书状态\n(2)", "有效证书状态", 2},
                {R.id.business_tow_tow, "暂停证书状态\n(1)", "暂停证书状态", 1}, {R.id.business_tow_three, "注销证书状态\n(1)", "注销证书状态", 1},
                {R.id.business_tow_four, "撤销证书状态\n(1)", "撤销证书状态", 1}, {R.id.business_tow_five, "6个月内即将\n到期证书(1)", "6个月内即将到期证书", 1}};
        for (Object[] c : counters) {
            int id = (Integer) c[0];
            int n = (Integer) c[3];
            assertEquals(c[1], Ui.text(b, id));
            // Only the five certificate-state counters open MyCertificateActivity; the other seven
            // open ProcessingActivity.
            boolean cert = id == R.id.business_tow_one || id == R.id.business_tow_tow || id == R.id.business_tow_three
                    || id == R.id.business_tow_four || id == R.id.business_tow_five;
            android.app.Activity a = Ui.follow(b.findViewById(id), cert ? MyCertificateActivity.class : ProcessingActivity.class);
            RecyclerView rv = a.findViewById(cert ? R.id.my_certificate_recycler : R.id.processing_rec);
            // For n = 0 a row count of zero is already true before the answer arrives, so the test
            // also waits for the empty-state image.
            TestServer.waitFor(() -> Ui.count(rv) == n && (n > 0 || a.findViewById(R.id.img_null_data).getVisibility() == View.VISIBLE));
            TestServer.settle();
            assertEquals(c[2], Ui.text(a, cert ? R.id.toolbar_text_head_my_certificate : R.id.toolbar_text_head_processing));
            assertEquals(n, Ui.count(rv));
            // A list opened from a counter is already filtered, so its search and drawer buttons
            // must not be visible.
            assertTrue(a.findViewById(cert ? R.id.search_my_certificate : R.id.search_processing).getVisibility() != View.VISIBLE);
            assertTrue(a.findViewById(cert ? R.id.sideslip_my_certificate : R.id.sideslip_processing).getVisibility() != View.VISIBLE);
        }
    }

    /**
     * Opens the detail of one row of the seven-row list through that row's detail button; row 5 is
     * APP004.
     */
    private static ProcessingInfoActivity<?> detailFromList(int row) throws Exception {
        Ui.main(0).findViewById(R.id.processing).performClick();
        ProcessingActivity<?> a = Ui.open(Ui.started(ProcessingActivity.class));
        return Ui.follow(Ui.in(Ui.rows(a, R.id.processing_rec, 7), row, R.id.intent_info_process), ProcessingInfoActivity.class);
    }

    @Test
    public void applicationDetailShowsSectionsAndOpensItsLinks() throws Exception {
        TestServer.login("13800138001", "A1001");
        ProcessingInfoActivity<?> d = detailFromList(5);
        assertEquals("APP004", d.getIntent().getStringExtra("id"));
        RecyclerView rv = Ui.rows(d, R.id.processing_info_rec, 1);
        View row = Ui.in(rv, 0, 0);
        assertEquals("A2023110004", Ui.text(row, R.id.pro_info_biaohao));
        assertEquals("认证结束", Ui.text(row, R.id.pro_info_zhuangtai));
        // The total of 5200 is shown with its count in brackets.
        assertEquals("5200元(0)", Ui.text(row, R.id.pro_info_totalAll));
        assertEquals("留言记录", Ui.text(d, R.id.info_message));
        // Loading the detail must not raise a toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        MyCertificateActivity<?> certs = Ui.follow(row.findViewById(R.id.textView110), MyCertificateActivity.class);
        assertEquals("电子证书", Ui.text(certs, R.id.toolbar_text_head_my_certificate));
        Ui.rows(certs, R.id.my_certificate_recycler, 1);
        LogisticsActivity<?> ems = Ui.follow(row.findViewById(R.id.textView111), LogisticsActivity.class);
        assertEquals("EMS单号:1100123456789", Ui.text(ems, R.id.logistics_certiNum));
        Ui.rows(ems, R.id.logistics_rec, 3);
        // Only the back key finishes the tracking screen, and it finishes with result code 200;
        // other keys leave it open.
        ems.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(ems.isFinishing());
        ems.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ems.isFinishing());
        assertEquals(200, Shadows.shadowOf(ems).getResultCode());
        row.findViewById(R.id.textView112).performClick();
        assertEquals("APP004", Ui.started(MyApprovalFormInfoActivity.class).getStringExtra("appId"));
        ((RecyclerView) row.findViewById(R.id.numberingRecyclerView)).getChildAt(0).performClick();
        assertEquals("1", Ui.started(MyCertificateInfoListActivity.class).getStringExtra("objID"));
        row.findViewById(R.id.pro_info_More_applications).performClick();
        assertEquals("APP004", Ui.started(MoreApplicationsActivity.class).getStringExtra("id"));
        d.findViewById(R.id.pro_info_inform).performClick();
        assertEquals("APP004", Ui.started(informProcessingActivity.class).getStringExtra("id"));
        row.findViewById(R.id.pro_info_testType).performClick();
        assertEquals("sample", Ui.started(WebViewActivity.class).getStringExtra("key"));
        d.findViewById(R.id.processing_info_online_consultation).performClick();
        assertEquals("A2023110004", Ui.started(SelectQuestionActivity.class).getStringExtra("appNumber"));
        d.findViewById(R.id.info_message).performClick();
        // APP004 has no messages, so the message button shows this toast and starts nothing.
        Ui.toast("该申请编号下没有留言记录!");

        // the tabs scroll the detail to their section
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 900);
        ((TabLayout) d.findViewById(R.id.tabLayout)).getTabAt(3).view.performClick();
        // Lets the scroll that the fourth tab starts run to its end before the offset is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(rv.computeVerticalScrollOffset() > 0);
    }

    /** ProcessingInfoActivity as a list row starts it. */
    private static ProcessingInfoActivity<?> detail(String id) throws Exception {
        // Adds the extras a list row puts on the intent, so the screen opens as it does from the
        // list.
        return Ui.open(new Intent(RuntimeEnvironment.getApplication(), ProcessingInfoActivity.class)
                .putExtra("id", id).putExtra("topic", "t").putExtra("tag", "0").putExtra("redinfo", "0"));
    }

    /** The seed's application with this objID. */
    private static JsonObject application(JsonObject seed, String id) {
        // The returned object sits inside the seed's array, so a caller's edits change the seed
        // that is later passed to reset.
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("applications")) {
            if (id.equals(e.getAsJsonObject().get("objID").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    /** Binds the holder to the one application of another screen's list, through that screen's adapter. */
    @SuppressWarnings("unchecked")
    private static void bind(RecyclerView.ViewHolder holder, RecyclerView list) {
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(holder, 0);
    }

    @Test
    public void aDetailCardBoundToAnotherApplicationShowsThatApplicationsSections() throws Exception {
        JsonObject seed = TestServer.seed();
        JsonObject full = application(seed, "APP004");
        JsonArray labtasks = new JsonArray();
        // APP004 gets a lab task, a fee notice and a paper certificate, so every optional section
        // of its card has data.
        labtasks.add(JsonParser.parseString("{\"deptName\":\"华北电器检测中心\",\"testFee\":\"3000\"}"));
        full.add("labtasks", labtasks);
        full.addProperty("feeNotice", 1);
        full.addProperty("feeNoticeId", "FN04");
        full.addProperty("isNeedPaperCerti", "纸质证书");
        JsonObject plain = application(seed, "APP002");
        // APP002 skips the type test and the factory inspection, so the card's links for them have
        // nothing to open.
        plain.addProperty("testType", "不做型式试验");
        plain.addProperty("firstFactory", "不做工厂检查");
        JsonObject nulls = application(seed, "APP006");
        // APP006 has these fields null and an empty fee notice id, and binding it must neither
        // toast nor show the certificate link.
        for (String f : new String[]{"testType", "sampleNoticeId", "firstFactory", "factoryNoticeId", "isNeedPaperCertiCode"}) {
            nulls.add(f, JsonNull.INSTANCE);
        }
        nulls.addProperty("feeNotice", 1);
        nulls.addProperty("feeNoticeId", "");
        TestServer.reset(seed);
        TestServer.login("13800138001", "A1001");
        RecyclerView fullList = Ui.rows(detail("APP004"), R.id.processing_info_rec, 1);
        RecyclerView plainList = Ui.rows(detail("APP002"), R.id.processing_info_rec, 1);
        RecyclerView nullList = Ui.rows(detail("APP006"), R.id.processing_info_rec, 1);
        // One holder of the APP004 screen is bound in turn to each application, so each bind must
        // set every view it touches, not only show or only hide it.
        RecyclerView.ViewHolder h = fullList.findViewHolderForAdapterPosition(0);
        View card = h.itemView;

        bind(h, plainList);
        for (int id : new int[]{R.id.textView110, R.id.textView111, R.id.textView112, R.id.constraintLayout4, R.id.pro_info_phone}) {
            assertEquals(View.GONE, card.findViewById(id).getVisibility());
        }
        bind(h, fullList);
        for (int id : new int[]{R.id.pro_info_phone, R.id.pro_info_innerUserName, R.id.pro_info_deptNames, R.id.textView90,
                R.id.pro_info_factoryInspectName, R.id.constraintLayout4, R.id.selfCollection, R.id.pro_info_contact, R.id.pro_info_address}) {
            assertEquals(View.VISIBLE, card.findViewById(id).getVisibility());
        }
        bind(h, nullList);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, card.findViewById(R.id.textView110).getVisibility());
        // Drains the intents the screens above started, so the next check sees only what img2
        // starts.
        while (TestServer.nextStarted() != null) {
            // the screens opened above
        }
        card.findViewById(R.id.img2).performClick();
        // After APP006 is bound, img2 starts nothing.
        assertNull(TestServer.nextStarted());
    }

    @Test
    public void moreApplicationsShowChangeTypesAndItemsInPopups() throws Exception {
        TestServer.login("13800138001", "A1001");
        ProcessingInfoActivity<?> d = detail("APP002");
        MoreApplicationsActivity<?> m = Ui.follow(Ui.in(Ui.rows(d, R.id.processing_info_rec, 1), 0, R.id.pro_info_More_applications),
                MoreApplicationsActivity.class);
        View row = Ui.in(Ui.rows(m, R.id.more_recyclerView, 1), 0, 0);
        assertEquals("A2024010002", Ui.text(row, R.id.more_appNumber));
        row.findViewById(R.id.changeType).performClick();
        // The change types are shown numbered, one per line, in a popup.
        assertEquals("1.增加型号\n\n2.变更商标\n", Ui.popupText(R.id.typetext));
        ((RecyclerView) row.findViewById(R.id.recycler)).getChildAt(1).findViewById(R.id.change_project).performClick();
        assertEquals("华光", Ui.popupText(R.id.typeTextBefore));
        assertEquals("华光HG", Ui.popupText(R.id.typeTextLater));
    }

    @Test
    public void aChangeRowBoundToAnotherApplicationShowsThatApplicationsChanges() throws Exception {
        JsonObject seed = TestServer.seed();
        JsonObject single = application(seed, "APP007");
        // APP007 has one change type, no products and null sort, state and certificate fields.
        single.add("modifyTypeList", JsonParser.parseString("[\"变更名称\"]"));
        single.add("appProductList", new JsonArray());
        for (String f : new String[]{"appSort", "currentStateCode", "certiNum", "certiList"}) {
            single.add(f, JsonNull.INSTANCE);
        }
        TestServer.reset(seed);
        TestServer.login("13800138001", "A1001");
        RecyclerView[] lists = new RecyclerView[3];
        String[] ids = {"APP003", "APP002", "APP007"};
        for (int i = 0; i < 3; i++) {
            lists[i] = Ui.rows(Ui.open(new Intent(RuntimeEnvironment.getApplication(), MoreApplicationsActivity.class)
                    .putExtra("id", ids[i]).putExtra("topic", "t")), R.id.more_recyclerView, 1);
        }
        RecyclerView.ViewHolder h = lists[0].findViewHolderForAdapterPosition(0);
        View row = h.itemView;
        // The holder starts bound to APP003, whose row shows a reason name.
        assertEquals("赵工", Ui.text(row, R.id.more_reason_name));

        bind(h, lists[1]);
        assertEquals(View.GONE, row.findViewById(R.id.constraintLayout7).getVisibility());
        // Binding APP002 must clear the name APP003 left, hide its section and show the arrow.
        assertEquals("", Ui.text(row, R.id.more_reason_name));
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgInto).getVisibility());
        bind(h, lists[2]);
        assertEquals("变更名称", Ui.text(row, R.id.changeTypeText));
        // With a single change type, APP007 hides the arrow, and tapping the type opens no popup.
        assertEquals(View.GONE, row.findViewById(R.id.imgInto).getVisibility());
        assertEquals("", Ui.text(row, R.id.more_productName));
        assertEquals("", Ui.text(row, R.id.specification));
        row.findViewById(R.id.changeType).performClick();
        assertNull(Ui.popupWindow());
    }

    @Test
    public void detailMessageButtonOpensTheOpenMessageOrANewOne() throws Exception {
        TestServer.login("13800138001", "A1001");
        ProcessingInfoActivity<?> d = detail("APP001");
        Ui.rows(d, R.id.processing_info_rec, 1);
        d.findViewById(R.id.info_message).performClick();
        Intent open = Ui.started(WarmMessageInfoActivity.class);
        assertEquals("M001", open.getStringExtra("id"));
        // APP001 has an open message, M001, which opens with key 3; APP006 has none, so a new
        // message is started with key 1 and the application number.
        assertEquals("3", open.getStringExtra("key"));
        d = detail("APP006");
        Ui.rows(d, R.id.processing_info_rec, 1);
        d.findViewById(R.id.info_message).performClick();
        Intent fresh = Ui.started(OnlineNewsActivity.class);
        assertEquals("1", fresh.getStringExtra("key"));
        assertEquals("A2024020006", fresh.getStringExtra("appNumber"));
    }

    @Test
    public void noticesOfAnApplicationOpenTheirPageOrTheShipment() throws Exception {
        TestServer.login("13800138001", "A1001");
        ProcessingInfoActivity<?> d = detail("APP004");
        informProcessingActivity<?> n = Ui.follow(d.findViewById(R.id.pro_info_inform), informProcessingActivity.class);
        RecyclerView rv = Ui.rows(n, R.id.inform_all_rec, 2);
        assertEquals("证书寄送通知", Ui.text(Ui.in(rv, 0, 0), R.id.inform_all_title));
        // Loading more must keep the two notices, not double them.
        Ui.pull(n.findViewById(R.id.smart_refresh));
        Ui.waitCount(rv, 2);
        // A shipment notice opens tracking for its EMS number; the other opens its web page with
        // key certi and the notice URL, URL-encoded.
        Ui.in(rv, 0, R.id.inform_long_click).performClick();
        assertEquals("1100123456789", Ui.started(LogisticsActivity.class).getStringExtra("emsNum"));
        Ui.in(rv, 1, R.id.inform_long_click).performClick();
        Intent web = Ui.started(WebViewActivity.class);
        assertEquals("certi", web.getStringExtra("key"));
        assertEquals("AN04", web.getStringExtra("id"));
        assertEquals("117", web.getStringExtra("noticeType"));
        assertEquals(URLEncoder.encode(TestServer.SERVER.baseUrl() + "notice/AN04", "UTF-8"), web.getStringExtra("url"));
    }

    @Test
    public void severalShipmentsListFirstThenTrackTheOneTapped() throws Exception {
        TestServer.login("13800138001", "A1001");
        ProcessingInfoActivity<?> d = detail("APP005");
        // APP005 has two shipments, so the shipment link opens a list first, and tapping a row
        // tracks that shipment.
        EmsListActivity list = Ui.follow(Ui.in(Ui.rows(d, R.id.processing_info_rec, 1), 0, R.id.textView111), EmsListActivity.class);
        RecyclerView rv = Ui.rows(list, R.id.emsListRecyclerView, 2);
        LogisticsActivity<?> l = Ui.follow(Ui.in(rv, 0, R.id.address_item), LogisticsActivity.class);
        assertEquals("EMS单号:1100987654321", Ui.text(l, R.id.logistics_certiNum));
        assertEquals("【江苏省】到达南京处理中心", Ui.text(Ui.in(Ui.rows(l, R.id.logistics_rec, 2), 0, 0), R.id.tv_status));
    }

    /** Taps star n on its right half, or for n - 0.5 on its left half. */
    private static void star(View bar, double n) {
        // Star positions are in dp, so they are scaled by the screen density.
        float d = bar.getResources().getDisplayMetrics().density;
        // Stars are taken as 28dp apart; a tap lands 20dp into a whole star or 5dp into a half
        // one. n = 3.5 gives 3 × 28 + 5 = 89dp, in the left half of star 4; n = 5 gives 4 × 28 +
        // 20 = 132dp. Only ACTION_UP is sent.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (float) (Math.ceil(n) - 1) * 28 * d + (n % 1 == 0 ? 20 : 5) * d, 5, 0));
    }

    @Test
    public void evaluationLeftAtFiveStarsSendsFive() throws Exception {
        TestServer.login("13800138001", "A1001");
        EvaluationActivity<?> e = Ui.open(new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class).putExtra("objId", "APP004"));
        // Only the certification bar is tapped, yet all three levels must reach the server as 5.
        star(e.findViewById(R.id.ratingBar), 5);
        e.findViewById(R.id.evaluation_post).performClick();
        Ui.toast("提交成功");
        JsonObject ev = TestServer.get("api/business/business/app/applyorder/getApplyDetail?appID=APP004")
                .getAsJsonObject("data").getAsJsonObject("evaluation");
        assertEquals(5, ev.get("customerEvalLevel").getAsInt());
        assertEquals(5, ev.get("certificationEvalLevel").getAsInt());
        assertEquals(5, ev.get("businessSystemLevel").getAsInt());
    }

    @Test
    public void evaluationRefusedOrFailedStopsTheLoadingViewAndSaysSo() throws Exception {
        TestServer.login("13800138001", "A1001");
        // APP005 is evaluated already: the server refuses a second evaluation
        EvaluationActivity<?> e = Ui.open(new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class).putExtra("objId", "APP005"));
        e.findViewById(R.id.evaluation_post).performClick();
        // The server refuses a second evaluation; the toast shows, the loading view ends and the
        // screen stays open.
        Ui.toast("该申请不可评价");
        TestServer.waitFor(() -> !Ui.loading());
        assertTrue(!e.isFinishing());

        TestServer.reset();  // the session ends on the server: each submit fails with 401
        // Both submits must end their loading and start login, so a second failure is handled like
        // the first.
        for (int i = 0; i < 2; i++) {
            e.findViewById(R.id.evaluation_post).performClick();
            TestServer.waitFor(() -> !Ui.loading());
            Ui.started(LoginActivity.class);
        }
    }

    @Test
    public void evaluateAFinishedApplication() throws Exception {
        TestServer.login("13800138001", "A1001");
        Ui.main(0).findViewById(R.id.processing).performClick();
        ProcessingActivity<?> a = Ui.open(Ui.started(ProcessingActivity.class));
        RecyclerView rv = Ui.rows(a, R.id.processing_rec, 7);
        // Only row 5, the finished APP004, shows the evaluate button; rows 3 and 6 hide it.
        assertEquals(View.GONE, Ui.in(rv, 3, R.id.processing_item_daipingjia).getVisibility());
        assertEquals(View.GONE, Ui.in(rv, 6, R.id.processing_item_daipingjia).getVisibility());
        assertEquals(View.VISIBLE, Ui.in(rv, 5, R.id.processing_item_daipingjia).getVisibility());
        Ui.in(rv, 5, R.id.processing_item_daipingjia).performClick();
        // The evaluation is started for a result, which is fed back to the list below.
        ShadowActivity.IntentForResult f = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals("APP004", f.intent.getStringExtra("objId"));
        EvaluationActivity<?> e = Ui.open(f.intent);

        // Back asks for confirmation first; dismissing the popup keeps the screen open.
        e.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("您的评价对我们非常重要,确定\n退出评价吗?", Ui.popupText(R.id.pop_title));
        Ui.popup().findViewById(R.id.inform_pop_dissmi).performClick();
        assertTrue(!e.isFinishing());

        // Two customer stars read 不满意 and show the complaint tags; the first tag is sent later as
        // 服务态度差.
        star(e.findViewById(R.id.rb), 2);
        assertEquals("不满意", Ui.text(e, R.id.kehupingjia));
        assertEquals(View.VISIBLE, e.findViewById(R.id.kehu_one).getVisibility());
        e.findViewById(R.id.kehu_one).performClick();
        // 认证 in half steps: 3.5 stars count as 4 (label, tags and level)
        star(e.findViewById(R.id.ratingBar), 2);
        assertEquals(View.VISIBLE, e.findViewById(R.id.process1).getVisibility());
        star(e.findViewById(R.id.ratingBar), 3.5);
        assertEquals("满意", Ui.text(e, R.id.renzhengpingjia));
        assertEquals(View.GONE, e.findViewById(R.id.process1).getVisibility());
        star(e.findViewById(R.id.ratingBar2), 2);
        // 4.5 stars on the business bar count as 5 (非常满意) and hide its tags.
        star(e.findViewById(R.id.ratingBar2), 4.5);
        assertEquals("非常满意", Ui.text(e, R.id.yewupingjia));
        assertEquals(View.GONE, e.findViewById(R.id.business1).getVisibility());
        EditText text = e.findViewById(R.id.et_feddback_content);
        // Enters 201 characters; after the text watcher runs, only 200 remain and the counter
        // reads 200/200.
        text.setText(new String(new char[201]).replace('\0', '好'));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(200, text.length());
        assertEquals("200/200", Ui.text(e, R.id.feedback_content_count));

        e.findViewById(R.id.evaluation_post).performClick();
        Ui.toast("提交成功");
        // A successful submit finishes with result 2001, which the list uses to update its rows.
        assertEquals(2001, Shadows.shadowOf(e).getResultCode());
        JsonObject ev = TestServer.get("api/business/business/app/applyorder/getApplyDetail?appID=APP004")
                .getAsJsonObject("data").getAsJsonObject("evaluation");
        assertEquals(2, ev.get("customerEvalLevel").getAsInt());
        assertEquals(4, ev.get("certificationEvalLevel").getAsInt());
        assertEquals(5, ev.get("businessSystemLevel").getAsInt());
        assertEquals("非常满意", ev.get("businessSystemContent").getAsString());
        assertEquals("服务态度差", ev.getAsJsonArray("tagList").get(0).getAsJsonObject()
                .getAsJsonArray("customerEvalTag").get(0).getAsString());
        // Feeding result 2001 back to the list hides row 5's evaluate button. The refresh then
        // checks that the server's answer keeps it hidden too.
        Shadows.shadowOf(a).receiveResult(f.intent, 2001, null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, Ui.in(Ui.rows(a, R.id.processing_rec, 7), 5, R.id.processing_item_daipingjia).getVisibility());
        ((SmartRefreshLayout) a.findViewById(R.id.smart_refresh)).autoRefresh();
        TestServer.settle();
        assertEquals(View.GONE, Ui.in(Ui.rows(a, R.id.processing_rec, 7), 5, R.id.processing_item_daipingjia).getVisibility());
    }
}

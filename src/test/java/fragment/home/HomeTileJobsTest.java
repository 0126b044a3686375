/*
 * Exercises the home tiles that open their own screens: the paged news list, the knowledge field,
 * partners with class tabs and search, and Contact Us with its WebView and department drawer.
 * Helpers build seeds with extra or broken collections and restart the server with them, while
 * tile() goes through the home screen to reach each screen. Failure tests check that loading,
 * refresh and load more end when the server answers 500. Uncaught exceptions on the test thread
 * are collected into crashes, so two tests can assert that no failure crashed the app.
 */
package fragment.home;

import static com.example.quality_test.Ui.drawer;
import static com.example.quality_test.Ui.home;
import static com.example.quality_test.Ui.open;
import static com.example.quality_test.Ui.poll;
import static com.example.quality_test.Ui.started;
import static com.example.quality_test.Ui.webUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.R;
import com.example.quality_test.SearchActivity;
import com.example.quality_test.TestServer;
import com.example.quality_test.WebViewActivity;
import com.example.quality_test.Ui;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Home tiles: news list, knowledge field, partners, contact us. */
@RunWith(RobolectricTestRunner.class)
public class HomeTileJobsTest {

    /** What the main thread did not catch during the test: on a device, a crash. */
    private final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        // Collecting uncaught exceptions instead of letting them propagate is what lets the tests
        // assert an empty crashes list.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void tearDown() {
        // Clearing the handler keeps later tests on the same thread from writing into this
        // instance's list.
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    /** Taps a home tile and starts the screen it opened. */
    private static <A extends Activity> A tile(int id, Class<A> cls) throws Exception {
        home().get().findViewById(id).performClick();
        // The Intent the tile started is the one used to open the screen, so its extras reach the
        // screen as a tap would deliver them.
        return open(cls, started(cls));
    }

    /** The texts of one view id in the list's rows, joined by "|". */
    private static String rows(RecyclerView rv, int textId) {
        StringBuilder sb = new StringBuilder();
        // Only laid-out children are read, not the whole adapter; two rows titled A and B give
        // "A|B", and an empty list gives "".
        for (int i = 0; i < rv.getChildCount(); i++) {
            sb.append(i == 0 ? "" : "|").append(((TextView) rv.getChildAt(i).findViewById(textId)).getText());
        }
        return sb.toString();
    }

    private static View row(RecyclerView rv, int position) throws InterruptedException {
        // Scrolling first makes the row get bound; the wait covers a layout that runs later.
        rv.scrollToPosition(position);
        TestServer.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The seed plus n notices of the test's own, older than the seed's, loaded into the server. */
    private static void withOlderNews(int n) throws Exception {
        JsonObject seed = TestServer.seed();
        for (int i = 1; i <= n; i++) {
            // Each notice has an empty externalUrl, so opening it goes to the in-app page.
            JsonObject o = JsonParser.parseString("{contentType:0,notifyContent:'x',externalUrl:'',readCount:0}").getAsJsonObject();
            o.addProperty("id", "T" + i);
            o.addProperty("notifyTitle", "旧公告" + i);
            // Day 10 + i gives 2023-01-11 for the first notice onward, older than the seed's; n
            // must stay at 21 or below for the dates to remain valid January days.
            o.addProperty("createdTime", "2023-01-" + (10 + i) + " 09:00:00");
            seed.getAsJsonArray("news").add(o);
        }
        TestServer.reset(seed);
    }

    @Test
    public void newsListPagesAndOpensItemsCountingReads() throws Exception {
        // Eight older notices plus the seed's four make 12 in all, so the first page of 10 leaves
        // two for load more.
        withOlderNews(8);
        NewsActivity<?> n = tile(R.id.constraint_home, NewsActivity.class);
        RecyclerView rv = n.findViewById(R.id.news_recycler);
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("关于调整部分产品认证实施规则的公告", ((TextView) row(rv, 0).findViewById(R.id.news_context)).getText().toString());

        // the first load is page 1 of 10, so load more adds the last two once; page 3 is past the last page
        SmartRefreshLayout s = n.findViewById(R.id.smart_refresh);
        // Scrolling past the end triggers load more; the second scroll finds no page 3 and must
        // leave the count at 12.
        rv.scrollBy(0, 5000);
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() >= 12);
        rv.scrollBy(0, 5000);
        TestServer.settle();
        assertEquals(12, rv.getAdapter().getItemCount());
        // The last row is the oldest notice, with createdTime 2023-01-11.
        assertEquals("旧公告1", ((TextView) row(rv, 11).findViewById(R.id.news_context)).getText().toString());
        // A refresh starts over from page 1, dropping back to 10 rows.
        s.autoRefresh();
        TestServer.waitFor(() -> !s.isRefreshing());
        assertEquals(10, rv.getAdapter().getItemCount());

        row(rv, 0).performClick();
        assertTrue(webUrl(started(WebViewActivity.class)).endsWith("#/Consulting?id=N01"));
        // Opening the first notice raises its server-side readCount to 13.
        TestServer.waitFor(() -> TestServer.data("api/operation/app/operation/notice/getNewOperateNotifyPageList").getAsJsonObject()
                .getAsJsonArray("records").get(0).getAsJsonObject().get("readCount").getAsInt() == 13);
        row(rv, 2).performClick();
        // The third row carries an external URL, which is opened as it is instead of as an in-app
        // page.
        assertEquals("https://www.example.com/fees", webUrl(started(WebViewActivity.class)));
    }

    /** The seed with these collections not lists, so the server answers 500 where they are read. */
    private static void broken(String... collections) throws Exception {
        JsonObject seed = TestServer.seed();
        for (String c : collections) {
            // An empty object where a list is expected makes the server fail with 500 wherever
            // that collection is read.
            seed.add(c, new JsonObject());
        }
        TestServer.reset(seed);
    }

    @Test
    public void newsEndsItsLoadingRefreshAndLoadMoreWhenTheListFails() throws Exception {
        broken("news");
        // The screen is opened directly with an empty Intent, since the home screen is not needed
        // to test its failure.
        NewsActivity<?> n = open(NewsActivity.class, new Intent());
        TestServer.settle();
        assertFalse(Ui.loadingShown(n));

        withOlderNews(8);
        SmartRefreshLayout s = n.findViewById(R.id.smart_refresh);
        RecyclerView rv = n.findViewById(R.id.news_recycler);
        s.autoRefresh();
        // The server is repaired and a refresh succeeds, giving 10 rows before the list is broken
        // again.
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 10 && !s.isRefreshing());
        broken("news");
        s.autoRefresh();
        TestServer.waitFor(() -> !s.isRefreshing());
        // With the list broken, this load more asks for page 2 and fails.
        rv.scrollBy(0, 5000);
        TestServer.settle();
        withOlderNews(18);
        Ui.pull(s);
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() > 10);   // load more works again
        // With 18 older notices there are 22 in all; 20 rows means page 2 was asked for again,
        // while skipping to page 3 would have added only 2.
        assertEquals(20, rv.getAdapter().getItemCount());                  // with page 2, the one that failed
    }

    @Test
    public void knowledgeFieldEndsItsLoadingWhenTheListFails() throws Exception {
        broken("knowledgeGroups");
        KnowledgeFieldActivity<?> k = open(KnowledgeFieldActivity.class, new Intent());
        TestServer.settle();
        // The group count of 0 shows the failed list leaves the adapter empty.
        assertEquals(0, ((ExpandableListView) k.findViewById(R.id.expand_list)).getExpandableListAdapter().getGroupCount());
        assertFalse(Ui.loadingShown(k));
    }

    @Test
    public void knowledgeFieldListsGroupsAndOpensItemsCountingReads() throws Exception {
        KnowledgeFieldActivity<?> k = tile(R.id.home_knowledge_field, KnowledgeFieldActivity.class);
        ExpandableListView ex = k.findViewById(R.id.expand_list);
        // The seed has two groups, the first with two children and the second with one.
        TestServer.waitFor(() -> ex.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals(2, ex.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(1, ex.getExpandableListAdapter().getChildrenCount(1));

        ex.expandGroup(0);
        // With group 0 expanded, flat position 0 is its header and position 1 its first child,
        // K11.
        ex.performItemClick(null, 1, 0);
        assertTrue(webUrl(started(WebViewActivity.class)).endsWith("#/Solve?id=K11"));
        // Opening K11 raises its readCount on the server to 4.
        TestServer.waitFor(() -> TestServer.data("api/business/app/knowledge/list").getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonArray("childContentList").get(0).getAsJsonObject().get("readCount").getAsInt() == 4);
        // Flat position 2 is group 0's second child, which has an external URL.
        ex.performItemClick(null, 2, 0);
        assertEquals("https://www.example.com/flow", webUrl(started(WebViewActivity.class)));
    }

    @Test
    public void partnersByClassWithSearchAndClear() throws Exception {
        PartnerActivity<?> p = tile(R.id.home_partner, PartnerActivity.class);
        RecyclerView tabs = p.findViewById(R.id.partner_rec);
        RecyclerView list = p.findViewById(R.id.partner_rec_rec);
        TestServer.waitFor(() -> tabs.getChildCount() == 2 && list.getChildCount() == 2);
        assertEquals("华北电器检测中心|华东照明检测实验室", rows(list, R.id.partner_list_title));
        // The selected class tab is the one drawn with white text.
        assertEquals(Color.WHITE, ((TextView) tabs.getChildAt(0).findViewById(R.id.partner_tab)).getCurrentTextColor());
        assertTrue(Color.WHITE != ((TextView) tabs.getChildAt(1).findViewById(R.id.partner_tab)).getCurrentTextColor());

        p.findViewById(R.id.search_processing).performClick();
        Intent ask = started(SearchActivity.class);
        // isKey 6 is how the partner screen marks its search for SearchActivity.
        assertEquals("6", ask.getStringExtra("isKey"));
        SearchActivity empty = open(SearchActivity.class, new Intent(ask));
        ((EditText) empty.findViewById(R.id.search_processing)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索信息不可为空", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
        SearchActivity search = open(SearchActivity.class, new Intent(ask));
        EditText box = search.findViewById(R.id.search_processing);
        box.setText("照明");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search ends SearchActivity with result code 700, and the result is handed back to the
        // partner screen by hand.
        assertEquals(700, shadowOf(search).getResultCode());
        shadowOf(p).receiveResult(ask, 700, shadowOf(search).getResultIntent());
        TestServer.waitFor(() -> "华东照明检测实验室".equals(rows(list, R.id.partner_list_title)));
        View del = p.findViewById(R.id.del);
        // The clear button shows while a search word is in effect.
        assertEquals(View.VISIBLE, del.getVisibility());

        tabs.getChildAt(1).findViewById(R.id.partner_tab).performClick();
        // The search word stays applied when the class changes, and nothing in the second class
        // matches it.
        TestServer.waitFor(() -> list.getChildCount() == 0);
        del.performClick();
        // Clearing the word keeps the second class selected and lists its one partner.
        TestServer.waitFor(() -> "南方质量技术服务公司".equals(rows(list, R.id.partner_list_title)));
        assertEquals(View.GONE, del.getVisibility());
        tabs.getChildAt(0).findViewById(R.id.partner_tab).performClick();
        TestServer.waitFor(() -> list.getChildCount() == 2);

        row(list, 1).performClick();
        // A partner without an introduction opens no page when tapped.
        assertNull("no introduction, no page", poll(WebViewActivity.class));
        row(list, 0).performClick();
        assertTrue(webUrl(started(WebViewActivity.class)).contains("#/Cooperative?id=PA1"));
    }

    @Test
    public void partnersWithoutClassesSearchEveryClassAndAFailedListEndsTheLoading() throws Exception {
        JsonObject seed = TestServer.seed();
        // With no partner classes the screen has no tabs to select.
        seed.add("partnerClasses", new JsonArray());
        TestServer.reset(seed);
        PartnerActivity<?> p = open(PartnerActivity.class, new Intent());
        RecyclerView tabs = p.findViewById(R.id.partner_rec);
        RecyclerView list = p.findViewById(R.id.partner_rec_rec);
        TestServer.settle();
        assertEquals(0, tabs.getAdapter().getItemCount());
        assertFalse(Ui.loadingShown(p));

        p.findViewById(R.id.search_processing).performClick();
        Intent ask = started(SearchActivity.class);
        SearchActivity search = open(SearchActivity.class, new Intent(ask));
        EditText box = search.findViewById(R.id.search_processing);
        box.setText("服务");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(p).receiveResult(ask, 700, shadowOf(search).getResultIntent());
        // With no class to filter by, the search runs over every class and finds the matching
        // partner from another class.
        TestServer.waitFor(() -> "南方质量技术服务公司".equals(rows(list, R.id.partner_list_title)));
        assertFalse(Ui.loadingShown(p));

        broken("partners");
        // Clearing reloads the broken partner list; the loading view must end and no exception may
        // escape.
        p.findViewById(R.id.del).performClick();
        TestServer.settle();
        assertFalse(Ui.loadingShown(p));
        assertEquals(new ArrayList<>(), crashes);
    }

    /** A WebView that, like the real one, runs javascript: URLs instead of navigating to them. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        @Implementation
        protected void loadUrl(String url) {
            // Skipping javascript: URLs keeps getLastLoadedUrl pointing at the last real page,
            // which the assertions below read.
            if (!url.startsWith("javascript:")) {
                super.loadUrl(url);
            }
        }
    }

    @Test
    @Config(shadows = PageWebView.class)
    public void contactUsLoadsDepartmentsFromTheDrawerAndDialsTelLinks() throws Exception {
        ContactUsActivity<?> c = tile(R.id.home_contact_us, ContactUsActivity.class);
        WebView web = c.findViewById(R.id.contactus_web);
        String page = "https://csapp.service.example/apph5/#/?id=";
        // Without a choice the first department, D1, is loaded.
        TestServer.waitFor(() -> (page + "D1").equals(shadowOf(web).getLastLoadedUrl()));

        // every department of both groups, the first group's first
        c.findViewById(R.id.sideslip_processing).performClick();
        // The side button shows the drawer by making drawer_layout visible.
        assertEquals(View.VISIBLE, c.findViewById(R.id.drawer_layout).getVisibility());
        ViewGroup tags = c.findViewById(R.id.flow1);
        // Four tags means every department of both groups is listed, in group order.
        assertEquals(4, tags.getChildCount());
        assertEquals("照明产品认证部", ((TextView) ((ViewGroup) tags.getChildAt(1)).getChildAt(0)).getText().toString());
        assertEquals("投诉受理中心", ((TextView) ((ViewGroup) tags.getChildAt(3)).getChildAt(0)).getText().toString());
        // Choosing the fourth tag and confirming loads D4 and hides the drawer.
        tags.getChildAt(3).performClick();
        c.findViewById(R.id.textView147).performClick();
        assertEquals(page + "D4", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, c.findViewById(R.id.drawer_layout).getVisibility());
        drawer(c, R.id.sideslip_processing);
        assertTrue(c.findViewById(R.id.reset).isShown());
        // reset goes back to the first department, D1.
        c.findViewById(R.id.reset).performClick();
        assertEquals(page + "D1", shadowOf(web).getLastLoadedUrl());

        // Page URLs are left to the WebView, while a tel: link is taken over and dialled through
        // an ACTION_VIEW Intent.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page + "D1"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:010-55550101"));
        Intent dial = TestServer.nextStarted();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:010-55550101", dial.getDataString());
    }

    @Test
    public void contactUsWithoutDepartmentsStaysOpenAndLeavesOtherKeysAlone() throws Exception {
        JsonObject seed = TestServer.seed();
        JsonArray groups = new JsonArray();
        JsonObject empty = new JsonObject();
        empty.addProperty("groupName", "业务部门");
        empty.add("appAboutUsVOS", new JsonArray());
        // This group has no appAboutUsVOS key at all, unlike the first, whose list is empty; both
        // cases must be handled.
        JsonObject none = new JsonObject();
        none.addProperty("groupName", "服务部门");
        groups.add(empty);
        groups.add(none);
        seed.add("deptGroups", groups);
        TestServer.reset(seed);
        ContactUsActivity<?> c = open(ContactUsActivity.class, new Intent());
        TestServer.settle();
        drawer(c, R.id.sideslip_processing);
        // No departments give no tags, and reset must not finish the screen.
        assertEquals(0, ((ViewGroup) c.findViewById(R.id.flow1)).getChildCount());
        assertTrue(c.findViewById(R.id.reset).isShown());
        c.findViewById(R.id.reset).performClick();
        assertFalse(c.isFinishing());

        // Keys other than back are not handled and leave the screen open; back is handled and
        // finishes it.
        assertFalse(c.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(c.isFinishing());
        assertTrue(c.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(c.isFinishing());
        assertEquals(new ArrayList<>(), crashes);
    }
}

/*
 * Robolectric tests for the culture section of the main screen: its four pages, the more-lists and
 * web pages they open, and culture search with its history. page() opens the business tab,
 * switches the culture ViewPager to one page and lets TestServer settle. Each test then reads rows
 * through Ui helpers and follows taps into the activities they start. setUp resets TestServer to
 * its seed before every test; a test that needs other data edits a seed copy and resets with it
 * before it builds any screen. Exceptions the main thread does not catch go into crashes, so a
 * test can assert that none happened.
 */
package fragment.cultrue;

import static com.example.quality_test.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.quality_test.MainActivity;
import com.example.quality_test.R;
import com.example.quality_test.SearchActivity;
import com.example.quality_test.TestServer;
import com.example.quality_test.Ui;
import com.example.quality_test.WebViewActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import fragment.cultrue.bean.BusinessListBean;

@RunWith(RobolectricTestRunner.class)
public class CultureJobsTest {

    /** What the main thread did not catch during the test: on a device, a crash. */
    private final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        // The test thread is Robolectric's main thread, so this handler receives what would crash
        // the app on a device; the test keeps running and can assert on the list.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void tearDown() {
        // Removes the handler so it does not outlive the test and keep adding to this test's list.
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    private static MainActivity<?> page(int i) throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the radio button is checked.
        MainActivity<?> a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) a.findViewById(R.id.content_rb_business)).setChecked(true);
        // Settles after each step so the answers the tab and the page ask for are bound before the
        // caller reads views; the tests use pages 0 to 3.
        TestServer.settle();
        ((ViewPager) a.findViewById(R.id.cultrue_vp)).setCurrentItem(i, false);
        TestServer.settle();
        return a;
    }

    /** The culture page of this class, wherever it is held (the tab's fragment or the activity). */
    private static <F extends Fragment> F fragment(FragmentActivity a, Class<F> cls) {
        // Breadth-first walk over the fragment tree. The list grows while it is walked, and the
        // indexed loop reaches each appended child after the current level; an iterator would
        // throw ConcurrentModificationException.
        List<Fragment> all = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (cls.isInstance(all.get(i))) {
                return cls.cast(all.get(i));
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        // Reached only when no fragment at any depth is an instance of cls.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Taps the view, opens the WebViewActivity it starts and returns the URL that page loads. */
    private static String webUrl(View tap) throws Exception {
        tap.performClick();
        // Ui.started takes the intent the tap started for WebViewActivity; Ui.webUrl reads the URL
        // that screen loads from it.
        return Ui.webUrl(Ui.started(WebViewActivity.class));
    }

    @Test
    public void enterpriseCultureShowsBannerThemesAndArticlesAndMoreLists() throws Exception {
        MainActivity<?> a = page(0);
        RecyclerView themes = a.findViewById(R.id.rec_enterprise);
        View t1 = Ui.row(themes, 0);
        assertEquals(2, Ui.count(themes));
        assertEquals("企业使命", text(t1, R.id.enterprise_theme));
        // The banner's first child is its ViewPager, whose adapter is filled only once the banner
        // data arrives, so the test waits for two pages.
        ViewPager banner = (ViewPager) ((Banner) a.findViewById(R.id.cultruebanner)).getChildAt(0);
        TestServer.waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        // Each theme row holds its own nested list of articles; the first article of the first
        // theme is CA1.
        View article = Ui.row(t1.findViewById(R.id.rec_rec_enterpicise), 0);
        assertEquals("传递信任 服务发展", text(article, R.id.text_title));
        assertTrue(webUrl(article.findViewById(R.id.into_h5)).endsWith("#/Enterprise?id=CA1"));

        // Opens EnterpriseInfoActivity, the full article list of this theme, whose second row is
        // CA2.
        t1.findViewById(R.id.enterprise_intent).performClick();
        RecyclerView more = Ui.open(Ui.started(EnterpriseInfoActivity.class)).findViewById(R.id.team_info_rec);
        View second = Ui.row(more, 1);
        assertEquals(2, Ui.count(more));
        assertEquals("质量强国的认证力量", text(second, R.id.text_title));
        assertTrue(webUrl(second.findViewById(R.id.into_h5)).endsWith("#/Enterprise?id=CA2"));
    }

    @Test
    public void businessTypesSwitchTheItems() throws Exception {
        MainActivity<?> a = page(1);
        RecyclerView tabs = a.findViewById(R.id.rec_business_tab);
        RecyclerView items = a.findViewById(R.id.rec_business_list);
        // The tab list must keep its CenterLayoutManager.
        assertTrue(tabs.getLayoutManager() instanceof util.CenterLayoutManager);
        View second = Ui.row(tabs, 1);
        assertEquals("体系认证", text(second, R.id.partner_tab));
        assertEquals("节能产品认证", text(Ui.row(items, 0), R.id.business_list_context));
        assertEquals(2, Ui.count(items));

        // Tapping the second type asks for that type's items; the server answers with one item,
        // BI3, in place of the first type's two.
        second.findViewById(R.id.partner_tab).performClick();
        TestServer.waitFor(() -> Ui.count(items) == 1);
        View item = Ui.row(items, 0);
        assertEquals("质量管理体系认证", text(item, R.id.business_list_context));
        assertTrue(webUrl(item.findViewById(R.id.business_info)).endsWith("#/Business?id=BI3"));
    }

    @Test
    public void eliteTeamShowsTeamsMembersAndMore() throws Exception {
        MainActivity<?> a = page(2);
        RecyclerView types = a.findViewById(R.id.tabRecyclerView);
        RecyclerView teams = a.findViewById(R.id.team_recycler);
        // The returned row is not used.
        Ui.row(types, 1);
        View team = Ui.row(teams, 0);
        assertEquals(2, Ui.count(teams));
        View member = Ui.row(team.findViewById(R.id.item_rec), 0);
        assertTrue(webUrl(member.findViewById(R.id.into_web)).contains("#/Elite?id=EM"));

        team.findViewById(R.id.into_info).performClick();
        RecyclerView more = Ui.open(Ui.started(EliteTeamInfoActivity.class)).findViewById(R.id.team_info_rec);
        View first = Ui.row(more, 0);
        TestServer.settle();
        // The more screen must list as many members as the team card's nested list.
        assertEquals(Ui.count(((RecyclerView) team.findViewById(R.id.item_rec))), Ui.count(more));
        assertTrue(webUrl(first.findViewById(R.id.into_web)).contains("#/Elite?id=EM"));
    }

    @Test
    public void serviceNetworkShowsTheOutletsAndTheChosenOnesPage() throws Exception {
        MainActivity<?> a = page(3);
        WebView web = a.findViewById(R.id.service_network_web);
        RecyclerView tabs = a.findViewById(R.id.service_network_tab);
        View d2 = Ui.row(tabs, 1);
        assertEquals(4, Ui.count(tabs));
        assertEquals("照明产品认证部", text(d2, R.id.partner_tab));
        List<String> loaded = new ArrayList<>();
        // Records the URL of each page start, so the test can see what the web view loads after
        // each tab tap.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loaded.add(url);
            }
        });
        // Runs the client callbacks for the page already loading, so later taps are recorded
        // against a page that has loaded.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        for (int i : new int[]{1, 0}) {
            Ui.row(tabs, i).findViewById(R.id.partner_tab).performClick();
            TestServer.settle();
            // After each tap the entry before the last is the chosen department's page: tab 1
            // gives id=D2, tab 0 gives id=D1.
            assertTrue(loaded.get(loaded.size() - 2).endsWith("#/?id=D" + (i + 1)));
        }
    }

    @Test
    public void searchListsMatchesAndKeepsAHistory() throws Exception {
        page(0).findViewById(R.id.cultrue_search).performClick();
        Intent start = Ui.started(SearchActivity.class);
        // isKey "0" marks a search started from the culture page.
        assertEquals("0", start.getStringExtra("isKey"));
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, start).setup().get();
        EditText et = s.findViewById(R.id.search_processing);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索信息不可为空", ShadowToast.getTextOfLatestToast());
        Intent found = null;
        // The repeated 强 checks that a word already in the history is not stored a second time.
        for (String w : new String[]{"强", "质量", "强"}) {
            et.setText(w);
            et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            found = Ui.started(SearchCultrueActivity.class);
            assertEquals(w, found.getStringExtra("etid"));
        }
        // found holds the last search's intent, so the results are those for 强.
        SearchCultrueActivity r = Robolectric.buildActivity(SearchCultrueActivity.class, found).setup().get();
        ((ViewPager) r.findViewById(R.id.cultrue_vp)).setCurrentItem(2, false);
        TestServer.settle();
        View culture = Ui.row(r.findViewById(R.id.search_rec), 0);
        assertEquals("质量强国的认证力量", text(culture, R.id.text_title));
        assertEquals("强制性产品认证", text(Ui.row(r.findViewById(R.id.search_rec_business), 0), R.id.business_list_context));
        View elite = Ui.row(r.findViewById(R.id.search_rec_team), 0);
        assertEquals("周强", text(elite, R.id.elite_team_name));
        assertTrue(webUrl(elite.findViewById(R.id.into_web)).endsWith("#/Elite?id=EM3"));

        // A new SearchActivity built from the same intent still shows the history.
        s = Robolectric.buildActivity(SearchActivity.class, start).setup().get();   // history survives a restart
        RecyclerView history = s.findViewById(R.id.mRecyclerView);
        // After 强, 质量, 强 the history holds two entries with 质量 first, so the repeated word neither
        // doubles nor moves.
        assertEquals("质量", text(Ui.row(history, 0), R.id.tv_record));
        assertEquals(2, Ui.count(history));
        Ui.row(history, 1).findViewById(R.id.tv_record).performClick();
        assertEquals("强", Ui.started(SearchCultrueActivity.class).getStringExtra("etid"));
        // Deleting the first entry (质量) leaves only 强.
        Ui.row(history, 0).findViewById(R.id.iv_delete).performClick();
        assertEquals(1, Ui.count(history));
        s.findViewById(R.id.tv_deleteAll).performClick();
        View pop = Ui.popup();
        assertEquals("点击确认删除所有搜索记录", text(pop, R.id.pop_title));
        pop.findViewById(R.id.inform_pop_yes).performClick();
        assertEquals(0, Ui.count(history));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void businessRowsStayTappableAfterAListAnswerWithoutData() throws Exception {
        MainActivity<?> a = page(1);
        RecyclerView items = a.findViewById(R.id.rec_business_list);
        assertEquals(2, Ui.count(items));
        // Feeds the fragment a list answer whose data is null, as the server could send it; the
        // rows already shown must stay and still open BI pages.
        fragment(a, BusinessFragment.class).onSuccess("api/ent/app/businessintr/getBusinessIntList",
                new Gson().fromJson("{code:0,msg:'',data:null}", BusinessListBean.class));
        assertEquals(2, Ui.count(items));
        assertTrue(webUrl(Ui.row(items, 0).findViewById(R.id.business_info)).contains("#/Business?id=BI"));
    }

    @Test
    public void eliteTeamWithoutTeamTypesShowsAnEmptyPage() throws Exception {
        JsonObject seed = TestServer.seed();
        // An empty eliteTypes list gives the elite page no type to load, so both lists must stay
        // empty and nothing may reach the crash handler.
        seed.add("eliteTypes", new JsonArray());
        TestServer.reset(seed);
        MainActivity<?> a = page(2);
        assertEquals(0, Ui.count(a.findViewById(R.id.tabRecyclerView)));
        assertEquals(0, Ui.count(a.findViewById(R.id.team_recycler)));
        assertEquals(new ArrayList<>(), crashes);
    }

    @Test
    public void searchTabsEndTheirLoadingWhenTheSearchFails() throws Exception {
        JsonObject seed = TestServer.seed();
        for (String c : new String[]{"cultureArticles", "businessItems", "eliteMembers"}) {
            seed.add(c, new JsonObject());   // not a list: the three searches answer 500
        }
        TestServer.reset(seed);
        // The results screen is started directly with the search word, with no SearchActivity
        // before it.
        SearchCultrueActivity r = Robolectric.buildActivity(SearchCultrueActivity.class, new Intent().putExtra("etid", "强")).setup().get();
        ((ViewPager) r.findViewById(R.id.cultrue_vp)).setCurrentItem(2, false);
        TestServer.settle();
        assertEquals(0, Ui.count(r.findViewById(R.id.search_rec_team)));
        // All three searches failed, and the loading view must be gone anyway.
        assertFalse(Ui.loadingShown(r));
    }
}

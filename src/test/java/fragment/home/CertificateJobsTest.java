/*
 * Robolectric tests that open the certificate, e-certificate, related-certificate, fee and
 * approval-form screens from home tiles and check their rows, search box, spinner, filter drawer,
 * downloads, mail and error handling against TestServer. Each test starts from a reset server
 * store; tests that need more or changed records reseed it before logging in. Most tests log in as
 * account A1001 first; the approval-form and certificate-list tests first tap the tile while
 * logged out and expect LoginActivity. Every tap goes through shown, so a tap on a hidden view
 * fails the test. Asynchronous answers are awaited with TestServer.waitFor, refresh or loaded
 * before anything is asserted.
 */
package fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.R;
import com.example.quality_test.TestServer;
import com.example.quality_test.Ui;
import com.example.quality_test.WebViewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import login.LoginActivity;
import util.SPUtil;

/** Issue 8: my certificates, e-certificates, related certificates, fees, approval forms. */
@RunWith(RobolectricTestRunner.class)
public class CertificateJobsTest {

    private static final String A = "api/business/business/app/";

    @Before
    public void setUp() throws Exception {
        // Every test starts from the default store, so changes a test makes to the seed or the
        // session do not carry into the next test.
        TestServer.reset();
    }

    /**
     * Finds the tile on the first main screen, requires it to be visible, then hands it to
     * Ui.follow with the activity class the test expects to land on.
     */
    private static <T extends android.app.Activity> T fromHome(int tile, Class<T> cls) throws Exception {
        return Ui.follow(shown(Ui.main(0).findViewById(tile)), cls);
    }

    /** The view, which must be on screen: a user taps only what is shown. */
    private static View shown(View v) {
        // View.isShown is true only when the view and all its ancestors are visible and attached,
        // so a tap on a closed drawer's button or a collapsed row fails here.
        assertTrue("tapped view is shown", v.isShown());
        return v;
    }

    /** Certificate 2 made, in the server's store, a multi-factory certificate with a second factory of its own. */
    private static void multiFactoryCertificate2() throws Exception {
        // Works on a copy of the seed and installs it with reset, so only this test sees the
        // changed certificate.
        JsonObject seed = TestServer.seed();
        // Index 1 is the second certificate in the seed array.
        JsonObject c = seed.getAsJsonArray("certificates").get(1).getAsJsonObject();
        c.addProperty("isMultiFac", "是");
        // Gson's JsonParser.parseString is lenient, which lets the unquoted keys and single-quoted
        // values in this literal parse; the list then holds one more factory than the seed gave
        // it.
        c.getAsJsonObject("cn").getAsJsonArray("factoryList").add(JsonParser.parseString("{factoryEntName:'华光电器第三工厂',factoryEntAddress:'天津市示例路9号'}"));
        TestServer.reset(seed);
    }

    private static String viewed() throws Exception {
        // The intent is expected to be a plain ACTION_VIEW, and its data string is the download
        // URL that callers compare with baseUrl plus the file path.
        Intent i = Ui.started(null);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        return i.getDataString();
    }

    /** Pull-to-refresh, until its answer is in. */
    private static void refresh(android.app.Activity a) throws Exception {
        // autoRefresh starts the same refresh that a pull would, and the wait ends only once the
        // layout reports it has stopped refreshing, which covers both a success and a failure.
        SmartRefreshLayout s = a.findViewById(R.id.smart_refresh);
        s.autoRefresh();
        TestServer.waitFor(() -> !s.isRefreshing());
    }

    /** Until the loading view is gone. */
    private static void loaded() throws Exception {
        TestServer.waitFor(() -> !Ui.loading());
    }

    /** The session ends on the server (the stored token stays): the next request is answered 401. */
    private static void sessionEnds() throws Exception {
        // The same call as in setUp; per the helper's doc comment, the token stored on the phone
        // outlives the server session, so the next request gets 401.
        TestServer.reset();
    }

    private static MyCertificateActivity<?> certificates() throws Exception {
        // Logs in as account A1001, which owns five certificates, three fees and two approval
        // forms in the default seed, the counts the tests below expect.
        TestServer.login("13800138001", "A1001");
        return fromHome(R.id.home_my_certificate, MyCertificateActivity.class);
    }

    @Test
    public void listSearchAndFilterMyCertificates() throws Exception {
        // Tapped before any login, so LoginActivity is expected instead of the certificate list.
        fromHome(R.id.home_my_certificate, MyCertificateActivity.class);
        Ui.started(LoginActivity.class);

        MyCertificateActivity<?> a = certificates();
        assertEquals("我的证书", Ui.text(a, R.id.toolbar_text_head_my_certificate));
        RecyclerView rv = Ui.rows(a, R.id.my_certificate_recycler, 5);
        // Row 0 is the certificate numbered 2023010701000001; its detail, e-certificate and mail
        // checks below rely on this order.
        assertEquals("证书编号:2023010701000001", Ui.text(Ui.in(rv, 0, 0), R.id.processing_item_title));
        // A pull must leave the count at 5, not add the rows a second time.
        Ui.pull(a.findViewById(R.id.smart_refresh));
        Ui.waitCount(rv, 5);

        Spinner sp = a.findViewById(R.id.drop_down_box_my_certificate);
        // The spinner's options arrive asynchronously, so the test waits for all three before
        // picking one.
        TestServer.waitFor(() -> sp.getAdapter() != null && sp.getAdapter().getCount() == 3);
        shown(a.findViewById(R.id.search_my_certificate)).performClick();
        Ui.search(a, "A2023080005");
        // With the spinner's default choice, the keyword A2023080005 matches nothing and the
        // empty-data image shows.
        TestServer.waitFor(() -> a.findViewById(R.id.img_null_data).getVisibility() == View.VISIBLE);
        // The third option makes the same keyword match certificate 2, whose factory carries
        // A2023080005 as its related number.
        sp.setSelection(2);
        shown(a.findViewById(R.id.search_my_certificate)).performClick();
        Ui.search(a, "A2023080005");
        Ui.waitCount(rv, 1);
        assertEquals("证书编号:2023010701000002", Ui.text(Ui.in(Ui.rows(a, R.id.my_certificate_recycler, 1), 0, 0), R.id.processing_item_title));
        Ui.drawer(a, R.id.sideslip_my_certificate);
        shown(a.findViewById(R.id.reset)).performClick();
        loaded();
        // Reset clears only the drawer; the keyword still in the box keeps the list at one row,
        // and so does the refresh that follows.
        assertEquals("重置 keeps the keyword the box shows", 1, Ui.count(rv));
        refresh(a);
        assertEquals(1, Ui.count(rv));
        // The drawer covers the list, so it must close before del (the box's clear button) passes
        // shown.
        shown(a.findViewById(R.id.sideslip_my_certificate)).performClick();  // closes the drawer
        shown(a.findViewById(R.id.del)).performClick();
        Ui.waitCount(rv, 5);

        // drawer: status 有效 + issued from 2020; then without old certificates; reset; expiry up to 2022
        Ui.drawer(a, R.id.sideslip_my_certificate);
        // The first chip of flow1 together with an issue date from 2020 leaves a single
        // certificate.
        shown(((ViewGroup) a.findViewById(R.id.flow1)).getChildAt(0)).performClick();
        Ui.pick(shown(a.findViewById(R.id.start_time2)), 2020, 0, 1);
        shown(a.findViewById(R.id.textView147)).performClick();
        Ui.waitCount(rv, 1);
        Ui.drawer(a, R.id.sideslip_my_certificate);
        shown(a.findViewById(R.id.reset)).performClick();
        Ui.waitCount(rv, 5);
        // After reset, the start-date field is back to its placeholder text.
        assertEquals("选择日期", Ui.text(a, R.id.start_time2));
        // The first chip of flow2 alone hides one old certificate, taking the list from 5 to 4.
        shown(((ViewGroup) a.findViewById(R.id.flow2)).getChildAt(0)).performClick();
        shown(a.findViewById(R.id.textView147)).performClick();
        Ui.waitCount(rv, 4);
        Ui.drawer(a, R.id.sideslip_my_certificate);
        // Tapping that chip again is expected to lift the filter, because the only row then
        // expected is the 2016 certificate, matched by flow3's second chip and an expiry up to
        // 2022.
        shown(((ViewGroup) a.findViewById(R.id.flow2)).getChildAt(0)).performClick();
        shown(((ViewGroup) a.findViewById(R.id.flow3)).getChildAt(1)).performClick();
        Ui.pick(shown(a.findViewById(R.id.end_time)), 2022, 0, 1);
        shown(a.findViewById(R.id.textView147)).performClick();
        Ui.waitCount(rv, 1);
        assertEquals("证书编号:2016010701000004", Ui.text(Ui.in(Ui.rows(a, R.id.my_certificate_recycler, 1), 0, 0), R.id.processing_item_title));
    }

    @Test
    public void certificateListFailuresStopTheSpinnersAndEachIsReported() throws Exception {
        MyCertificateActivity<?> a = certificates();
        // Certificate and fee lists share eachFailureReported, passing their own recycler and
        // drawer toggle.
        eachFailureReported(a, Ui.rows(a, R.id.my_certificate_recycler, 5), R.id.sideslip_my_certificate);
    }

    /** The session ends: refresh, load more, pull and the drawer's 确认 each fail, end their spinner and open the login screen. */
    private static void eachFailureReported(android.app.Activity a, RecyclerView rv, int sideslip) throws Exception {
        // Ends the session after the rows have loaded, so each of the four requests below is
        // answered 401.
        sessionEnds();
        refresh(a);
        Ui.started(LoginActivity.class);
        // Scrolling far past the end triggers a load-more request, not a refresh.
        rv.scrollBy(0, 100000);  // to the end: load more
        Ui.started(LoginActivity.class);
        Ui.pull(a.findViewById(R.id.smart_refresh));
        Ui.started(LoginActivity.class);
        // The drawer's confirm button is textView147 on every list screen, so one helper serves
        // both lists.
        Ui.drawer(a, sideslip);
        shown(a.findViewById(R.id.textView147)).performClick();
        loaded();
        Ui.started(LoginActivity.class);
    }

    @Test
    public void aFailedLoadMoreOfCertificatesFeesOrApprovalFormsIsAskedForAgainByTheNextOne() throws Exception {
        JsonObject seed = TestServer.seed();
        for (String records : new String[]{"certificates", "fees", "approvals"}) {
            for (int i = 0; i < 10; i++) {  // 15 certificates, 13 fees, 12 approval forms of A1001
                // Each copy is a deep copy of record 0, so changing its objID leaves the original
                // untouched.
                JsonObject copy = seed.getAsJsonArray(records).get(0).getAsJsonObject().deepCopy();
                // Unique IDs such as certificates0 to certificates9 keep the ten copies apart;
                // since record 0 belongs to A1001, 5 certificates become 15, 3 fees 13 and 2
                // approval forms 12.
                copy.addProperty("objID", records + i);
                seed.getAsJsonArray(records).add(copy);
            }
        }
        // The larger seed must be installed before login, so the first page of each list already
        // comes from it.
        TestServer.reset(seed);
        TestServer.login("13800138001", "A1001");
        // The final argument is the total of records, which helps Ui.pageTwoAfterAFailedLoadMore
        // check the failed load-more case for each list in turn.
        Ui.pageTwoAfterAFailedLoadMore(fromHome(R.id.home_my_certificate, MyCertificateActivity.class), R.id.my_certificate_recycler, 15);
        Ui.pageTwoAfterAFailedLoadMore(fromHome(R.id.home_my_expenses, MyExpensesActivity.class), R.id.my_expenses_recycler, 13);
        Ui.pageTwoAfterAFailedLoadMore(fromHome(R.id.home_my_approval_form, MyApprovalFormActivity.class), R.id.myapproval_rec, 12);
    }

    @Test
    public void certificateDetailSwitchesLanguageAndOpensItsLinks() throws Exception {
        MyCertificateActivity<?> a = certificates();
        // The row's item_intent view leads to the detail page of certificate 2023010701000001.
        MyCertificateInfoListActivity<?> d = Ui.follow(shown(Ui.in(Ui.rows(a, R.id.my_certificate_recycler, 5), 0, R.id.item_intent)),
                MyCertificateInfoListActivity.class);
        assertEquals("证书编号:2023010701000001", Ui.text(d, R.id.my_appNumber));
        RecyclerView rv = Ui.rows(d, R.id.my_certificate_info_list, 1);
        assertEquals("电热水壶", Ui.text(Ui.in(rv, 0, 0), R.id.more_factoryType));
        assertEquals("有效", Ui.text(d, R.id.my_youxiao));
        // The language switch reloads the detail, so the test waits for the English status text
        // before checking the factory row and the button's new label.
        shown(d.findViewById(R.id.textswitch)).performClick();
        TestServer.waitFor(() -> "Valid".equals(Ui.text(d, R.id.my_youxiao)));
        assertEquals("Electric kettle", Ui.text(Ui.in(Ui.rows(d, R.id.my_certificate_info_list, 1), 0, 0), R.id.more_factoryType));
        assertEquals("切换中文", Ui.text(d, R.id.textswitch));
        shown(d.findViewById(R.id.textswitch)).performClick();
        TestServer.waitFor(() -> "有效".equals(Ui.text(d, R.id.my_youxiao)));

        // The page is expected to load a URL with the certificate's hash route and id 1, checked
        // through Robolectric's WebView shadow.
        WebViewActivity w = Ui.follow(shown(d.findViewById(R.id.pro_info_inform)), WebViewActivity.class);
        assertTrue(Shadows.shadowOf((WebView) w.findViewById(R.id.problem_webview)).getLastLoadedUrl().contains("#/Certificate?id=1&"));
        LogisticsActivity<?> l = Ui.follow(shown(d.findViewById(R.id.certification_wuliu)), LogisticsActivity.class);
        Ui.rows(l, R.id.logistics_rec, 3);
        // The e-certificate button on the detail page starts E_CertActivity with tag "3" and the
        // certificate's object ID "1" as extras.
        shown(d.findViewById(R.id.processing_item_daipingjia)).performClick();
        Intent e = Ui.started(E_CertActivity.class);
        assertEquals("3", e.getStringExtra("tag"));
        assertEquals("1", e.getStringExtra("eCertObjID"));
    }

    @Test
    public void eCertificateOpensThePdfOrSendsItByMail() throws Exception {
        MyCertificateActivity<?> a = certificates();
        RecyclerView rv = Ui.rows(a, R.id.my_certificate_recycler, 5);
        // Each list row has its own e-certificate button, so this page belongs to certificate 1.
        E_CertActivity<?> e = Ui.follow(shown(Ui.in(rv, 0, R.id.processing_item_daipingjia)), E_CertActivity.class);
        shown(e.findViewById(R.id.download_chinese)).performClick();
        assertEquals(TestServer.SERVER.baseUrl() + "files/cert-1-cn.pdf", viewed());
        shown(e.findViewById(R.id.download_english)).performClick();
        assertEquals(TestServer.SERVER.baseUrl() + "files/cert-1-en.pdf", viewed());

        // With an empty mailbox field, sending only shows a toast asking for an address.
        shown(e.findViewById(R.id.e_cert_post)).performClick();
        Ui.toast("请输入您的电子邮箱");
        ((EditText) e.findViewById(R.id.ed_mailbox)).setText("wang@example.com");
        // With an address filled in, a confirmation popup echoes it; the mail is sent only after
        // its yes button.
        shown(e.findViewById(R.id.e_cert_post)).performClick();
        assertEquals("wang@example.com", Ui.popupText(R.id.pop_title));
        shown(Ui.popup().findViewById(R.id.inform_pop_yes)).performClick();
        Ui.toast("已发送到邮箱");
        // The newest entry in the server's sent log must name the address and the certificate
        // number.
        assertTrue(TestServer.SERVER.sentLog().get(TestServer.SERVER.sentLog().size() - 1)
                .startsWith("MAIL to wang@example.com: 电子证书 2023010701000001"));

        // the withdrawn certificate has no Chinese PDF yet; the address is remembered
        E_CertActivity<?> e5 = Ui.follow(shown(Ui.in(rv, 2, R.id.processing_item_daipingjia)), E_CertActivity.class);
        // The mailbox of a second e-certificate page starts out filled with the address used
        // before.
        assertEquals("wang@example.com", Ui.text(e5, R.id.ed_mailbox));
        // Row 2 has no Chinese PDF, so a toast is expected in place of a view intent.
        shown(e5.findViewById(R.id.download_chinese)).performClick();
        Ui.toast("暂时还未生成电子证书");
    }

    @Test
    public void eCertificateRefusedOrFailedDownloadsStopTheLoadingView() throws Exception {
        MyCertificateActivity<?> a = certificates();
        E_CertActivity<?> e = Ui.follow(shown(Ui.in(Ui.rows(a, R.id.my_certificate_recycler, 5), 0, R.id.processing_item_daipingjia)),
                E_CertActivity.class);
        // the other account of the phone has no such certificate: the server refuses the download
        TestServer.login("13800138001", "A1002");
        // Logged in as A1002 on the same phone, the server answers with "记录不存在", and the loading
        // view must still go away.
        shown(e.findViewById(R.id.download_chinese)).performClick();
        Ui.toast("记录不存在");
        loaded();

        // After the session ends, both download buttons must clear the loading view and open the
        // login screen.
        sessionEnds();
        shown(e.findViewById(R.id.download_english)).performClick();
        loaded();
        Ui.started(LoginActivity.class);
        shown(e.findViewById(R.id.download_chinese)).performClick();
        loaded();
        Ui.started(LoginActivity.class);
    }

    @Test
    public void relatedCertificatesListFactoriesAndOpenTheECertificate() throws Exception {
        // Seeding must happen before certificates() logs in, so the list already shows the changed
        // certificate 2.
        multiFactoryCertificate2();
        MyCertificateActivity<?> a = certificates();
        RecyclerView list = Ui.rows(a, R.id.my_certificate_recycler, 5);
        // The related page of row 0 lists two factories; the second is the seed's second factory.
        RelatedActivity<?> r = Ui.follow(shown(Ui.in(list, 0, R.id.certificate_related)), RelatedActivity.class);
        RecyclerView rv = Ui.rows(r, R.id.my_certificate_info_list, 2);
        assertEquals("华光电器第二工厂", Ui.text(Ui.in(rv, 1, 0), R.id.processing_item_gongsi));
        // The e-certificate of a related factory row opens the same certificate's PDF, cert-1.
        E_CertActivity<?> e = Ui.follow(shown(Ui.in(rv, 1, R.id.processing_item_daipingjia)), E_CertActivity.class);
        shown(e.findViewById(R.id.download_english)).performClick();
        assertEquals(TestServer.SERVER.baseUrl() + "files/cert-1-en.pdf", viewed());

        // another multi-factory certificate lists its own factories and opens its own PDF
        RelatedActivity<?> r2 = Ui.follow(shown(Ui.in(list, 3, R.id.certificate_related)), RelatedActivity.class);
        // Row 3 of the list is certificate 2, whose related page now shows its added third factory
        // and its related number A2023080005.
        RecyclerView rv2 = Ui.rows(r2, R.id.my_certificate_info_list, 2);
        assertEquals("华光电器第三工厂", Ui.text(Ui.in(rv2, 1, 0), R.id.processing_item_gongsi));
        assertEquals("A2023080005", Ui.text(Ui.in(rv2, 1, 0), R.id.related_biangao));
        // This page serves certificate 2's own Chinese PDF, not certificate 1's.
        E_CertActivity<?> e2 = Ui.follow(shown(Ui.in(rv2, 1, R.id.processing_item_daipingjia)), E_CertActivity.class);
        shown(e2.findViewById(R.id.download_chinese)).performClick();
        assertEquals(TestServer.SERVER.baseUrl() + "files/cert-2-cn.pdf", viewed());
    }

    @Test
    public void myFeesListSearchFilterAndOpenTheChargePage() throws Exception {
        TestServer.login("13800138001", "A1001");
        MyExpensesActivity<?> a = fromHome(R.id.home_my_expenses, MyExpensesActivity.class);
        // A1001 has three fees in the default seed.
        RecyclerView rv = Ui.rows(a, R.id.my_expenses_recycler, 3);
        Ui.pull(a.findViewById(R.id.smart_refresh));
        Ui.waitCount(rv, 3);
        Spinner sp = a.findViewById(R.id.drop_down_box_my_expenses);
        // The fee spinner offers two options; the second makes the keyword search by product name.
        TestServer.waitFor(() -> sp.getAdapter() != null && sp.getAdapter().getCount() == 2);
        sp.setSelection(1);
        shown(a.findViewById(R.id.search_my_expenses)).performClick();
        Ui.search(a, "电饭煲");
        Ui.waitCount(rv, 1);
        Ui.drawer(a, R.id.sideslip_my_expenses);
        shown(a.findViewById(R.id.reset)).performClick();
        loaded();
        // As on the certificate list, reset keeps the typed keyword, so one row remains.
        assertEquals("重置 keeps the keyword the box shows", 1, Ui.count(rv));
        refresh(a);
        assertEquals(1, Ui.count(rv));
        shown(a.findViewById(R.id.sideslip_my_expenses)).performClick();  // closes the drawer
        shown(a.findViewById(R.id.del)).performClick();
        Ui.waitCount(rv, 3);
        refresh(a);  // the cleared word stays cleared
        Ui.waitCount(rv, 3);

        Ui.drawer(a, R.id.sideslip_my_expenses);
        // The first chip of flow1 and the second chip of flow2 leave only fee FE03, whose row
        // opens the charge page with that id.
        shown(((ViewGroup) a.findViewById(R.id.flow1)).getChildAt(0)).performClick();
        shown(((ViewGroup) a.findViewById(R.id.flow2)).getChildAt(1)).performClick();
        shown(a.findViewById(R.id.textView147)).performClick();
        Ui.waitCount(rv, 1);
        WebViewActivity w = Ui.follow(shown(Ui.in(Ui.rows(a, R.id.my_expenses_recycler, 1), 0, 0)), WebViewActivity.class);
        assertTrue(Shadows.shadowOf((WebView) w.findViewById(R.id.problem_webview)).getLastLoadedUrl().contains("#/Charge?id=FE03&"));
        Ui.drawer(a, R.id.sideslip_my_expenses);
        // Reset here restores all three rows because del already cleared the keyword.
        shown(a.findViewById(R.id.reset)).performClick();
        Ui.waitCount(rv, 3);
        shown(a.findViewById(R.id.textView147)).performClick();  // 确认 after 重置 sends no filter
        loaded();
        assertEquals(3, Ui.count(rv));
    }

    @Test
    public void myFeesFailuresStopTheSpinnersAndEachIsReported() throws Exception {
        TestServer.login("13800138001", "A1001");
        MyExpensesActivity<?> a = fromHome(R.id.home_my_expenses, MyExpensesActivity.class);
        eachFailureReported(a, Ui.rows(a, R.id.my_expenses_recycler, 3), R.id.sideslip_my_expenses);
    }

    @Test
    public void approvalFormsListSearchDownloadAndDetail() throws Exception {
        // Tapped while logged out, the tile is expected to lead to LoginActivity.
        fromHome(R.id.home_my_approval_form, MyApprovalFormActivity.class);
        Ui.started(LoginActivity.class);

        TestServer.login("13800138001", "A1001");
        MyApprovalFormActivity<?> a = fromHome(R.id.home_my_approval_form, MyApprovalFormActivity.class);
        RecyclerView rv = Ui.rows(a, R.id.myapproval_rec, 2);
        Spinner sp = a.findViewById(R.id.drop_down_box_my_approval_form);
        // The approval-form spinner offers four options; the second lets the search find the form
        // tied to certificate 2023010701000002.
        TestServer.waitFor(() -> sp.getAdapter() != null && sp.getAdapter().getCount() == 4);
        sp.setSelection(1);
        shown(a.findViewById(R.id.search_my_approval_form)).performClick();
        Ui.search(a, "2023010701000002");
        Ui.waitCount(rv, 1);
        shown(a.findViewById(R.id.del)).performClick();
        Ui.waitCount(rv, 2);
        refresh(a);
        Ui.waitCount(rv, 2);

        // Rows are looked up again after the refresh, so the row views the test taps are the
        // current ones.
        rv = Ui.rows(a, R.id.myapproval_rec, 2);
        shown(Ui.in(rv, 0, R.id.dwonload)).performClick();
        assertEquals(TestServer.SERVER.baseUrl() + "files/approval-APP004.pdf", viewed());
        // Row 1 has no PDF, so its download button is GONE, not merely disabled.
        assertEquals("no 下载 without a PDF", View.GONE, Ui.in(rv, 1, R.id.dwonload).getVisibility());
        shown(Ui.in(rv, 0, R.id.logistics)).performClick();
        assertEquals("1100123456789", Ui.started(LogisticsActivity.class).getStringExtra("emsNum"));

        // Tapping a row's constraint view opens the detail page, which fills its fields
        // asynchronously, so the test waits for the principal text first.
        MyApprovalFormInfoActivity<?> d = Ui.follow(shown(Ui.in(rv, 0, R.id.constraint)), MyApprovalFormInfoActivity.class);
        TestServer.waitFor(() -> Ui.text(d, R.id.text_principal).length() > 0);
        // Label and value share one text view, split by a newline; models and earlier numbers are
        // joined with commas.
        assertEquals("申请编号:\nA2023110004", Ui.text(d, R.id.form_info_apply));
        assertEquals("华光电器有限公司\nHuaguang Electric Co., Ltd.", Ui.text(d, R.id.text_principal));
        assertEquals("电热水壶", Ui.text(d, R.id.text_chinese));
        assertEquals("HG-K17,HG-K15", Ui.text(d, R.id.text_model));
        assertEquals("A2022110001,A2022110002", Ui.text(d, R.id.text_before));
        assertEquals("2023010701000001", Ui.text(d, R.id.text_rear));
        Ui.rows(d, R.id.form_rec, 1);
        shown(d.findViewById(R.id.download)).performClick();
        assertEquals(TestServer.SERVER.baseUrl() + "files/approval-APP004.pdf", viewed());
        shown(d.findViewById(R.id.logistics)).performClick();
        assertEquals("1100123456789", Ui.started(LogisticsActivity.class).getStringExtra("emsNum"));
    }

    @Test
    public void approvalFormRefusedOrFailedRequestsStopTheLoadingView() throws Exception {
        TestServer.login("13800138001", "A1001");
        MyApprovalFormActivity<?> a = fromHome(R.id.home_my_approval_form, MyApprovalFormActivity.class);
        // The list is kept open behind the detail page so that both screens' buttons can be tried
        // after the account changes.
        RecyclerView rv = Ui.rows(a, R.id.myapproval_rec, 2);
        MyApprovalFormInfoActivity<?> d = Ui.follow(shown(Ui.in(rv, 0, R.id.constraint)), MyApprovalFormInfoActivity.class);
        TestServer.waitFor(() -> Ui.text(d, R.id.text_principal).length() > 0);

        // the other account of the phone has no such approval form: the server refuses the download
        TestServer.login("13800138001", "A1002");
        // Under A1002 both the detail download and the list's download button are refused, and
        // each must clear the loading view.
        shown(d.findViewById(R.id.download)).performClick();
        Ui.toast("记录不存在");
        loaded();
        shown(Ui.in(rv, 0, R.id.dwonload)).performClick();
        loaded();

        // After the session ends, refresh and both downloads each lead to the login screen.
        sessionEnds();
        refresh(a);
        Ui.started(LoginActivity.class);
        shown(Ui.in(rv, 0, R.id.dwonload)).performClick();
        loaded();
        Ui.started(LoginActivity.class);
        shown(d.findViewById(R.id.download)).performClick();
        loaded();
        Ui.started(LoginActivity.class);
    }
}

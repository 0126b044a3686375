/*
 * Covers the home screen's start-up prompts and its city choice: the consent pop-up, the version
 * update prompt (optional or forced), the About Us version check, and the province-then-city
 * picker chain. Preferences in SPUtil carry state across home starts within a test, so consent and
 * the date of an optional prompt decide what the next start shows. Robolectric does not route
 * activity results by itself, so the city test hands each result from the finishing screen back to
 * its caller. The last test breaks the regions seed so both pickers meet a server error.
 */
package fragment.home;

import static com.example.quality_test.Ui.clickRow;
import static com.example.quality_test.Ui.home;
import static com.example.quality_test.Ui.loading;
import static com.example.quality_test.Ui.popup;
import static com.example.quality_test.Ui.started;
import static com.example.quality_test.Ui.toast;
import static com.example.quality_test.Ui.webUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.MainActivity;
import com.example.quality_test.R;
import com.example.quality_test.TestServer;
import com.example.quality_test.WebViewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fragment.mine.AboutUsActivity;
import login.LoginActivity;
import util.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The application serves the preference store, the shadowed package manager and the Intents
     * built below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        // No popuInfo preference is written here, so a first home start shows the consent pop-up
        // unless a test stores it itself.
        SPUtil.getInstance().init(app);
    }

    @Test
    public void consentShowsOnFirstStartUntilAgreedAndItsLinksOpenThePages() throws Exception {
        MainActivity<?> a = home().get();
        // The consent pop-up is recognised by its textView44 agreement link.
        TestServer.waitFor(() -> popup(a, R.id.textView44) != null);
        View consent = popup(a, R.id.textView44);

        // The two links open the user agreement and the privacy policy pages, each with id 1.
        consent.findViewById(R.id.textView44).performClick();
        assertEquals("https://app.example/apph5/#/Agreement?id=1", webUrl(started(WebViewActivity.class)));
        consent.findViewById(R.id.textView46).performClick();
        assertEquals("https://app.example/apph5/#/Privacypolicy?id=1", webUrl(started(WebViewActivity.class)));

        // Declining only shows a toast and keeps the pop-up open; agreeing is the sole way to
        // close it.
        consent.findViewById(R.id.inform_pop_dissmi).performClick();
        assertEquals("需要获得您的同意才可以继续使用App", toast());
        assertNotNull(popup(a, R.id.textView44));
        consent.findViewById(R.id.inform_pop_yes).performClick();
        assertNull(popup(a, R.id.textView44));

        // The agreement was stored, so a second start shows no consent pop-up.
        MainActivity<?> b = home().get();
        TestServer.settle();
        assertNull(popup(b, R.id.textView44));
    }

    @Test
    public void updatePromptWhenVersionsDifferOptionalOncePerDayForcedWithoutCancel() throws Exception {
        // Consent is pre-stored so the update prompt is the only pop-up to wait for.
        SPUtil.getInstance().putString("popuInfo", "popuInfo");
        // Setting the installed versionName to 0.9 makes it differ from the server's latest
        // version, which is what triggers the prompt.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        MainActivity<?> a = home().get();
        TestServer.waitFor(() -> popup(a, R.id.mandatory) != null);
        View p = popup(a, R.id.mandatory);
        assertEquals("1. 新增电子证书下载\n2. 优化留言体验", ((TextView) p.findViewById(R.id.textView43)).getText().toString());
        // For an optional update the forced-update button is hidden and the yes and dismiss
        // buttons are used instead.
        assertEquals(View.GONE, p.findViewById(R.id.mandatory).getVisibility());
        p.findViewById(R.id.inform_pop_yes).performClick();
        // Accepting starts an ACTION_VIEW Intent on the server's APK URL, handing the download to
        // whatever handles that link.
        Intent download = TestServer.nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(TestServer.SERVER.baseUrl() + "files/app-1.0.apk", download.getDataString());
        p.findViewById(R.id.inform_pop_dissmi).performClick();
        assertNull(popup(a, R.id.mandatory));

        // The optional prompt was shown today, so a second start the same day shows nothing.
        MainActivity<?> again = home().get();
        TestServer.settle();
        assertNull("optional update at most once a day", popup(again, R.id.mandatory));

        JsonObject s = TestServer.seed();
        // upgradeType 0 on the first version entry turns the update into a forced one.
        s.getAsJsonArray("versions").get(0).getAsJsonObject().addProperty("upgradeType", 0);
        TestServer.reset(s);
        // The calender preference holds today's date in the yyyy年MM月dd日 pattern, and resetting the
        // server leaves it in place.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), SPUtil.getInstance().getString("calender"));
        // A forced update ignores that date: the prompt shows again on the same day with yes and
        // dismiss hidden, leaving only the forced button.
        MainActivity<?> forced = home().get();
        TestServer.waitFor(() -> popup(forced, R.id.mandatory) != null);
        View f = popup(forced, R.id.mandatory);
        assertEquals(View.GONE, f.findViewById(R.id.inform_pop_dissmi).getVisibility());
        assertEquals(View.GONE, f.findViewById(R.id.inform_pop_yes).getVisibility());
        f.findViewById(R.id.mandatory).performClick();
        assertEquals(TestServer.SERVER.baseUrl() + "files/app-1.0.apk", TestServer.nextStarted().getDataString());
    }

    @Test
    public void aboutUsCheckWithTheSameVersionSaysLatest() throws Exception {
        AboutUsActivity<?> a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        a.findViewById(R.id.about_version).performClick();
        // toast called with the expected text is the check here, since its result is not used.
        toast("当前已是最新版本");
        assertNull(popup(a, R.id.mandatory));
    }

    @Test
    public void cityChosenByProvinceAndCityShowsOnHomeAndGoesToLogin() throws Exception {
        MainActivity<?> a = home().get();
        a.findViewById(R.id.home_map).performClick();
        Intent toProvinces = started(SelectAddressActivity.class);
        SelectAddressActivity<?> s = Robolectric.buildActivity(SelectAddressActivity.class, toProvinces).setup().get();
        RecyclerView provinces = s.findViewById(R.id.address_rec);
        // The seed gives the province picker exactly four rows.
        TestServer.waitFor(() -> provinces.getAdapter().getItemCount() == 4);
        clickRow(provinces, R.id.address_item, "新疆维吾尔自治区");

        Intent toCities = started(SelectAddressInfoActivity.class);
        // The chosen province's code 104000 is passed on as the code extra, which the city picker
        // queries by.
        assertEquals("104000", toCities.getStringExtra("code"));
        SelectAddressInfoActivity<?> c = Robolectric.buildActivity(SelectAddressInfoActivity.class, toCities).setup().get();
        RecyclerView cities = c.findViewById(R.id.address_rec);
        TestServer.waitFor(() -> cities.getAdapter().getItemCount() == 1);
        clickRow(cities, R.id.address_item, "乌鲁木齐市");
        // Picking a city ends the city picker with result code 200.
        assertEquals(200, shadowOf(c).getResultCode());
        assertEquals(true, c.isFinishing());

        // The city result is fed to the province picker, which then finishes and passes its own
        // result on to the home screen.
        shadowOf(s).receiveResult(toCities, 200, shadowOf(c).getResultIntent());
        assertEquals(true, s.isFinishing());
        shadowOf(a).receiveResult(toProvinces, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        // The five-character city name is cut to its first four characters plus "..." on the home
        // screen.
        assertEquals("乌鲁木齐...", ((TextView) a.findViewById(R.id.home_map)).getText().toString());

        a.findViewById(R.id.home_intent_login_go).performClick();
        Intent login = started(LoginActivity.class);
        assertEquals("乌鲁木齐...", login.getStringExtra("homeMap"));
        // The home screen forwards both the shown city text and the city's code 104001 to the
        // login screen.
        assertEquals("104001", login.getStringExtra("homeMapCode"));
    }

    @Test
    public void aServerErrorEndsTheLoadingOfProvincesAndCities() throws Exception {
        JsonObject seed = TestServer.seed();
        JsonArray broken = new JsonArray();
        // A region list holding a bare number instead of objects makes the server fail where
        // regions are read.
        broken.add(1);
        seed.add("regions", broken);
        TestServer.reset(seed);
        Robolectric.buildActivity(SelectAddressActivity.class).setup();
        toast("访问超时...");
        assertFalse(loading());
        // Clearing toasts ensures the second timeout check sees the city picker's toast, not the
        // province picker's.
        ShadowToast.reset();
        Robolectric.buildActivity(SelectAddressInfoActivity.class, new Intent(app, SelectAddressInfoActivity.class).putExtra("code", "104000")).setup();
        toast("访问超时...");
        assertFalse(loading());
    }
}

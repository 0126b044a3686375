/*
 * Robolectric tests of the bottom tab bar. Each test builds MainActivity, checks radio buttons and
 * asks which fragment in the content container is not hidden. The notice tab is gated on login:
 * logged out, it starts LoginActivity and leaves the previous fragment showing; after
 * TestServer.login stores a session, a newly built activity shows InformsFragment on that tab.
 */
package com.example.quality_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fragment.cultrue.CultrueFragment;
import fragment.home.HomePageFragment;
import fragment.inform.InformsFragment;
import fragment.mine.MineFragment;
import fragment.serviceConter.ServiceConterFragment;
import login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Puts the server back to its seed with no sessions before each test, so a login made in one
     * test is unknown in the next.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.reset();
    }

    /**
     * Returns null when no fragment in the container is visible, and fails if two are.
     */
    private static Fragment shown(MainActivity<?> a) {
        Fragment visible = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_container_content && !f.isHidden()) {
                assertEquals("one tab at a time", null, visible);
                visible = f;
            }
        }
        return visible;
    }

    private static void tab(MainActivity<?> a, int id) throws Exception {
        ((RadioButton) a.findViewById(id)).setChecked(true);
        // Uses settle rather than waitFor: a tab change has no single condition to wait on, so the
        // looper runs about 25 times 20 ms to let answers land.
        TestServer.settle();
    }

    @Test
    public void startsOnHomeAndEachTabShowsItsFragment() throws Exception {
        MainActivity<?> a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment's login link appearing means its view has loaded.
        TestServer.waitFor(() -> ((TextView) a.findViewById(R.id.home_intent_login_go)) != null);
        assertTrue(shown(a) instanceof HomePageFragment);

        // Tab ids do not match fragment names: business shows CultrueFragment, home shows
        // ServiceConterFragment and expo shows HomePageFragment.
        tab(a, R.id.content_rb_business);
        assertTrue(shown(a) instanceof CultrueFragment);
        tab(a, R.id.content_rb_home);
        assertTrue(shown(a) instanceof ServiceConterFragment);
        tab(a, R.id.content_rb_mine);
        assertTrue(shown(a) instanceof MineFragment);
        tab(a, R.id.content_rb_expo);
        assertTrue(shown(a) instanceof HomePageFragment);
    }

    @Test
    public void noticeTabOpensLoginWhenLoggedOutAndShowsNoticesWhenLoggedIn() throws Exception {
        MainActivity<?> a = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(a, R.id.content_rb_notice);
        // Waits until an intent for LoginActivity has been started.
        Ui.started(LoginActivity.class);
        assertTrue(shown(a) instanceof HomePageFragment);

        TestServer.login("13800138001", "A1001");
        // A new activity is built after the login instead of reusing a, whose notice tab was
        // already refused.
        MainActivity<?> b = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(b, R.id.content_rb_notice);
        assertTrue(shown(b) instanceof InformsFragment);
    }

    @Test
    public void noticeTabSelectedAgainWithoutLoginAsksAgainAndKeepsAPage() throws Exception {
        MainActivity<?> a = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(a, R.id.content_rb_notice);
        Ui.started(LoginActivity.class);
        tab(a, R.id.content_rb_business);
        tab(a, R.id.content_rb_notice);
        Ui.started(LoginActivity.class);
        assertTrue(shown(a) instanceof CultrueFragment);
    }
}

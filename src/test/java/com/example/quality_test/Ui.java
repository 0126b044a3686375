package com.example.quality_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Test steps shared by the job tests: screens as the app starts them, list rows, pop-ups, toasts, texts. */
public final class Ui {

    private Ui() {
    }

    /** MainActivity built as the launcher starts it. */
    public static ActivityController<MainActivity> home() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** MainActivity with its home tab ready, the given tab's view clicked by id. */
    public static MainActivity<?> main(int tab) throws Exception {
        MainActivity<?> a = home().get();
        TestServer.waitFor(() -> a.findViewById(R.id.processing) != null);
        if (tab != 0) {
            a.findViewById(tab).performClick();
            TestServer.settle();
        }
        return a;
    }

    /** The next started activity of this class, or with no class if null (others skipped), or null. */
    public static Intent poll(Class<?> cls) {
        for (Intent i = TestServer.nextStarted(); i != null; i = TestServer.nextStarted()) {
            if (cls == null ? i.getComponent() == null
                    : i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /** Like poll, but waits (answers arriving) until one is started. */
    public static Intent started(Class<?> cls) throws InterruptedException {
        Intent[] got = {null};
        try {
            TestServer.waitFor(() -> (got[0] = poll(cls)) != null);
        } catch (AssertionError e) {
            throw new AssertionError("not started: " + cls, e);
        }
        return got[0];
    }

    /** Builds the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Intent i) throws Exception {
        return open((Class<A>) Class.forName(i.getComponent().getClassName()), i);
    }

    public static <A extends Activity> A open(Class<A> cls, Intent i) {
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Clicks the view and opens the activity of the given class it starts. */
    public static <A extends Activity> A follow(View v, Class<?> cls) throws Exception {
        v.performClick();
        return open(started(cls));
    }

    /** The URL the WebViewActivity this intent starts loads. */
    public static String webUrl(Intent i) {
        WebViewActivity w = open(WebViewActivity.class, i);
        return shadowOf((WebView) w.findViewById(R.id.problem_webview)).getLastLoadedUrl();
    }

    public static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** Row i of a list once it has at least i+1 rows, laid out. */
    public static View row(RecyclerView rv, int i) throws InterruptedException {
        TestServer.waitFor(() -> count(rv) > i);
        return in(layout(rv), i, 0);
    }

    /** The list with this id once it has n rows, laid out. */
    public static RecyclerView rows(Activity a, int id, int n) throws Exception {
        RecyclerView rv = a.findViewById(id);
        TestServer.waitFor(() -> count(rv) == n);
        return layout(rv);
    }

    /** The view with this id (0: the row itself) inside row pos of a laid-out list. */
    public static View in(RecyclerView rv, int pos, int id) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + pos, h);
        return id == 0 ? h.itemView : h.itemView.findViewById(id);
    }

    public static void waitCount(RecyclerView rv, int n) throws Exception {
        TestServer.waitFor(() -> count(rv) == n);
        TestServer.settle();
        assertEquals(n, count(rv));
    }

    /** Lays the list out and taps the row whose text is text. */
    public static void clickRow(RecyclerView rv, int textId, String text) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(textId);
            if (text.equals(t.getText().toString())) {
                if (!t.performClick()) {
                    rv.getChildAt(i).performClick();  // a tap on plain text falls through to the row
                }
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** An upward drag at the end of the list: load more. */
    public static void pull(View refresh) {
        long t = System.currentTimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100, 0));
    }

    /** Taps the shown drawer button until the drawer's 重置 shows (after 确认 a screen may still take the drawer for open, so a first tap only closes it). */
    public static void drawer(Activity a, int sideslip) {
        for (int i = 0; i < 2 && !a.findViewById(R.id.reset).isShown(); i++) {
            assertTrue(a.findViewById(sideslip).isShown());
            a.findViewById(sideslip).performClick();
        }
    }

    /** Picks a date in the picker the trigger shows. */
    public static void pick(View trigger, int y, int m, int d) {
        trigger.performClick();
        DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dp.updateDate(y, m, d);
        dp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper past delayed posts (e.g. the 100 ms text counters). */
    public static void later() {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /** The pop-up window shown last, or null. */
    public static PopupWindow popupWindow() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Content of the pop-up window shown last (there must be one). */
    public static View popup() {
        PopupWindow w = popupWindow();
        assertNotNull("a pop-up", w);
        return w.getContentView();
    }

    public static boolean popupShowing() {
        PopupWindow w = popupWindow();
        return w != null && w.isShowing();
    }

    public static String popupText(int id) {
        return text(popup(), id);
    }

    /** The shown window of the activity that holds a view with this id, or null. */
    public static View popup(Activity a, int id) {
        ShadowWindowManagerImpl wm = Shadow.extract(a.getWindowManager());
        for (View v : wm.getViews()) {
            if (v != a.getWindow().getDecorView() && v.findViewById(id) != null) {
                return v;
            }
        }
        return null;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for this toast. */
    public static void toast(String expected) throws InterruptedException {
        TestServer.waitFor(() -> expected.equals(toast()));
        assertEquals(expected, toast());
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The started-for-result request the activity made, which must be for this class. */
    public static ShadowActivity.IntentForResult forResult(Activity a, Class<?> cls) {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull(cls.getSimpleName() + " started for result", r);
        assertEquals(cls.getName(), r.intent.getComponent().getClassName());
        return r;
    }

    /** Hands the caller back what the finished activity set as its result. */
    public static void deliver(Activity caller, ShadowActivity.IntentForResult req, Activity done) {
        shadowOf(caller).receiveResult(req.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Runs SearchActivity as started for a result by the caller, with this text, and hands its result back. */
    public static void search(Activity caller, String text) throws Exception {
        ShadowActivity.IntentForResult f = forResult(caller, SearchActivity.class);
        SearchActivity s = open(f.intent);
        EditText e = s.findViewById(R.id.search_processing);
        e.setText(text);
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        if (s.isFinishing()) {
            deliver(caller, f, s);
        }
    }

    /** The image picker's answer for n fresh image files, delivered for request 2001. */
    public static void pickImages(Activity screen, int n) throws Exception {
        ShadowActivity.IntentForResult req = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("image picker started", req);
        assertEquals(2001, req.requestCode);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("pick", ".png");
            Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            paths.add(f.getAbsolutePath());
        }
        shadowOf(screen).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /** The image picker's answer, for request 2001, of an image file that is gone by the time it is uploaded. */
    public static void pickGone(Activity screen) throws Exception {
        ShadowActivity.IntentForResult req = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("image picker started", req);
        assertEquals(2001, req.requestCode);
        // no digits in the path: the failure's text must not read as a 401
        File f = new File(System.getProperty("java.io.tmpdir"), "gone-image.png");
        f.delete();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getAbsolutePath());
        shadowOf(screen).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /** Whether a dialog made on this screen (its loading view) is still showing. */
    public static boolean loadingShown(Activity screen) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            android.content.Context c = d.getContext();
            while (c != screen && c instanceof android.content.ContextWrapper) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (c == screen && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Page 1 of the list shown; a load more fails as the session ends (the login screen opens); after a new
     * login the next load more adds page 2, up to all rows.
     */
    public static RecyclerView pageTwoAfterAFailedLoadMore(Activity a, int list, int all) throws Exception {
        RecyclerView rv = rows(a, list, 10);
        TestServer.get("api/sys/app/login/applogout");
        pull(a.findViewById(R.id.smart_refresh));  // all 10 rows shown: load more
        started(login.LoginActivity.class);
        TestServer.login("13800138001", "A1001");
        rows(a, list, 10);  // laid out again: its end is in view
        pull(a.findViewById(R.id.smart_refresh));
        waitCount(rv, all);
        return rv;
    }

    /** Whether the last dialog shown (a screen's loading view) is still up. */
    public static boolean loading() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }
}

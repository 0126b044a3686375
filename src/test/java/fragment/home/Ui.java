package fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.MainActivity;
import com.example.quality_test.R;
import com.example.quality_test.SearchActivity;
import com.example.quality_test.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Test steps shared by the job tests: open screens as the app starts them, reach list rows. */
final class Ui {

    private Ui() {
    }

    /** MainActivity with its home tab ready, the given tab's view clicked by id. */
    static MainActivity<?> main(int tab) throws Exception {
        MainActivity<?> a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> a.findViewById(R.id.processing) != null);
        if (tab != 0) {
            a.findViewById(tab).performClick();
            TestServer.settle();
        }
        return a;
    }

    /** The next started activity of this class, or with no class if null (others skipped, answers awaited). */
    static Intent started(Class<?> cls) throws Exception {
        Intent[] got = {null};
        TestServer.waitFor(() -> {
            for (Intent i = TestServer.nextStarted(); i != null && got[0] == null; i = TestServer.nextStarted()) {
                if (cls == null ? i.getComponent() == null
                        : i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    got[0] = i;
                }
            }
            return got[0] != null;
        });
        return got[0];
    }

    /** Builds the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A open(Intent i) throws Exception {
        Class<A> c = (Class<A>) Class.forName(i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Clicks a view by id and opens the activity of the given class it starts. */
    static <A extends Activity> A follow(View v, Class<?> cls) throws Exception {
        v.performClick();
        return open(started(cls));
    }

    static RecyclerView rows(Activity a, int id, int n) throws Exception {
        RecyclerView rv = a.findViewById(id);
        TestServer.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** The view with this id inside row pos. */
    static View in(RecyclerView rv, int pos, int id) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + pos, h);
        return id == 0 ? h.itemView : h.itemView.findViewById(id);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs SearchActivity as started for a result by the caller, with this text, and hands its result back. */
    static void search(Activity caller, String text) throws Exception {
        ShadowActivity.IntentForResult f = Shadows.shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), f.intent.getComponent().getClassName());
        SearchActivity s = open(f.intent);
        EditText e = s.findViewById(R.id.search_processing);
        e.setText(text);
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowActivity ss = Shadows.shadowOf(s);
        if (s.isFinishing()) {
            Shadows.shadowOf(caller).receiveResult(f.intent, ss.getResultCode(), ss.getResultIntent());
        }
    }

    static void toast(String expected) throws Exception {
        TestServer.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    static void waitCount(RecyclerView rv, int n) throws Exception {
        TestServer.waitFor(() -> count(rv) == n);
        TestServer.settle();
        assertEquals(n, count(rv));
    }

    /** Picks a date in the picker the trigger shows. */
    static void pick(View trigger, int y, int m, int d) {
        trigger.performClick();
        DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dp.updateDate(y, m, d);
        dp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** An upward drag at the end of the list: load more. */
    static void pull(View refresh) {
        long t = System.currentTimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100, 0));
    }

    static View popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static String popupText(int id) {
        return text(popup(), id);
    }
}

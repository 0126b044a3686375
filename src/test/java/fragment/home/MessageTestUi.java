package fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** Small UI steps shared by the message and service-centre job tests. */
public final class MessageTestUi {

    private MessageTestUi() {
    }

    /** Lays the list out and returns the row view at pos. */
    public static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + pos, h);
        return h.itemView;
    }

    public static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Content of the pop-up window shown last (must be showing). */
    public static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a pop-up", w);
        return w.getContentView();
    }

    public static boolean popupShowing() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w != null && w.isShowing();
    }

    /** Waits for the next started activity of this class (others started meanwhile are skipped). */
    public static Intent started(Class<?> cls) throws InterruptedException {
        Intent[] hit = new Intent[1];
        TestServer.waitFor(() -> {
            for (Intent i = TestServer.nextStarted(); i != null; i = TestServer.nextStarted()) {
                if (cls.getName().equals(i.getComponent().getClassName())) {
                    hit[0] = i;
                    return true;
                }
            }
            return false;
        });
        return hit[0];
    }

    /** Runs the main looper past delayed posts (e.g. the 100 ms text counters). */
    public static void later() {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    public static ShadowActivity.IntentForResult forResult(Activity a, Class<?> cls) {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull(cls.getSimpleName() + " started for result", r);
        assertEquals(cls.getName(), r.intent.getComponent().getClassName());
        return r;
    }

    /** Runs the started activity through its lifecycle. */
    public static <A extends Activity> A launch(Class<A> cls, Intent i) {
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Hands the caller back what the finished activity set as its result. */
    public static void deliver(Activity caller, ShadowActivity.IntentForResult req, Activity done) {
        shadowOf(caller).receiveResult(req.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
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

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitToast(String text) throws InterruptedException {
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}

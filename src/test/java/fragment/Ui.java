package fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.TestServer;

import org.robolectric.Robolectric;

/** Test helper: rows of a list, the next started screen of a class, and starting it as the app would. */
public final class Ui {

    private Ui() {
    }

    public static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Row i of a list once it has at least i+1 rows, laid out. */
    public static View row(RecyclerView rv, int i) throws Exception {
        TestServer.waitFor(() -> count(rv) > i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 4000, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The next started activity of this class (others skipped), or an AssertionError. */
    public static Intent started(Class<?> cls) {
        for (Intent i = TestServer.nextStarted(); i != null; i = TestServer.nextStarted()) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError("not started: " + cls.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Class<A> cls) {
        return (A) Robolectric.buildActivity((Class) cls, started(cls)).setup().get();
    }
}

/*
 * main sets the base-URL property before JUnit runs Session, and the process exit code follows
 * JUnit's result. Session asks the package manager for the MAIN/LAUNCHER activity, builds it from
 * that intent and runs the main looper until it is idle, so work posted during startup shows up.
 * It then prints the visible view tree, writes a screenshot and, if the tree holds a DrawerLayout,
 * opens the drawer and writes a second one. find and dump both walk the tree depth first, children
 * in order.
 */
package com.example.quality_test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the server replacement (stubs/appserver) on a free port, points the app at it (app.baseUrl),
 * then starts the app the way a launcher would (MAIN/LAUNCHER intent from the manifest) inside Robolectric,
 * prints the view tree and writes a PNG of the screen. Not a test: run with
 * {@code mvn test-compile exec:exec@run-app} (or any java -cp <test class path>).
 */
public final class AppLauncher {

    public static void main(String[] args) {
        // Port 0 asks for any free port; baseUrl then carries the port that was actually bound.
        System.setProperty("app.baseUrl", appserver.AppServer.start(0).baseUrl());
        // Session runs under RobolectricTestRunner because of its @RunWith, so the Android classes
        // below are Robolectric's.
        Result r = JUnitCore.runClasses(Session.class);
        r.getFailures().forEach(f -> f.getException().printStackTrace());
        // Exit status 0 only when the launch test passed, otherwise 1, after each failure's stack
        // trace is printed.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Session {
        @Test
        public void launch() throws Exception {
            Context ctx = RuntimeEnvironment.getApplication();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(ctx.getPackageName());
            List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
            // Fails fast when the manifest declares no launcher activity; with several matches,
            // the first one is used.
            if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
            ActivityInfo ai = found.get(0).activityInfo;
            System.out.println("Launching " + ai.name);
            // Naming the class makes the intent explicit, and it still carries the MAIN action and
            // LAUNCHER category, as a launcher's would.
            main.setClassName(ai.packageName, ai.name);
            Class<? extends Activity> cls = Class.forName(ai.name).asSubclass(Activity.class);
            try (ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, main).setup()) {
                // Runs what startup posted to the main looper so the dump and picture show the
                // settled screen.
                ShadowLooper.idleMainLooper();
                View root = c.get().getWindow().getDecorView();
                dump(root, "");
                // The system property "screenshot" overrides the path; the target directory must
                // exist, as FileOutputStream does not create parent directories.
                screenshot(root, System.getProperty("screenshot", "target/screenshot.png"));
                DrawerLayout drawer = find(root, DrawerLayout.class);
                if (drawer != null) {                      // second picture with the navigation drawer open
                    // false opens the drawer without animation, so one idle pass is enough before
                    // drawing.
                    drawer.openDrawer(GravityCompat.START, false);
                    ShadowLooper.idleMainLooper();
                    screenshot(root, "target/screenshot-drawer.png");
                }
            }
        }

        private static void screenshot(View root, String path) throws Exception {
            // The root must already be laid out; a zero width or height makes createBitmap throw
            // IllegalArgumentException.
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            try (FileOutputStream out = new FileOutputStream(path)) {
                // PNG is lossless, so the quality argument has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + path);
        }

        private static <T> T find(View v, Class<T> type) {
            // The view itself is tested before its children, and the first match found depth first
            // is returned; null means there is none in the tree.
            if (type.isInstance(v)) return type.cast(v);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    T t = find(((ViewGroup) v).getChildAt(i), type);
                    if (t != null) return t;
                }
            }
            return null;
        }

        private static void dump(View v, String indent) {
            // A view that is not VISIBLE is skipped along with its whole subtree.
            if (v.getVisibility() != View.VISIBLE) return;
            // Any TextView subclass, such as a Button or an EditText, also prints its text, in
            // quotes.
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            System.out.println(indent + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + text);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}

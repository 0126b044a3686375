/*
 * Makes the status bar transparent with content drawn beneath it, and picks the icon shade.
 */
package com.android.mymvp.base.util.immersion;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionModeUtil {

    /**
     * Transparent status bar drawn over the content; darkIcons true = dark icons, false = light.
     */
    public static void setStatusBar(Activity activity, boolean darkIcons) {
        setStatusBar(activity, darkIcons, false);
    }

    /**
     * translucentNavigation also lets the content draw under the navigation bar.
     */
    public static void setStatusBar(Activity activity, boolean darkIcons, boolean translucentNavigation) {
        Window window = activity.getWindow();
        // The translucent flag would override the color set below, and the bar-background flag
        // lets setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (translucentNavigation) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN puts content under the status bar; LAYOUT_STABLE keeps the reported
        // insets steady when bars change.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Replaces every system UI flag previously set on the decor view.
        window.getDecorView().setSystemUiVisibility(flags);
    }
}

/*
 * Dims or undims an activity by drawing a black layer on its root view's overlay.
 * setBackgroundAlpha chooses between the two: a value of exactly 1 clears the overlay, and any
 * other value adds a new layer. Below API level 18, which lacks view overlays, both helpers do
 * nothing.
 */
package com.hyphenate.easeui.http;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

/**
 * @Description 作用于当前activity
 *
 */
public class WindowUtils {

    private static void applyDim(Activity activity, float dimAmount) {
        if (Build.VERSION.SDK_INT < 18) {
            return;
        }
        final ViewGroup parent = (ViewGroup)activity.getWindow().getDecorView().getRootView();
        final Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        // The argument is the dim strength. For example, 0.3 gives alpha (int) 76.5 = 76. Repeated
        // calls stack layers until cleared.
        dim.setAlpha((int) (255 * dimAmount));
        final ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    private static void clearDim(Activity activity) {
        if (Build.VERSION.SDK_INT < 18) {
            return;
        }
        final ViewGroup parent = (ViewGroup)activity.getWindow().getDecorView().getRootView();
        final ViewGroupOverlay overlay = parent.getOverlay();
        // Removes every drawable on the overlay, so all dims added so far vanish at once.
        overlay.clear();
    }


    public static void setBackgroundAlpha(Context context, float bgAlpha){
        // An exact float comparison, so 0.99 still dims. The context must be an Activity, or the
        // cast throws.
        if(bgAlpha == 1){
            clearDim((Activity) context);
        }else {
            applyDim((Activity) context, bgAlpha);
        }
    }

}

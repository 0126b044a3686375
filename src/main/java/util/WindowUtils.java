package util;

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
 */
public class WindowUtils {

    private static void applyDim(Activity activity, float dimAmount) {
        if (Build.VERSION.SDK_INT < 18) {
            return;
        }
        final ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        final Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));
        final ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    private static void clearDim(Activity activity) {
        if (Build.VERSION.SDK_INT < 18) {
            return;
        }
        final ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        final ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    /**
     * context 须为Activity；1 清除变暗，其它值按该值变暗
     */
    public static void setBackgroundAlpha(Context context, float bgAlpha) {
        if (bgAlpha == 1) {
            clearDim((Activity) context);
        } else {
            applyDim((Activity) context, bgAlpha);
        }
    }

}

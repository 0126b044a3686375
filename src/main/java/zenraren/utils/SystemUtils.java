/*
 * Reads platform sizes in pixels: the status bar height, looked up by resource name, and an sp
 * size converted with the display metrics, which include the font scale.
 */
package zenraren.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * @Description 系统相关工具
 */
public class SystemUtils {

    /**
     * 状态栏高度(px)
     */
    public static int getStateBar2(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so the height stays 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static float sp2px(Context context, float sp) {
        // With density 2 and font scale 1, 14 sp gives 28 px; a larger font scale gives more.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}

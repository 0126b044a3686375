/*
 * Hides the soft keyboard when a touch lands outside the focused EditText; other focused views are
 * ignored.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * @Description 点击输入框以外区域隐藏软键盘
 */
public class KeyboardUtil {

    public static void hideKeyboard(MotionEvent ev, View currentFocus, Activity activity) {
        if (currentFocus instanceof EditText && isOutside(currentFocus, ev)) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    private static boolean isOutside(View v, MotionEvent ev) {
        int[] location = {0, 0};
        v.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        // Comparisons are strict, so a touch exactly on an edge counts as outside: with left 100
        // and width 200, x 100 or 300 is outside and x 150 is inside.
        return !(ev.getX() > left && ev.getX() < left + v.getWidth()
                && ev.getY() > top && ev.getY() < top + v.getHeight());
    }
}

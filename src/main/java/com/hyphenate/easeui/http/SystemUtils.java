package com.hyphenate.easeui.http;

import android.content.Context;

/**
 * @Description 同 zenraren.utils.SystemUtils
 */
public class SystemUtils {

    /**
     * 状态栏高度(px)
     */
    public static int getStateBar2(Context context) {
        return zenraren.utils.SystemUtils.getStateBar2(context);
    }
}

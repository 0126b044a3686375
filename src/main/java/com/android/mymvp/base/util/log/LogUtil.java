/*
 * Debug logging under one fixed tag; null prints as "null".
 */
package com.android.mymvp.base.util.log;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}

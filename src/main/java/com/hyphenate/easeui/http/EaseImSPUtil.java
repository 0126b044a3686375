/*
 * Keeps key-value settings in the app's private "config" SharedPreferences file through one shared
 * instance. init must run with a Context before any put or get, because it creates the preferences
 * and the single editor those methods use. clearSP wipes the same file without needing the
 * instance.
 */
package com.hyphenate.easeui.http;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Description 配置文件的工具类
 *
 */
public class EaseImSPUtil {


    private static EaseImSPUtil spUtil;

    private SharedPreferences preferences;

    private SharedPreferences.Editor editor;

    public static EaseImSPUtil getInstance() {
        if (spUtil == null) {
            synchronized (EaseImSPUtil.class) {
                if (spUtil == null) {
                    spUtil = new EaseImSPUtil();
                    return spUtil;
                }
            }
        }
        return spUtil;
    }

    public void init(Context context) {
        String fileName = "config";
        // Mode 0 is Context.MODE_PRIVATE. The editor made here is reused by every put call.
        preferences = context.getSharedPreferences(fileName, 0);
        editor = preferences.edit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public String getString(String key) {
        // Missing keys read as null here, -1 in getInt and false in getBoolean.
        return preferences.getString(key, null);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, -1);
    }

    public void putBoolean(String key, boolean value) {
        // commit writes synchronously, unlike the asynchronous apply in putString and putInt.
        editor.putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public static void clearSP(Context context) {
        String fileName = "config";
        SharedPreferences sp = context.getSharedPreferences(fileName, 0);
        sp.edit().clear().commit();
    }
}

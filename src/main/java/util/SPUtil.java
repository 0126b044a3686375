/*
 * Wraps a single "config" preferences file behind one shared instance, offering string put and
 * get. If init was never called, each access first tries to initialise from the current
 * Application obtained through reflection.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Description 配置文件的工具类
 */
public class SPUtil {

    private static SPUtil spUtil;

    private SharedPreferences preferences;

    private SharedPreferences.Editor editor;

    public static SPUtil getInstance() {
        if (spUtil == null) {
            synchronized (SPUtil.class) {
                if (spUtil == null) {
                    spUtil = new SPUtil();
                }
            }
        }
        return spUtil;
    }

    public void init(Context context) {
        String fileName = "config";
        // Mode 0 is MODE_PRIVATE.
        preferences = context.getSharedPreferences(fileName, 0);
        editor = preferences.edit();
    }

    /**
     * 未调用init时用当前Application初始化
     */
    private boolean ready() {
        if (preferences == null) {
            try {
                // Any failure of this reflective lookup is swallowed, leaving preferences null so
                // reads return null and writes are skipped.
                Context app = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    init(app);
                }
            } catch (Exception e) {
            }
        }
        return preferences != null;
    }

    public void putString(String key, String value) {
        if (ready()) {
            // apply writes to disk asynchronously; the one editor is reused for every put.
            editor.putString(key, value).apply();
        }
    }

    public String getString(String key) {
        return ready() ? preferences.getString(key, null) : null;
    }
}

/*
 * Reads the installed app's version name from the package manager.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * @Description 获取当前App版本
 */
public class APKVersionCodeUtils {

    /**
     * 获取版本号名称
     */
    public static String getVerName(Context context) {
        // Returned unchanged when the app's own package cannot be found, so that failure yields an
        // empty string rather than null.
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }
}

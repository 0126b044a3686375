/*
 * Logs the MD5 fingerprint of an installed package's signing certificate as lowercase hex at debug
 * level.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;

/**
 * @Description 打印应用签名MD5
 */
public class SignTool {

    private static final String TAG = "SignTool";

    public static void printSignatureMD5(Context context, String packageName) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            // Only the first signature is hashed.
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two hex digits; masking keeps negative bytes positive, so -1
                // prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            Log.d(TAG, packageName + " MD5: " + sb);
        } catch (Exception e) {
            // Any failure, including an unknown package, is only logged.
            Log.d(TAG, "printSignatureMD5: " + e);
        }
    }
}

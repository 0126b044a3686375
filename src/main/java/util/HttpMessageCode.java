/*
 * Turns a failed request's message into user feedback: a message containing 401 shows the server's
 * msg and opens login, otherwise a toast reports either no network or a timeout, chosen by current
 * connectivity.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.Map;

import login.LoginActivity;

/**
 * @Description 网络请求失败信息处理
 */
public class HttpMessageCode {

    public static void httpCode(String message, Context context) {
        if (message == null) {
            return;
        }
        // Matches 401 anywhere in the text, not only as a status code.
        if (message.contains("401")) {
            //截取Json起始位置之后的字符串
            try {
                // With no "{" in the message, indexOf gives -1 and substring throws; the empty
                // catch then skips the toast, but login still opens below.
                String json = message.substring(message.indexOf("{"));
                Map map = new Gson().fromJson(json, Map.class);
                Toast.makeText(context, (String) map.get("msg"), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
            context.startActivity(new Intent(context, LoginActivity.class));
        } else if (!isNetworkConnected(context)) {
            Toast.makeText(context, "网络异常...", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, "访问超时...", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 判断是否有网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // disconnected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

/*
 * Opens the login screen only when no token is stored in preferences; with a token it does
 * nothing.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import login.LoginActivity;

/**
 * @Description 未登录时跳转登录
 */
public class GotoLoginUtil {

    public static void gotoLogin(Context context) {
        String token = SPUtil.getInstance().getString("token");
        // isEmpty is true for both a missing (null) token and an empty one.
        if (TextUtils.isEmpty(token)) {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }
}

// Stand-in for the NetEase captcha SDK's Captcha: a plain confirm dialog in place of the captcha service.
package com.netease.nis.captcha;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.UUID;

public class Captcha {
    private static Captcha instance;
    private CaptchaConfiguration config;
    private AlertDialog dialog;

    public enum CloseType {
        USER_CLOSE
    }

    public static synchronized Captcha getInstance() {
        if (instance == null) {
            instance = new Captcha();
        }
        return instance;
    }

    public Captcha init(CaptchaConfiguration config) {
        this.config = config;
        return this;
    }

    public void validate() {
        final CaptchaListener listener = config.listener;
        dialog = new AlertDialog.Builder(config.context)
                .setTitle("安全验证")
                .setMessage("请点击确定完成验证")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onValidate("true", UUID.randomUUID().toString(), "验证成功");
                    }
                })
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onClose(CloseType.USER_CLOSE);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        listener.onClose(CloseType.USER_CLOSE);
                    }
                })
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                listener.onReady();
            }
        });
        dialog.show();
        dialog.getWindow().setDimAmount(config.dimAmount);
    }

    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        config = null;
    }
}

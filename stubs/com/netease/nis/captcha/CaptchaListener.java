// Stand-in for the NetEase captcha SDK's CaptchaListener.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onValidate(String result, String validate, String message);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);

    void onReady();
}

// Stand-in for the NetEase captcha SDK's CaptchaConfiguration (the captcha service is not reachable; see Captcha).
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    final Context context;
    final CaptchaListener listener;
    final float dimAmount;

    public enum ModeType {
        MODE_CAPTCHA
    }

    public enum LangType {
        LANG_ZH_CN
    }

    private CaptchaConfiguration(Builder builder, Context context) {
        this.context = context;
        this.listener = builder.listener;
        this.dimAmount = builder.dimAmount;
    }

    public static class Builder {
        private CaptchaListener listener;
        private float dimAmount = 0.5f;

        // Id, mode, language, debug and position configure the remote widget; the local dialog is centred.
        public Builder captchaId(String captchaId) {
            return this;
        }

        public Builder mode(ModeType mode) {
            return this;
        }

        public Builder languageType(LangType langType) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder position(int left, int top, int width, int height) {
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder backgroundDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this, context);
        }
    }
}

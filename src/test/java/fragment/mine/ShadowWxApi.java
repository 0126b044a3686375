package fragment.mine;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The WeChat SDK's API object with WeChat installed: keeps the request it is handed instead of passing it to the app. */
@Implements(className = "com.tencent.mm.opensdk.openapi.BaseWXApiImplV10", isInAndroidSdk = false)
public class ShadowWxApi {

    static BaseReq last;

    @Implementation
    protected boolean isWXAppInstalled() {
        return true;
    }

    @Implementation
    protected boolean sendReq(BaseReq req) {
        last = req;
        return true;
    }
}

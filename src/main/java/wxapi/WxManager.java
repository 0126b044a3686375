/*
 * Shares a web page to WeChat through the open SDK: it registers the app, stops with a toast if
 * WeChat is not installed, builds a webpage message with an optional thumbnail and sends it to a
 * chat or the timeline.
 */
package wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @Description 微信分享
 */
public class WxManager {

    /**
     * 微信开放平台申请的AppID
     */
    public static final String APP_ID = "wx_app_id";

    private static final int THUMB_SIZE = 150;

    /**
     * 分享网页，scene "1" 微信好友，"2" 朋友圈
     */
    public static void shareFriend(Context context, String title, String description, String webpageUrl, String scene, Bitmap thumb) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // Scaled to 150x150 whatever the source shape, so a non-square thumb is stretched.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A timestamp suffix makes each request's transaction string differ from earlier ones.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only "2" picks the timeline; "1", null or any other value sends to a chat session.
        req.scene = "2".equals(scene) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}

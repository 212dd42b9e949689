/*
 * Shares a web page to WeChat through the given IWXAPI, taking the title, description, link and
 * thumbnail from either a RecommendBean or a ShareBean. code 0 sends to a chat session and 1 to
 * the timeline. If the thumbnail can't be loaded nothing is sent, and if sendReq fails a toast
 * asks the user to install the WeChat client.
 */
package vip.zgzb.www.utils;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.bean.RecommendBean;
import vip.zgzb.www.bean.local.ShareBean;

public class WeChatShareUtils {
    public static void Share(IWXAPI api, Object object, int code) {
        WXWebpageObject webpage = new WXWebpageObject();
        // Objects of any other type are ignored. The RecommendBean branch uses a fixed link rather
        // than a field of the bean.
        if (object instanceof RecommendBean) {
            RecommendBean recommendBean = (RecommendBean) object;
            //分享的目标网页地址
            webpage.webpageUrl = "https://www.baidu.com";
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = recommendBean.title;
            msg.description = recommendBean.subtitle;
            // getBitmap runs again to fetch the bitmap actually used; a null result skips the
            // whole share, including the toast.
            if (BitmapUtils.getBitmap(recommendBean.sharethumbnail) != null) {
                Bitmap thumb = BitmapUtils.getBitmap(recommendBean.sharethumbnail);
                msg.setThumbImage(thumb);
                // Recycling comes after setThumbImage so the bitmap is still readable when the
                // thumbnail is set.
                thumb.recycle();
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // Codes other than 0 and 1 leave scene at the request's default value.
                switch (code) {
                    case 0:
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        break;
                    case 1:
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        break;
                }
                if (!api.sendReq(req)) {
                    Toast.makeText(GonaApplication.getContext(), "请安装微信客户端", Toast.LENGTH_LONG).show();
                }
            }
        } else if (object instanceof ShareBean) {
            ShareBean shareBean = (ShareBean) object;
            //分享的目标网页地址
            webpage.webpageUrl = shareBean.url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareBean.title;
            msg.description = shareBean.content;
            if (CommonUtils.getBitmap(shareBean.img_url) != null) {
                Bitmap thumb = CommonUtils.getBitmap(shareBean.img_url);
                msg.setThumbImage(thumb);
                thumb.recycle();
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                switch (code) {
                    case 0:
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        break;
                    case 1:
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        break;
                }
                if (!api.sendReq(req)) {
                    Toast.makeText(GonaApplication.getContext(), "请安装微信客户端", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Builds a transaction id from the type followed by the current time in milliseconds, or the
     * time alone when type is null, so requests made in different milliseconds get different ids.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}

/*
 * Wraps the WeChat SDK's IWXAPI to check whether WeChat is installed and to send shares to a chat
 * or to the timeline. Each public share method builds one media object (image, text or web page)
 * and hands it, along with a scene, to shareToWeiXin. shareToWeiXin wraps the object in a
 * WXMediaMessage with a title and description and sends it as a SendMessageToWX request. Image
 * shares compress the bitmap into the message body and send no thumbnail, while link shares send
 * the bitmap as the thumbnail.
 */
package com.branobex.travel.app.ui.share;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.util.ImageUtil;

public class WeChatAuthHelper {

    public static final String TAG = WeChatAuthHelper.class.getSimpleName();

    /**
     * The size limit passed to ImageUtil.compressImage, used for both image bodies and thumbnails.
     */
    private static final int BITMAP_LIMIT_SIZE = 32;

    private IWXAPI mWxapi;

    private AMApplication imContext;

    public WeChatAuthHelper(AMApplication imContext) {

        this.imContext = imContext;

        // The same app id both creates the API object and registers it.
        mWxapi = WXAPIFactory.createWXAPI(imContext, "YOUR_WECHAT_APP_ID");
        mWxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public boolean isWeiXinInstalled() {

        return mWxapi.isWXAppInstalled();
    }

    public void shareToWeiXinSessionByImage(String title, String content, Bitmap thumbBitmap) {

        byte[] imgData = ImageUtil.compressImage(thumbBitmap, BITMAP_LIMIT_SIZE);
        WXImageObject imgObj = new WXImageObject(imgData);

        shareToWeiXin(title, content, imgObj, null, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToWeiXinSessionByText(String title, String content) {

        WXTextObject textObj = new WXTextObject();
        // The content string is used both as the text body and, in shareToWeiXin, as the
        // description.
        textObj.text = content;

        shareToWeiXin(title, content, textObj, null, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToWeiXinSessionByLink(String title, String content, Bitmap thumbBitmap, String url) {

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        shareToWeiXin(title, content, webpage, thumbBitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToWeiXinTimeLineByImage(String title, String content, Bitmap thumbBitmap) {

        byte[] imgData = ImageUtil.compressImage(thumbBitmap, BITMAP_LIMIT_SIZE);
        WXImageObject imgObj = new WXImageObject(imgData);

        shareToWeiXin(title, content, imgObj, null, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareToWeiXinTimeLineByText(String title, String content) {

        WXTextObject textObj = new WXTextObject();
        textObj.text = content;

        shareToWeiXin(title, content, textObj, null, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * 分享链接到微信朋友圈
     *
     * @param title
     * @param content
     * @param thumbBitmap
     * @param url
     */
    public void shareToWeiXinTimeLineByLink(String title, String content, Bitmap thumbBitmap, String url) {

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        shareToWeiXin(title, content, webpage, thumbBitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    private void shareToWeiXin(String title, String content, WXMediaMessage.IMediaObject mediaObject, Bitmap thumbBitmap, int scene) {

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = mediaObject;
        msg.title = title;
        msg.description = content;

        // 调整图片的大小
        if (thumbBitmap != null) {
            byte[] imgData = ImageUtil.compressImage(thumbBitmap, BITMAP_LIMIT_SIZE);
            msg.setThumbImage(imgData);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The send time in milliseconds becomes the transaction id for this request; two sends
        // within the same millisecond get the same id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // The scene picks the destination: WXSceneSession for a chat, WXSceneTimeline for the
        // timeline.
        req.scene = scene;
        mWxapi.sendReq(req);
    }

}

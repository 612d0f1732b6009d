package com.rentalor.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rentalor.util.BitmapUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

/**
 * Shares a web page or an image through the WeChat SDK to a chat (friends) or to the moments. A
 * web page goes with a title, a description and a thumbnail, given as a drawable id, an image
 * address or path, or a bitmap. An address or path is read, and the share sent, on a thread of its
 * own, so a click on the main thread does not wait on the network.
 */
public class WeixinShareUtil {

    /** The thumbnail fits in a square of this many pixels. */
    private static final int THUMB_SIZE = 120;

    public static void shareToFriends(Context context, String appId, int thumbRes, String url, String title,
                                      String description) {
        shareWebPage(context, appId, BitmapFactory.decodeResource(context.getResources(), thumbRes), url, title,
                description, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareToFriends(Context context, String appId, String thumbImage, String url, String title,
                                      String description) {
        new Thread(() -> shareWebPage(context, appId, BitmapUtil.decodeUriBitmap(thumbImage, THUMB_SIZE, THUMB_SIZE), url, title,
                description, SendMessageToWX.Req.WXSceneSession)).start();
    }

    public static void shareToMoments(Context context, String appId, int thumbRes, String url, String title,
                                      String description) {
        shareWebPage(context, appId, BitmapFactory.decodeResource(context.getResources(), thumbRes), url, title,
                description, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static void shareToMoments(Context context, String appId, String thumbImage, String url, String title,
                                      String description) {
        new Thread(() -> shareWebPage(context, appId, BitmapUtil.decodeUriBitmap(thumbImage, THUMB_SIZE, THUMB_SIZE), url, title,
                description, SendMessageToWX.Req.WXSceneTimeline)).start();
    }

    public static void shareToMoments(Context context, String appId, Bitmap thumb, String url, String title,
                                      String description) {
        shareWebPage(context, appId, thumb, url, title, description, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Shares the image at the address or path to a chat, with the given thumbnail (JPEG bytes).
     */
    public static void shareImageToFriends(Context context, String appId, String title, String description,
                                           String image, byte[] thumbData) {
        new Thread(() -> {
            WXMediaMessage message = new WXMediaMessage(new WXImageObject(imageData(image)));
            message.title = title;
            message.description = description;
            message.thumbData = thumbData;
            send(context, appId, message, SendMessageToWX.Req.WXSceneSession);
        }).start();
    }

    /**
     * Shares the image at the address or path to the moments, with a thumbnail made from it.
     */
    public static void shareImageToTimeline(Context context, String appId, String image) {
        new Thread(() -> {
            WXMediaMessage message = new WXMediaMessage(new WXImageObject(imageData(image)));
            message.thumbData = thumbData(BitmapUtil.decodeUriBitmap(image, THUMB_SIZE, THUMB_SIZE));
            send(context, appId, message, SendMessageToWX.Req.WXSceneTimeline);
        }).start();
    }

    private static void shareWebPage(Context context, String appId, Bitmap thumb, String url, String title,
                                     String description, int scene) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        message.thumbData = thumbData(thumb);
        send(context, appId, message, scene);
    }

    private static void send(Context context, String appId, WXMediaMessage message, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, false);
        api.registerApp(appId);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    /** The whole image as JPEG bytes; null when it can't be read. */
    private static byte[] imageData(String image) {
        return BitmapUtil.compressToBytes(BitmapUtil.decodeUriBitmap(image, 0, 0), 100);
    }

    /** The bitmap shrunk, keeping its shape, to fit the thumbnail square, as JPEG bytes. */
    private static byte[] thumbData(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return BitmapUtil.compressToBytes(BitmapUtil.createScaled(bitmap, width, height), 90);
    }
}

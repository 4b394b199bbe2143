package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * Sharing to WeChat through the app's IWXAPI (BaseApplication.wxApi): a link (title, text and a
 * thumbnail) or a picture, to a chat or to Moments, and opening the app's mini program. Each
 * returns what WeChat's sendReq answered (false when WeChat can't take the request).
 */
public class WxShareUtil {

    /** Scene numbers the link shares take: 2 Moments (what the Moments buttons pass), 1 a chat. */
    public static final int TIMELINE = 2;
    public static final int SESSION = 1;

    /** Original id of the app's mini program; none is configured in this build. */
    public static String miniProgramId = "";

    private static final int THUMB_SIZE = 150;

    /** A picture, to Moments (1) or a chat (2). */
    public static boolean sharePicToWx(int scene, Bitmap bitmap) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = thumb(bitmap);
        return send(msg, scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession,
                "img");
    }

    /** A link to a chat, with a drawable resource as thumbnail. */
    public static boolean shareUrl(Activity activity, String title, String description, String url, int thumbRes,
                                   String transaction) {
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), thumbRes);
        return send(webpage(title, url, description, thumb), SendMessageToWX.Req.WXSceneSession, transaction);
    }

    /** A link to Moments (scene 2) or a chat (1), with the app's icon as thumbnail. */
    public static boolean shareUrl(Activity activity, String title, String description, String url, int scene) {
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), activity.getApplicationInfo().icon);
        return send(webpage(title, url, description, thumb), sceneOf(scene), "");
    }

    /** A link to a chat, the thumbnail fetched from thumbUrl first. */
    public static void shareUrl(String title, String description, String url, String thumbUrl, String transaction) {
        withThumb(thumbUrl, thumb -> send(webpage(title, url, description, thumb), SendMessageToWX.Req.WXSceneSession,
                transaction));
    }

    /** A link to Moments (scene 2) or a chat (1), the thumbnail fetched from thumbUrl first. */
    public static void shareUrl(String title, String description, String url, int scene, String thumbUrl) {
        withThumb(thumbUrl, thumb -> send(webpage(title, url, description, thumb), sceneOf(scene), ""));
    }

    /** Opens the app's mini program at path. */
    public static boolean openMiniProgram(String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramId;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        return BaseApplication.wxApi != null && BaseApplication.wxApi.sendReq(req);
    }

    private static int sceneOf(int scene) {
        return scene == TIMELINE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
    }

    private static WXMediaMessage webpage(String title, String url, String description, Bitmap thumb) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = description;
        if (thumb != null) msg.thumbData = thumb(thumb);
        return msg;
    }

    private static boolean send(WXMediaMessage msg, int scene, String transaction) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = TextUtils.isEmpty(transaction) ? "share" + System.currentTimeMillis() : transaction;
        req.message = msg;
        req.scene = scene;
        return BaseApplication.wxApi != null && BaseApplication.wxApi.sendReq(req);
    }

    private interface ThumbReady {
        void run(Bitmap thumb);
    }

    /** Fetches the image off the main thread; a failed fetch shares without a thumbnail. */
    private static void withThumb(String thumbUrl, ThumbReady then) {
        new Thread(() -> {
            Bitmap thumb = null;
            try {
                thumb = Glide.with(BaseApplication.getContext()).asBitmap().load(thumbUrl)
                        .submit(THUMB_SIZE, THUMB_SIZE).get();
            } catch (Exception e) {
                LogUtil.e("share thumbnail failed: " + e.getMessage());
            }
            then.run(thumb);
        }).start();
    }

    /** The bitmap scaled to a thumbnail, as the JPEG bytes WeChat takes (at most 32 KB). */
    private static byte[] thumb(Bitmap bitmap) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        int quality = 90;
        byte[] data;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
            data = out.toByteArray();
            quality -= 10;
        } while (data.length > WXMediaMessage.THUMB_LENGTH_LIMIT && quality > 10);
        return data;
    }
}

package com.veldarex.client.utils;

import android.app.Activity;

import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.veldarex.client.event.ShareSuccEvent;

/**
 * Shares a new work to several WeChat scenes one after the other. The share order is read digit
 * by digit, each a scene (1 a chat, 2 Moments): the next share starts when the last one went
 * through (ShareSuccEvent), and the sequence stops where WeChat refuses a request.
 */
public class SuccessiveShareHelper {

    public Activity activity;
    public String link;
    public String title;
    public String description;
    /** The scenes still to share to, as digits; "" when done. */
    public String pending = "";

    public void init(Activity activity, String link, String title, String description) {
        this.activity = activity;
        this.link = link;
        this.title = title;
        this.description = description;
    }

    /**
     * E.g. 12 shares to a chat, then to Moments; 0 shares nowhere.
     */
    public void setShareOrder(int shareOrder) {
        pending = shareOrder > 0 ? String.valueOf(shareOrder) : "";
    }

    public void startNextShare() {
        if (pending.isEmpty() || activity == null) {
            return;
        }
        int scene = pending.charAt(0) - '0';
        pending = pending.substring(1);
        if (!WxShareUtil.shareUrl(activity, title, description, link, scene)) {
            pending = "";
        }
    }

    public void onEvent(ShareSuccEvent event) {
        startNextShare();
    }
}

package com.client.ytkorean.netschool.module.order;

/**
 * A way to pay: its name and icon (0 for none).
 */
public class PayWayBean {
    public String title;
    public int resId;

    public String getTitle() {
        return title;
    }

    public int getResId() {
        return resId;
    }
}

/*
 * A stateless eager singleton; the check asks NotificationManagerCompat whether the user has
 * turned off notifications for this app.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the user lets this app post notifications.
 */
public class NotificationsUtils {

    private static final NotificationsUtils INSTANCE = new NotificationsUtils();

    public static NotificationsUtils getInstance() {
        return INSTANCE;
    }

    public boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}

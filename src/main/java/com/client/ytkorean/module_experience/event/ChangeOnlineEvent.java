package com.client.ytkorean.module_experience.event;

/**
 * The live class's state changed (Constants.User.onlineStatus): the screens that show the
 * live-now entry redraw it.
 */
public class ChangeOnlineEvent {
}

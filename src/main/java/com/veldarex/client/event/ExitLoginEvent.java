package com.veldarex.client.event;

/**
 * Posted at logout; keepUserInfo keeps the shown user data.
 */
public class ExitLoginEvent {

    public boolean keepUserInfo;

    public ExitLoginEvent() {
    }

    public ExitLoginEvent(boolean keepUserInfo) {
        this.keepUserInfo = keepUserInfo;
    }

    public boolean isKeepUserInfo() {
        return keepUserInfo;
    }
}

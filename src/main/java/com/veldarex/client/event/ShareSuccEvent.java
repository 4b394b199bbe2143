package com.veldarex.client.event;

/**
 * Posted after a share went through.
 */
public class ShareSuccEvent {

    public ShareSuccEvent() {
    }
}

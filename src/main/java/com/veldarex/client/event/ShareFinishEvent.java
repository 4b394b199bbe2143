package com.veldarex.client.event;

/**
 * Posted when a share sheet closed.
 */
public class ShareFinishEvent {

    public ShareFinishEvent() {
    }
}

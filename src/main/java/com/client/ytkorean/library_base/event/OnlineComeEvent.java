package com.client.ytkorean.library_base.event;

/**
 * Posted when the live class starts.
 */
public class OnlineComeEvent {

    public OnlineComeEvent() {
    }
}

package com.veldarex.client.event;

/**
 * Asks the tabs to show the unread-message red point.
 */
public class AddRedPointEvent {

    public AddRedPointEvent() {
    }
}

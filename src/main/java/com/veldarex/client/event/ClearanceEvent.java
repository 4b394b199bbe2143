package com.veldarex.client.event;

/**
 * Posted when every station of a dialogue was passed.
 */
public class ClearanceEvent {

    public ClearanceEvent() {
    }
}

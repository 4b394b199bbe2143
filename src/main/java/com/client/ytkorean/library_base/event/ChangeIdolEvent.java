package com.client.ytkorean.library_base.event;

/**
 * Posted when the user chose another idol.
 */
public class ChangeIdolEvent {

    public ChangeIdolEvent() {
    }
}

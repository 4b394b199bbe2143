package com.client.ytkorean.library_base.event;

/**
 * Asks the main screen to load the home ad window.
 */
public class getWindowEvent {

    public getWindowEvent() {
    }
}

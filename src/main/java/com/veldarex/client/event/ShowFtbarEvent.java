package com.veldarex.client.event;

/**
 * Asks the letter study screen to show its bottom bar.
 */
public class ShowFtbarEvent {

    public ShowFtbarEvent() {
    }
}

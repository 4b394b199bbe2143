package com.veldarex.client.event;

/**
 * Asks the dialogue screen to go to the next station.
 */
public class GoNextEvent {

    public GoNextEvent() {
    }
}

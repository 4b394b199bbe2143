package com.client.ytkorean.library_base.event;

/**
 * Asks the main screen to report an activation of the given type.
 */
public class SaveActivationEvent {

    public int type;

    public SaveActivationEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

package com.veldarex.client.event;

/**
 * The share target the user chose (its type).
 */
public class ChooseComitEvent {

    public int type;

    public ChooseComitEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

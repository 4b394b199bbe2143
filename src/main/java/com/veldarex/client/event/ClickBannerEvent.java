package com.veldarex.client.event;

/**
 * A tapped practice banner: its id and the side chosen (1 left, 2 right).
 */
public class ClickBannerEvent {

    public int id;
    public int type;

    public ClickBannerEvent(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}

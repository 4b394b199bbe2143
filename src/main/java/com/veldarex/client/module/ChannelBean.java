package com.veldarex.client.module;

import java.io.Serializable;

/**
 * A sales channel: its id and the seller's.
 */
public class ChannelBean implements Serializable {
    public String channelId;
    public String sellId;

    public String getChannelId() {
        return channelId;
    }

    public String getSellId() {
        return sellId;
    }
}

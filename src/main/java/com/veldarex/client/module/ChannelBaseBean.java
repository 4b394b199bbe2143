package com.veldarex.client.module;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * The channel that a web page registered for this device, or no data.
 */
public class ChannelBaseBean extends BaseData {

    public ChannelBean data;

    public ChannelBean getData() {
        return data;
    }
}

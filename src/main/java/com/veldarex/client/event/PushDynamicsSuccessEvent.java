/*
 * Wraps the published post's CommunityBean as it was passed in, and getBean hands back that same
 * reference.
 */
package com.veldarex.client.event;

import com.veldarex.client.module.community.CommunityBean;

/**
 * A dynamic was published.
 */
public class PushDynamicsSuccessEvent {

    public CommunityBean bean;

    public PushDynamicsSuccessEvent(CommunityBean bean) {
        this.bean = bean;
    }

    public CommunityBean getBean() {
        return bean;
    }
}

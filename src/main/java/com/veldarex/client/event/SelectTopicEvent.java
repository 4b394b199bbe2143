package com.veldarex.client.event;

import com.veldarex.client.module.community.CommunityTopicBean;

/**
 * The user picked a topic for the dynamic being written.
 */
public class SelectTopicEvent {

    public CommunityTopicBean topic;

    public SelectTopicEvent(CommunityTopicBean topic) {
        this.topic = topic;
    }

    public CommunityTopicBean getTopic() {
        return topic;
    }
}

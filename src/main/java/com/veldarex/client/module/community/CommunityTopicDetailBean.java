/*
 * Wraps one CommunityTopicBean in data. getData returns that object as stored, or null if it was
 * never set.
 */
package com.veldarex.client.module.community;

import com.client.ytkorean.library_base.module.BaseData;


/**
 * One topic with its counts.
 */
public class CommunityTopicDetailBean extends BaseData {

    public CommunityTopicBean data;

    public CommunityTopicBean getData() {
        return data;
    }
}

/*
 * Wraps one CommunityCommentBean in data. getData returns the same object, or null when it was
 * never set.
 */
package com.veldarex.client.module.community;

import com.client.ytkorean.library_base.module.BaseData;


/**
 * The comment just posted.
 */
public class CommunityCommentItemBean extends BaseData {

    public CommunityCommentBean data;

    public CommunityCommentBean getData() {
        return data;
    }
}

/*
 * Wraps a single CommentReplyBean in data, which getData returns unchanged, or null when it was
 * never set.
 */
package com.veldarex.client.module.community;

import com.client.ytkorean.library_base.module.BaseData;


/**
 * The reply just posted.
 */
public class CommentReplyItemBean extends BaseData {

    public CommentReplyBean data;

    public CommentReplyBean getData() {
        return data;
    }
}

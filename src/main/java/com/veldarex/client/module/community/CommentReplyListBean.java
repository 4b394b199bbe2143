/*
 * Puts the replies in data as a List of CommentReplyBean. getData returns that list itself, not a
 * copy.
 */
package com.veldarex.client.module.community;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * One page of a comment's replies.
 */
public class CommentReplyListBean extends BaseData {

    public List<CommentReplyBean> data;

    public List<CommentReplyBean> getData() {
        return data;
    }
}

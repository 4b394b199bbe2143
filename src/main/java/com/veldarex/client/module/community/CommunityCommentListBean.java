/*
 * Holds the comments in data as a List of CommunityCommentBean. getData hands out that list
 * itself, so changes made to it show here.
 */
package com.veldarex.client.module.community;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * One page of a post's comments.
 */
public class CommunityCommentListBean extends BaseData {

    public List<CommunityCommentBean> data;

    public List<CommunityCommentBean> getData() {
        return data;
    }
}

/*
 * Keeps the posts in data as a List of CommunityBean. getData returns that same list, which is
 * null if it was never set.
 */
package com.veldarex.client.module.community;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * One page of posts.
 */
public class CommunityListBean extends BaseData {

    public List<CommunityBean> data;

    public List<CommunityBean> getData() {
        return data;
    }
}

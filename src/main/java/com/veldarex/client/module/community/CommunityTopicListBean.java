/*
 * Holds the topics in data as a List of CommunityTopicBean. getData returns the list itself rather
 * than a copy.
 */
package com.veldarex.client.module.community;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * One page of topics.
 */
public class CommunityTopicListBean extends BaseData {

    public List<CommunityTopicBean> data;

    public List<CommunityTopicBean> getData() {
        return data;
    }
}

package com.veldarex.client.module.community;

import com.client.ytkorean.library_base.module.BaseData;


/**
 * One post (a post's detail, or the post just published).
 */
public class CommunityDetailBean extends BaseData {

    public CommunityBean data;

    public CommunityBean getData() {
        return data;
    }
}

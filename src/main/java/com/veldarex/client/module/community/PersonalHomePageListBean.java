package com.veldarex.client.module.community;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * One page of users (follows, fans, a user search).
 */
public class PersonalHomePageListBean extends BaseData {

    public List<PersonalHomePageBean> data;

    public List<PersonalHomePageBean> getData() {
        return data;
    }
}

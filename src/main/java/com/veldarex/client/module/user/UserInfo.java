package com.veldarex.client.module.user;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserDetailBean;

/**
 * The reply of the profile updates (sex, age, avatar, signature): the user as it now stands.
 */
public class UserInfo extends BaseData {

    public UserDetailBean.DataBean data;

    public UserDetailBean.DataBean getData() {
        return data;
    }

    public void setData(UserDetailBean.DataBean data) {
        this.data = data;
    }
}

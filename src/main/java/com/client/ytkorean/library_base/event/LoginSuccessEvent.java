package com.client.ytkorean.library_base.event;

import com.client.ytkorean.library_base.module.UserDetailBean;

/**
 * Posted after a login, with the user's profile.
 */
public class LoginSuccessEvent {

    public UserDetailBean bean;

    public LoginSuccessEvent(UserDetailBean bean) {
        this.bean = bean;
    }

    public UserDetailBean getBean() {
        return bean;
    }
}

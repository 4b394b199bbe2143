/*
 * Carries the response of a profile change, where only the user's icon address is read. DataBean
 * is Serializable, so it can be put into an Intent or Bundle as a whole.
 */
package com.veldarex.client.module.user;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;

/**
 * The user as a profile change returns it.
 */
public class UserInfo extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String icon;

        public String getIcon() {
            return icon;
        }
    }
}

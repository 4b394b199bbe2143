package com.veldarex.client.module.login;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;

/**
 * A login's answer: the token that signs the user's later requests.
 */
public class LoginData extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String token;
        public String uid;

        public String getToken() {
            return token;
        }
    }
}

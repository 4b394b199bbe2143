package com.veldarex.client.module;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;

/**
 * The token of the course school (the net school pages).
 */
public class InterWebToken extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String token;

        public String getToken() {
            return token;
        }
    }
}

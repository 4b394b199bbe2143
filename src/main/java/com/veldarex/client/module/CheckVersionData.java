/*
 * Maps the version check response. The outer data holds one DataBean with the update flag and, in
 * appVersion, the version text, description, force flag and download url. Every member is a public
 * field with a plain getter, so a value never set reads as null or 0.
 */
package com.veldarex.client.module;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;

/**
 * The version check: needUpate is 1 when a newer version exists; forcibly 1 forces the update,
 * 2 only suggests it.
 */
public class CheckVersionData extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public int needUpate;
        public AppVersion appVersion;

        public int getNeedUpate() {
            return needUpate;
        }

        public AppVersion getAppVersion() {
            return appVersion;
        }
    }

    public static class AppVersion implements Serializable {
        public String appVersion;
        public String decription;
        /**
         * Zero, the unset value, is neither 1 nor 2, so it matches neither the forced nor the
         * suggested case.
         */
        public int forcibly;
        public String url;

        public String getAppVersion() {
            return appVersion;
        }

        public String getDecription() {
            return decription;
        }

        public int getForcibly() {
            return forcibly;
        }

        public String getUrl() {
            return url;
        }
    }
}

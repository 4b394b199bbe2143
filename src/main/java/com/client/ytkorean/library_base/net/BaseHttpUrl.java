package com.client.ytkorean.library_base.net;

import com.client.ytkorean.library_base.base.BaseApplication;

public class BaseHttpUrl {

    /**
     * The system property "app.api.url" (e.g. "http://127.0.0.1:8850/"), when set, is the server
     * for every environment; without it the environment's address is used.
     */
    public static String getBaseUrl(int end) {
        String setting = System.getProperty("app.api.url");
        if (setting != null && !setting.isEmpty()) {
            return setting;
        }
        String base_url_debug = "http://192.168.9.186:8850/";
        String base_url_test = "http://203.0.113.10:8850/";
        String base_url_release = "https://api.service.example/";
        String[] strings = new String[]{
                base_url_debug,//测试：0
                base_url_test,//测试：1
                base_url_release //线上：2
        };
        // end must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException.
        return strings[end];
    }

    /**
     * 0:本地测试
     * 1:测试服
     * 2:正式服
     */
    public static class BaseURL {
        /**
         * Computed once, when BaseURL is first loaded; later changes to serverEnvironment do not
         * update it.
         */
        public static String baseUrl = getBaseUrl(BaseApplication.serverEnvironment );
        /** The same address under the names other callers read. */
        public static String DEFAULT = baseUrl;
        public static String BASE_URL = baseUrl;
        public static String webUrl = baseUrl;
    }

    public static boolean isDebug = false;

}

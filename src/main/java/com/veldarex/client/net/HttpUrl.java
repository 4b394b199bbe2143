package com.veldarex.client.net;

import com.client.ytkorean.library_base.net.BaseHttpUrl;

/**
 * The app's server address as the scene screens and Constants read it: the one BaseHttpUrl picks.
 */
public class HttpUrl {

    public static class BaseURL {
        public static String BASE_URL = BaseHttpUrl.BaseURL.baseUrl;
    }
}

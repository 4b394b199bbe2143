package com.veldarex.client.manager;

import android.content.Context;

/**
 * The app's image loading is library_base's ImageLoader; this name, reached through with or
 * getInstance(context), is the one some screens use.
 */
public class ImageLoader extends com.client.ytkorean.library_base.manager.ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader with(Context context) {
        return INSTANCE;
    }

    public static ImageLoader getInstance(Context context) {
        return INSTANCE;
    }
}

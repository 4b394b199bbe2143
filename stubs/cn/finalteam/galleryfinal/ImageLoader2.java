package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

/**
 * Stand-in for the picker's image loader interface (the app's copy of GalleryFinal names it
 * ImageLoader2 and adds downLoad), which the app implements with Glide.
 */
public interface ImageLoader2 {
    void displayImage(Activity activity, String path, GFImageView imageView, Drawable defDrawable, int width, int height);

    void downLoad(String url, String userName);

    void clearMemoryCache();
}

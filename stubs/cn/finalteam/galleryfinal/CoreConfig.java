/*
 * Keeps the context, loader, theme, function settings and animation, but unlike GalleryFinal's
 * CoreConfig it offers no getters, so nothing can read them back.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;

/**
 * Stand-in for GalleryFinal's core settings (context, image loader, theme, functions,
 * animation): held for the picker, whose own screens this stand-in does not have.
 */
public class CoreConfig {
    private final Context context;
    private final ImageLoader2 imageLoader;
    private final ThemeConfig themeConfig;
    private FunctionConfig functionConfig;
    private int animation;

    private CoreConfig(Context context, ImageLoader2 imageLoader, ThemeConfig themeConfig) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.themeConfig = themeConfig;
    }

    public static class Builder {
        private final CoreConfig config;

        public Builder(Context context, ImageLoader2 imageLoader, ThemeConfig themeConfig) {
            config = new CoreConfig(context, imageLoader, themeConfig);
        }

        public Builder setAnimation(int animation) {
            config.animation = animation;
            return this;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            config.functionConfig = functionConfig;
            return this;
        }

        public CoreConfig build() {
            return config;
        }
    }
}

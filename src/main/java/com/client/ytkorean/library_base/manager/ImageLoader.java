/*
 * Wraps Glide image requests behind a shared instance, so a screen can load a URL, a local file or
 * a drawable resource into a view with one call. Each request is started with the application
 * context from BaseApplication, so it is not bound to the lifecycle of the screen that owns the
 * view. The methods differ mainly in the request options they build: circle or rounded transforms,
 * placeholder and error drawables, caching, fixed sizes, and GIF handling. The GIF methods use
 * RequestListener callbacks that report back through GifListener or JudgeGifListener. All loads
 * are asynchronous.
 */
package com.client.ytkorean.library_base.manager;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.widgets.GlideRoundTransform;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 图片加载工具类
 */
public class ImageLoader {

    /**
     * Created lazily by getInstance; ImageLoader keeps no per-instance state, so every method
     * behaves the same whichever instance is used.
     */
    public static ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                instance = new ImageLoader();
            }
        }
        return instance;
    }


    /**
     * 加载普通图片
     */
    public void loadImage(ImageView targetView, String url) {
        // Failures fall back to default_hejinei. The default drawable decode keeps GIFs animated,
        // unlike loadBitmap.
        Glide.with(BaseApplication.getContext())
                .load(url)
                .error(R.drawable.default_hejinei)
                .into(targetView);
    }

    public void loadBitmap(ImageView targetView, String url) {
        // asBitmap decodes a single still bitmap, so an animated GIF shows only its first frame.
        Glide.with(BaseApplication.getContext())
                .asBitmap()
                .load(url)
                .error(R.drawable.default_hejinei)
                .into(targetView);
    }

    /**
     * 加载圆图
     */
    public void loadCircleImage(ImageView targetView, String url) {
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // CircleCrop scales and crops the image to a centred circle, and failed loads show
        // default_hejinei.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.default_hejinei);
        Glide.with(BaseApplication.getContext()).load(url).apply(options).into(targetView);
    }

    /**
     * 加载圆角图片
     */
    public void loadRoundImage(ImageView targetView, String url, int rad) {
        // Rounding is left to GlideRoundTransform with rad. No placeholder or error drawable is
        // set here, unlike the other rounded loaders.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(rad));
        Glide.with(BaseApplication.getContext()).load(url).apply(requestOptions).into(targetView);
    }

    /**
     * 带占位符的加载方式
     */
    public void loadWithPlaceholder(ImageView iv, String url,@DrawableRes int placeholder,int error){
        // The placeholder shows while loading and the error drawable on failure.
        // DiskCacheStrategy.ALL caches both the fetched source and the decoded result.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholder)
                .error(error);
        Glide.with(BaseApplication.getContext()).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(requestOptions)
                .into(iv);
    }

    /**
     * 加载圆图加占位符
     */
    public void loadCircleWithPlaceholder(ImageView iv, String url, @DrawableRes int placeholder, int error) {
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Same circle crop as loadCircleImage, but with the caller's placeholder and error
        // drawables.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(placeholder).error(error);
        Glide.with(BaseApplication.getContext()).load(url).apply(options).into(iv);
    }

    /**
     * 加载Gif并在callback里面判断gif/否
     */
    public void loadGifWithJudge(ImageView iv, String url, JudgeGifListener judgeListener) {
        // onJudged runs only once a resource is ready; it gets true when Glide decoded an animated
        // GIF as a GifDrawable. A failed load never calls it. Both callbacks return false, so
        // Glide still puts the image or the error state on the view.
        Glide.with(BaseApplication.getContext())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (judgeListener != null) {
                            judgeListener.onJudged((resource instanceof GifDrawable));
                        }
                        return false;
                    }
                })
                .into(iv);
    }

    /**
     * 加载固定尺寸图片
     */
    public void loadSized(ImageView targetView, String url, @DrawableRes int placeholder, int error, int width, int height) {
        // Both the memory cache and the disk cache are skipped, so every call decodes again.
        // fitCenter scales the image to fit within width by height while keeping its aspect ratio;
        // a 400x200 source with override(100, 100) becomes 100x50.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholder)
                .error(error)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(width, height)
                .skipMemoryCache(true);
        requestOptions = requestOptions.fitCenter();
        // url must be non-null, since startsWith is called on it. Strings starting with "http",
        // including "https", load as URLs; any other string, such as "/sdcard/a.png", is treated
        // as a local file path.
        if (url.startsWith("http")) {
            Glide.with(BaseApplication.getContext())
                    .load(url)
                    .apply(requestOptions)
                    .into(targetView);
        } else {
            Glide.with(BaseApplication.getContext())
                    .load(Uri.fromFile(new File(url)))
                    .apply(requestOptions)
                    .into(targetView);
        }
    }

    /**
     * 加载Gif并且循环
     */
    public void loadGif(ImageView iv, String url) {
        // Only GIF results are set to LOOP_FOREVER; other images pass through unchanged. Returning
        // false lets Glide display the resource itself.
        Glide.with(BaseApplication.getContext())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).setLoopCount(GifDrawable.LOOP_FOREVER);
                        }

                        return false;
                    }
                })
                .into(iv);
    }

    /**
     * 加载Gif并返回时长
     */
    public void loadGifWithDuration(ImageView iv, String url, GifListener gifListener) {
        // Reports the play time of one loop in milliseconds by summing GifDecoder's per-frame
        // delays; 3 frames of 100 ms give 300. Glide keeps the decoder private, so it is reached
        // by reflection through GifDrawable.state, GifState.frameLoader and
        // GifFrameLoader.gifDecoder. If any of those names is absent in the Glide build in use,
        // the catch reports 0. A non-GIF resource also reports 0, and a failed load reports
        // nothing.
        Glide.with(BaseApplication.getContext())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof GifDrawable) {
                            int duration = 0;
                            try {
                                Field state = GifDrawable.class.getDeclaredField("state");
                                state.setAccessible(true);
                                Field frameLoader = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                                frameLoader.setAccessible(true);
                                Field gifDecoder = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                                gifDecoder.setAccessible(true);
                                Class<?> gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");

                                Object stateObj = state.get(resource);
                                Object frameLoaderObj = frameLoader.get(stateObj);
                                Object gifDecoderObj = gifDecoder.get(frameLoaderObj);

                                Method getDelay = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                                getDelay.setAccessible(true);
                                ((GifDrawable) resource).setLoopCount(1);
                                int frameCount = ((GifDrawable) resource).getFrameCount();
                                for (int i = 0; i < frameCount; i++) {
                                    // getDelay returns one frame's delay, so the loop adds up
                                    // every frame from 0 to frameCount - 1.
                                    duration += (int) getDelay.invoke(gifDecoderObj, i);
                                }
                                if (gifListener != null) {
                                    gifListener.onDurationReady(duration);
                                }
                            } catch (Exception e) {
                                // Any reflection or cast failure still calls back, with 0, so a
                                // waiting caller is not left without a result.
                                e.printStackTrace();
                                if (gifListener != null) {
                                    gifListener.onDurationReady(0);
                                }
                            }

                        } else {
                            if (gifListener != null)
                                gifListener.onDurationReady(0);
                        }
                        return false;
                    }
                })
                .centerCrop()
                .into(iv);
    }

    /**
     * 加载本地资源
     */
    public void loadResource(int resource, ImageView targetView) {
        // resource is a resource id passed straight to Glide, with no placeholder or error
        // drawable.
        Glide.with(BaseApplication.getContext()).load(resource).into(targetView);
    }

    public void loadRounded(ImageView targetView, String url, int radius, @DrawableRes int placeholder, int error) {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image
        // that fills the target. radius is in pixels.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .placeholder(placeholder)
                .error(error)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(BaseApplication.getContext()).load(url).apply(requestOptions).into(targetView);
    }

    public void loadRoundedDefault(ImageView targetView, String url, int radius) {
        // Same as loadRounded, but with no placeholder and default_hejinei as the error drawable.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .error(R.drawable.default_hejinei)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(BaseApplication.getContext()).load(url).apply(requestOptions).into(targetView);
    }

    public void loadBackground(final View view, String url) {
        // A SimpleTarget instead of an ImageView lets the drawable become the view's background.
        // Without a size of its own, the target loads the image at its original size. A failed
        // load leaves the current background unchanged.
        Glide.with(BaseApplication.getContext())
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }
                });
    }

    /**
     * Receives the one-loop duration in milliseconds, or 0 when it could not be read or the image
     * is not a GIF.
     */
    public interface GifListener {
        void onDurationReady(int duration);
    }

    /**
     * Told whether the loaded drawable is an animated GIF.
     */
    public interface JudgeGifListener {
        void onJudged(boolean isGif);
    }


}

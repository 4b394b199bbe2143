/*
 * Sets up two image-picker libraries with Glide-backed image loaders, and saves remote images to
 * external storage. Each initImagePicker variant configures the shared ImagePicker singleton with
 * a GlideImagePickLoader and fixed crop sizes. It then returns a GalleryFinal CoreConfig whose
 * loader is a new GlideImageLoader2. Both loaders are non-static inner classes with private
 * constructors, so they can only be created from an ImagePickerUtils instance, as these methods
 * do. GlideImageLoader2 also implements the downLoad callback: it checks storage permissions,
 * builds a target path, hands the transfer to DownloadUtil and reports the outcome by toast.
 */
package com.client.ytkorean.library_base.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.ImageLoader2;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;

public class ImagePickerUtils {
    /**
     * Log tag for the LogUtil calls made while a download runs.
     */
    public static final String TAG = "ImagePickerUtils";

    /**
     * Loader handed to the ImagePicker library. It treats every path as a local file by wrapping
     * it in a file Uri, and centre-crops the image to the requested size. Disk caching is off and
     * the memory cache is skipped, so a file that changes at the same path is decoded again rather
     * than served from a cache.
     */
    public class GlideImagePickLoader implements ImageLoader {

        /**
         * Private, and inner rather than static, so only ImagePickerUtils code holding an instance
         * can construct it.
         */
        private GlideImagePickLoader() {
        }

        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_hejinei)
                    .error(R.drawable.default_hejinei)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(width, height)
                    .skipMemoryCache(true)
                    .centerCrop();
            Glide.with(activity).load(Uri.fromFile(new File(path))).apply(options).into(imageView);
        }

        /**
         * Uses the same options as the grid thumbnails, so previews are also decoded at the width
         * and height the library asks for.
         */
        @Override
        public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_hejinei)
                    .error(R.drawable.default_hejinei)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(width, height)
                    .skipMemoryCache(true)
                    .centerCrop();
            Glide.with(activity).load(Uri.fromFile(new File(path))).apply(options).into(imageView);
        }

        /**
         * Left empty; the requests above skip Glide's memory cache, so this loader has nothing of
         * its own to clear.
         */
        @Override
        public void clearMemoryCache() {
        }
    }

    /**
     * Loader handed to GalleryFinal. Unlike the one above it uses fitCenter, so the whole image
     * stays visible, and it also accepts remote URLs.
     */
    public class GlideImageLoader2 implements ImageLoader2 {

        private GlideImageLoader2() {
        }

        @Override
        public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defDrawable, int width, int height) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_hejinei)
                    .error(R.drawable.default_hejinei)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(width, height)
                    .skipMemoryCache(true)
                    .fitCenter();
            if (path.startsWith("http")) {
                Glide.with(activity).load(path).apply(options).into(imageView);
            } else {
                Glide.with(activity).load(Uri.fromFile(new File(path))).apply(options).into(imageView);
            }
        }

        @Override
        public void downLoad(String url, String userName) {
            // Permissions are checked against whichever activity is current when this runs. The
            // request is only fired, and this call then returns without downloading, so the save
            // can be repeated once the permission is granted.
            if (ContextCompat.checkSelfPermission(MyActivityManager.getInstance().getCurrentActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(MyActivityManager.getInstance().getCurrentActivity(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MyActivityManager.getInstance().getCurrentActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                return;
            }
            ToastUtil.showToastShort(BaseApplication.getContext(), "正在保存图片...");
            String downloadContractsPath;
            // The name gets ".jpg" only when it contains no dot: userName "abc" gives
            // "data_circle_abc.jpg", while "abc.png" stays "data_circle_abc.png".
            String destFileName = "data_circle_" + userName;
            if (destFileName.lastIndexOf(".") < 0)
                destFileName += ".jpg";
            // The target is the external storage root, then a fixed app folder, then "image", then
            // the file name built above.
            downloadContractsPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.veldarex.client" + File.separator + "image" + File.separator + destFileName;
            LogUtil.d(TAG, "destFilePath:" + downloadContractsPath);
            // onFinish triggers the media scan with the locally built path, while its toast shows
            // the path that the download reports.
            DownloadUtil.download(url, downloadContractsPath, new DownloadListener() {
                @Override
                public void onStart() {
                    LogUtil.d(TAG, "onStart");
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFinish(String path) {
                    /**
                     * 发送广播更新图库
                     */
                    try {
                        // The media-scanner broadcast makes the saved file show up in gallery
                        // apps. If it throws, the exception is printed and the success toast is
                        // still shown.
                        BaseApplication.getContext().sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + downloadContractsPath)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //下载完成
                    LogUtil.d(TAG, "onFinish");
                    ToastUtil.showToastShort(BaseApplication.getContext(), "图片已保存至：" + path);
                }

                @Override
                public void onFail(String errMsg) {
                    LogUtil.d(TAG, "onFail");
                    // errMsg is neither logged nor shown; the user only sees a generic failure
                    // toast.
                    ToastUtil.showToastShort(BaseApplication.getContext(), "保存失败");
                }
            }, false);
        }

        @Override
        public void clearMemoryCache() {
        }

    }

    /**
     * Picker settings use setSelectLimit(9) with a builder chain that begins setEnableCrop(true).setMutiSelectMaxSize(1). The returned config
     * wraps a new GlideImageLoader2 and the default theme. Nothing here installs it.
     */
    public CoreConfig initImagePicker(Context ctx) {
        // ImagePicker is one process-wide instance, so each call to any initImagePicker variant
        // overwrites the settings left by the previous call, and the last call wins.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImagePickLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(9);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        // The on-screen crop frame is set to 800 by 800 and the saved output to 1000 by 1000; the
        // two pairs are set independently.
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);

        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCrop(true)
                .setMutiSelectMaxSize(1)
                .setEnableCamera(true)
                .setEnableRotate(true)
                .setCropSquare(true)
                .setEnableEdit(true)
                .setForceCrop(true)
                .setCropReplaceSource(false)
                .setRotateReplaceSource(false)
                .build();
        // A fresh loader is created on every call; nothing here keeps or reuses it.
        ImageLoader2 imageLoader = new GlideImageLoader2();
        // The caller's Context is passed into the config together with the loader and the default
        // theme.
        CoreConfig coreConfig = new CoreConfig.Builder(ctx, imageLoader, ThemeConfig.DEFAULT)
                .setAnimation(0)
                .setFunctionConfig(functionConfig)
                .build();
        return coreConfig;
    }
    /**
     * Same picker settings as initImagePicker. Only the FunctionConfig differs: setMutiSelectMaxSize(9), with every
     * flag passed false.
     */
    public CoreConfig initImagePicker2(Context ctx) {
        // The ImagePicker setup is identical to initImagePicker's, so calling these in either
        // order leaves the same picker state behind. Only the returned GalleryFinal config
        // differs.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImagePickLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(9);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);

        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(9)
                .setEnableRotate(false)
                .setCropSquare(false)
                .setEnableCamera(false)
                .setCropReplaceSource(false)
                .setEnableCrop(false)
                .setRotateReplaceSource(false)
                .build();
        ImageLoader2 imageLoader = new GlideImageLoader2();
        CoreConfig coreConfig = new CoreConfig.Builder(ctx, imageLoader, ThemeConfig.DEFAULT)
                .setAnimation(0)
                .setFunctionConfig(functionConfig)
                .build();
        return coreConfig;
    }
    /**
     * Same as initImagePicker2 except for the count-like values: setSelectLimit(1) on the picker and setMutiSelectMaxSize(1) on
     * the builder.
     */
    public CoreConfig initImagePicker3(Context ctx) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImagePickLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        // The only ImagePicker setting that differs from the other two variants: one image per
        // selection instead of nine.
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);

        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(1)
                .setEnableRotate(false)
                .setCropSquare(false)
                .setEnableCamera(false)
                .setCropReplaceSource(false)
                .setEnableCrop(false)
                .setRotateReplaceSource(false)
                .build();
        ImageLoader2 imageLoader = new GlideImageLoader2();
        CoreConfig coreConfig = new CoreConfig.Builder(ctx, imageLoader, ThemeConfig.DEFAULT)
                .setAnimation(0)
                .setFunctionConfig(functionConfig)
                .build();
        return coreConfig;
    }
}

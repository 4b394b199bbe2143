package com.veldarex.client.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures of views (for sharing) and saving a picture to the gallery folder.
 */
public class ScreenShotUtils {

    /** The view as drawn now, at its laid-out size; null before it has a size. */
    public static Bitmap getViewBp(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The view laid out at width x height px and drawn into a picture of that size. */
    public static Bitmap createBitmap3(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the picture to the gallery folder and says where (or that it failed). */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        String path = saveImageToGallerygetPath(context, bitmap);
        ToastUtil.showToastShort(context, path == null ? "保存失败" : "图片已保存至：" + path);
    }

    /** Saves the picture as a PNG in the gallery folder; its path, or null when saving failed. */
    public static String saveImageToGallerygetPath(Context context, Bitmap bitmap) {
        File file = new File(Constants.getSavePath(), "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }
}

/*
 * Binds each contract image entry of the list into the row's image view. Entries starting with
 * http are loaded as bitmaps and shown; the bitmap's width is then stored in a shared constant,
 * and the bitmap is re-encoded as PNG and written to one fixed file. Other entries are treated as
 * local file paths and shown straight from the file with caching turned off.
 */
package com.client.ytkorean.netschool.ui.Contracts.oneStep;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.netschool.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class ContractsShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ContractsShowAdapter(List<String> signDownloadBean) {
        super(R.layout.item_image_contracts, signDownloadBean);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String bean) {
        // A null or empty entry returns before any load, so nothing is requested for that row.
        if (TextUtils.isEmpty(bean)) {
            return;
        }
        if (bean.startsWith("http")) {
            // Remote images keep both source and decoded copies on disk and decode at full size
            // rather than fitted to the view. RGB_565 uses 2 bytes per pixel instead of the 4 of
            // ARGB_8888.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                    .format(DecodeFormat.PREFER_RGB_565);
            Glide.with(mContext).asBitmap().apply(options).load(bean).into(new BitmapImageViewTarget((ImageView) holder.getView(R.id.mImage)) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Calling super first puts the bitmap into the image view before the slower
                    // encode and file write run.
                    super.onResourceReady(resource, transition);
                    // Constants.contractWidth is set to the pixel width of the most recently
                    // loaded remote contract.
                    Constants.contractWidth = resource.getWidth();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect and the file keeps
                    // every pixel of the decoded bitmap.
                    resource.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] bytes = baos.toByteArray();
                    if (bytes != null) {
                        // Each load replaces OriginalContract.png in the directory from
                        // Constants.getFileDir(), so with several remote rows the file holds
                        // whichever finished last.
                        File file = new File(Constants.getFileDir() + "OriginalContract.png");
                        if (file.exists()) {
                            file.delete();
                        }
                        OutputStream outputStream;
                        try {
                            outputStream = new FileOutputStream(file);
                            outputStream.write(bytes);
                            outputStream.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // Local files skip both disk and memory cache, so every bind reads the file again and
            // shows its current content even when the same path has been rewritten.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                    .skipMemoryCache(true)
                    .format(DecodeFormat.PREFER_RGB_565);
            Glide.with(mContext).load(new File(bean))
                    .apply(options)
                    .into((ImageView) holder.getView(R.id.mImage));
        }
    }

}

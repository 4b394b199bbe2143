/*
 * Binds one PhotoInfo into a pager page and shows it as an image sized to half the screen. A save
 * button appears only for http paths. A save click first asks ImageLoader whether the image is a
 * GIF, then downloads it to external storage with a matching extension. bind stores the item,
 * caches the screen metrics once and wires the click, and onClick later reads the stored item back
 * through getPhotoInfo. After a finished download, a media-scan broadcast lets the gallery see the
 * new file.
 */
package com.veldarex.client.ui.social;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.rv.BaseViewHolder;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.veldarex.client.R;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class SocialPicDetailViewHolder extends BaseViewHolder<PhotoInfo>
        implements View.OnClickListener {
    public static final String TAG = SocialPicDetailViewHolder.class.getSimpleName();
    public PhotoView photoView;
    public PhotoView gifPhotoView;
    public VideoView videoView;
    public ImageView playButton;
    public ImageView saveButton;
    public PhotoInfo photoInfo;
    public int position;
    /**
     * Filled on the first bind from the current activity's display and reused by later binds of
     * this holder.
     */
    public DisplayMetrics displayMetrics;

    public SocialPicDetailViewHolder(@NotNull View view) {
        super(view);
        photoView = view.findViewById(R.id.mPhoto);
        gifPhotoView = view.findViewById(R.id.mPhoto2);
        videoView = view.findViewById(R.id.mVideo);
        playButton = view.findViewById(R.id.mPlay);
        saveButton = view.findViewById(R.id.sava_photo);


    }

    public final void bindSaveClick() {
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks while no item is bound or its path is empty.
        if (photoInfo != null && !TextUtils.isEmpty(photoInfo.getPhotoPath())) {
            if (v.getId() == R.id.sava_photo) {
                // The save runs only inside the onJudged callback, because the GIF result decides
                // which extension a name without one receives.
                ImageLoader.getInstance().loadGifWithJudge(gifPhotoView,
                        photoInfo.getPhotoPath(), new ImageLoader.JudgeGifListener() {
                            @Override
                            public void onJudged(boolean isGif) {
                                LogUtil.i(SocialPicDetailViewHolder.getTag(), "isGif:" + isGif);
                                // The item is read again at callback time, so if the holder was
                                // rebound in the meantime, the newly bound photo is the one saved.
                                savePhoto(getPhotoInfo(SocialPicDetailViewHolder.this).getPhotoPath(),
                                        getPhotoInfo(SocialPicDetailViewHolder.this).getPhotoName(), isGif);
                            }
                        });
            }
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * The permission request is asynchronous. This method does not wait for the answer; when a
     * permission is missing it only makes the request and returns without saving. 0 is the
     * granted result.
     */
    public void savePhoto(String url, String photoName, boolean isGif) {
        if (ContextCompat.checkSelfPermission(MyActivityManager.getInstance().getCurrentActivity(),
                "android.permission.WRITE_EXTERNAL_STORAGE") != 0 ||
                ContextCompat.checkSelfPermission(MyActivityManager.getInstance().getCurrentActivity(),
                        "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(MyActivityManager.getInstance().getCurrentActivity(),
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 0);
            return;
        }
        ToastUtil.showToastShort(BaseApplication.getContext(), "正在保存图片...");

        // The extension check runs on the prefixed name, and the prefix has no dot. "a" with isGif
        // false becomes "data_circle_a.jpg", while "a.png" stays "data_circle_a.png".
        photoName = "data_circle_" + photoName;
        if (photoName.lastIndexOf(".") < 0) {
            if (isGif) {
                photoName += ".gif";
            } else {
                photoName += ".jpg";
            }
        }
        // Example result: <external storage>/com.veldarex.client/image/data_circle_a.jpg.
        String destFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "com.veldarex.client" + File.separator + "image" + File.separator + photoName;
        LogUtil.d(TAG, "destFilePath:" + destFilePath);

        DownloadUtil.download(url, destFilePath, new DownloadListener() {
            @Override
            public void onStart() {
                LogUtil.d(SocialPicDetailViewHolder.getTag(), "onStart");
            }

            @Override
            public void onProgress(int currentLength) {
            }

            @Override
            public void onFinish(String path) {
                // The scan uses the locally built destFilePath, not the path the listener reports.
                // Exceptions are caught so the success toast still shows.
                try {
                    // 通知图库更新
                    BaseApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + destFilePath)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.d(SocialPicDetailViewHolder.getTag(), "onFinish");
                // The toast shows the path reported by the download listener.
                ToastUtil.showToastShort(BaseApplication.getContext(), "图片已保存至：" + path);
            }

            @Override
            public void onFail(String errorInfo) {
                LogUtil.d(SocialPicDetailViewHolder.getTag(), "onFail");
                ToastUtil.showToastShort(BaseApplication.getContext(), "保存失败");
            }
        }, false);

    }

    @Override
    public void bind(PhotoInfo data, Context mContext) {
        super.bind(data, mContext);
        // Computed once per holder, from whichever activity is current at its first bind.
        if (displayMetrics == null) {
            displayMetrics = getDisplayMetrics();
        }

        itemView.setTag(this);
        this.photoInfo = data;
        bindSaveClick();
        showPhoto(mContext);
    }

    public static DisplayMetrics getDisplayMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        MyActivityManager.getInstance().getCurrentActivity().getWindowManager()
                .getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public final void showPhoto(Context mContext) {
        if (photoInfo != null) {
            // Each bind resets the page to still-photo mode, hiding the video view and the play
            // button.
            videoView.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
            String photoUrl = "";
            if (photoInfo != null) {
                photoUrl = photoInfo.getPhotoPath();
            }

            // Only paths starting with "http" offer saving, and local paths hide the button.
            if (photoUrl.startsWith("http")) {
                saveButton.setVisibility(View.VISIBLE);
            } else {
                saveButton.setVisibility(View.GONE);
            }

            // The placeholder is set before loading so that the previously shown image does not
            // stay visible while the new one loads.
            photoView.setImageResource(R.drawable.ic_gf_default_photo);
            // Requests half the screen size. On a 1080x1920 screen, that is 540x960.
            ImageLoader.getInstance().loadSized(photoView, photoUrl,
                    R.drawable.default_hejinei, R.drawable.default_hejinei,
                    displayMetrics.widthPixels / 2, displayMetrics.heightPixels / 2);
        }
    }

    public static PhotoInfo getPhotoInfo(SocialPicDetailViewHolder holder) {
        return holder.photoInfo;
    }

}

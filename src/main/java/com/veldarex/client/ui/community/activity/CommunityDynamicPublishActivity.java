/*
 * Runs the screen for composing a community post: text with a live count against 2000, a topic, a
 * qwStatus flag, and either up to nine images or a single video. initView restores a draft that
 * was stored in preferences as JSON, then clears it. Images arrive through the gallery/camera
 * callback or from the preview screen's result, and videos through the system picker, after which
 * they are compressed into the video cache. Publishing a video posts an UploadVideoEvent and
 * closes the screen. Images are first compressed one by one into compressedFiles, then handed to
 * the presenter, which answers through onPublishSuccess or onPublishError. selectedImages,
 * photoInfos, videoBean, outputPath and compressing are shared across all of these paths.
 */
package com.veldarex.client.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.utils.ImagePickerUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.widgets.selectDiglog.SelectDialog;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.vincent.videocompressor.VideoCompress;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.event.PushDynamicsSuccessEvent;
import com.veldarex.client.event.SelectTopicEvent;
import com.veldarex.client.event.UploadVideoEvent;
import com.veldarex.client.module.community.CommunityBean;
import com.veldarex.client.module.community.CommunityTopicBean;
import com.veldarex.client.module.community.DynamicPublishBean;
import com.veldarex.client.module.community.VideoBean;
import com.veldarex.client.ui.community.adapter.ImagePickerAdapter;
import com.veldarex.client.ui.community.contract.CommunityDynamicPublishContract;
import com.veldarex.client.ui.community.presenter.CommunityDynamicPublishPresenter;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class CommunityDynamicPublishActivity extends BaseActivity<CommunityDynamicPublishPresenter> implements CommunityDynamicPublishContract.View, ImagePickerAdapter.OnRecyclerViewItemClickListener, TextWatcher {
    /**
     * Built in setupImageRecycler over selectedImages, so each setData call here redraws the grid
     * from that same list.
     */
    public ImagePickerAdapter imageAdapter;
    /**
     * Picker-side record of the selection, kept beside selectedImages and saved in a draft as
     * mData.
     */
    public List<PhotoInfo> photoInfos = new ArrayList<>();
    /**
     * Filled by compressImages in selection order, with gifs added as their original files, then
     * passed to the presenter as the post's files.
     */
    public List<File> compressedFiles = new ArrayList<>(); // 压缩后的图片数据
    /**
     * Decides what gets published: no entries means a text-only post, and a single entry whose
     * mimeType contains "video" means a video post.
     */
    public List<ImageItem> selectedImages = new ArrayList<>(); //当前选中的图片
    /**
     * Holds the last list returned by the picker or preview screen and is reused as a buffer when
     * a video is chosen.
     */
    public ArrayList<ImageItem> selectedItems = null; //当前选中的图片
    /**
     * Caps both the adapter and the gallery request; with 3 images already chosen, the gallery is
     * asked for at most 9 - 3 = 6 more.
     */
    public int maxImageCount = 9;//图片最大选择数量
    /**
     * Cursor for the sequential compression in compressImages; publish resets it to 0 before each
     * image upload.
     */
    public int uploadIndex;// 上传时当前的index
    @BindView(R.id.et)
    public EditText et;
    @BindView(R.id.bt_publish)
    public TextView bt_publish;
    @BindView(R.id.rv_pic)
    public RecyclerView rv_pic;
    @BindView(R.id.tv_tx_count)
    public TextView tv_tx_count;
    /**
     * Its URL starts as the source path and is switched to outputPath once compression succeeds,
     * so the draft and the upload see the compressed file.
     */
    public VideoBean videoBean;
    /**
     * Kept so that the delete button and onDestroy can cancel a compression while its status is
     * RUNNING.
     */
    public VideoCompress.VideoCompressTask compressTask;
    /**
     * Each compression run gets a new file name made from the video cache path plus the current
     * time in milliseconds.
     */
    public String outputPath;//压缩后输出路径
    /**
     * Becomes true in the compression onStart and false on success, failure or delete. While it is
     * true, publish refuses to run and a saved draft drops outputPath.
     */
    public boolean compressing;//是否在压缩
    @BindView(R.id.rl_video)
    public ShadowRelativeLayout rlVideo;
    @BindView(R.id.mPlayer)
    public VideoView mPlayer;
    @BindView(R.id.mDel)
    public ImageView mDel;
    @BindView(R.id.mStart)
    public ImageView mStart;
    @BindView(R.id.mProgress)
    public ProgressBar mProgress;
    /**
     * Snapshot that is written to preferences on leaving with content and read back once in
     * initView.
     */
    public DynamicPublishBean draft;
    @BindView(R.id.tv_topic)
    public TextView tv_topic;
    /**
     * Set from the intent extra, then from a restored draft, or from a SelectTopicEvent. Only its
     * id is sent, and -1 is sent when it is null.
     */
    public CommunityTopicBean topic;

    /**
     * Runs on the main thread. The topic field is always replaced, even by null, but the label
     * changes only when the new topic has a non-empty name, so otherwise it keeps its old text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectTopic(SelectTopicEvent event) {
        topic = event.getTopic();
        if (topic != null) {
            if (!TextUtils.isEmpty(topic.getName())) {
                tv_topic.setText(topic.getName());
            }
        }
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        // The extra is written by startPublish, and it may hold null when no topic was given.
        if (this.getIntent().hasExtra("topic")) {
            topic = (CommunityTopicBean) this.getIntent().getSerializableExtra("topic");
        }
    }

    @Override
    public void initView() {
        // The watcher is attached before the draft text is restored, so the setText below already
        // updates the counter and the publish button.
        et.addTextChangedListener(this);
        // The adapter must exist before the draft is restored, because showImageGrid calls setData
        // on it.
        setupImageRecycler();
        setupPlayerListener();
        // Starts the counter at 0 of 2000; onTextChanged keeps it current after this.
        tv_tx_count.setText(this.getString(R.string.community_publish_tx_count, 0, 2000));
        //先从本地读取草稿缓存
        if (!TextUtils.isEmpty(DataPreferences.getInstance().getDynamicPublishDrafts())) {
            // The stored JSON is parsed back into the same bean type that handleBackPress wrote
            // with Gson.
            draft = new Gson().fromJson(DataPreferences.getInstance().getDynamicPublishDrafts(), DynamicPublishBean.class);
            if (draft != null) {
                if (!TextUtils.isEmpty(draft.getContent())) {
                    et.setText(draft.getContent());
                    et.setSelection(et.getText().length());
                }
                // Restored images go into the list the adapter already holds, so the grid shows
                // them once showImageGrid runs.
                if (draft.getiData() != null && draft.getiData().size() > 0) {
                    selectedImages.addAll(draft.getiData());
                }
                if (draft.getmData() != null && draft.getmData().size() > 0) {
                    photoInfos.addAll(draft.getmData());
                }

                // A draft with a video and a saved output path is shown as already compressed. That
                // path becomes the URL and publishing is enabled straight away. Without a saved
                // output path, or when that file is gone, compression starts again from the source.
                if (draft.getVideoBean() != null) {
                    videoBean = draft.getVideoBean();
                    outputPath = draft.getOutPutFile();
                    // Called before the output file is checked, so the preview first points at
                    // whatever URL the saved bean carries.
                    bindVideoPreview();
                    if (TextUtils.isEmpty(outputPath) || !new File(outputPath).exists()) {
                        // Whatever the case, the source is compressed again into a newly named
                        // cache file.
                        outputPath = Constants.getVideoCachePath() + System.currentTimeMillis() + ".mp4";
                        compressVideo(videoBean.getUrl(), outputPath);
                    } else {
                        // Puts the view into the same state as a successful compression would.
                        mProgress.setVisibility(View.GONE);
                        mDel.setVisibility(View.VISIBLE);
                        bt_publish.setEnabled(true);

                        if (mPlayer != null) {
                            mPlayer.start();
                        }
                        videoBean.setUrl(outputPath);
                        compressing = false;
                    }
                } else {
                    // A draft without a video shows the restored images in the grid.
                    showImageGrid();
                }

                // The draft's topic replaces any topic that came from the intent, even when the
                // draft's topic is null.
                topic = draft.getTopic();
                qwStatus = draft.getIsQW();
            }
            // The stored draft is cleared even when parsing returned null, so each saved draft is
            // restored at most once.
            DataPreferences.getInstance().setDynamicPublishDrafts("");
        }

        if (topic != null) {
            if (!TextUtils.isEmpty(topic.getName())) {
                tv_topic.setText(topic.getName());
            }
        }
        // Brings the check icon in line with qwStatus, which may have come from the draft.
        updateQwCheck();
    }

    /**
     * Holds 1 or something else; the bt_qw click toggles it between 1 and 0. It is sent with the
     * post and saved in drafts.
     */
    public int qwStatus;
    @BindView(R.id.iv_qw_check)
    public ImageView iv_qw_check;

    public final void updateQwCheck() {
        //根据状态切换勾选图标
        if (qwStatus == 1) {
            // Shows one icon for status 1 and the other icon for every other value.
            iv_qw_check.setImageResource(R.drawable.ht_qd);
        } else {
            iv_qw_check.setImageResource(R.drawable.ht_gx);
        }
    }


    /**
     * 获取视频信息
     */
    public final VideoBean createVideoBean(String sourcePath) {
        // Builds a VideoBean from the file's metadata. Width and height come back as strings, and
        // duration is in milliseconds, staying 0 when that key is empty. Any exception from
        // setDataSource passes on to the caller.
        VideoBean videoBean = new VideoBean();
        videoBean.setUrl(sourcePath);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String videoWidth;
        String videoHeight;
        long duration = 0;
        mmr.setDataSource(sourcePath);
        videoWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        videoHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        //获取视频时长
        if (!TextUtils.isEmpty(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))) {
            duration = Long.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        }
        LogUtil.d(TAG, "width:" + videoWidth);
        LogUtil.d(TAG, "height:" + videoHeight);
        LogUtil.d(TAG, "duration:" + duration);

        String degree = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        // Only a rotation of exactly "90" swaps the sides. For example, a 1920x1080 clip tagged 90
        // is stored as 1080 wide and 1920 high, and bindVideoPreview then lays it out as a square.
        if ("90".equals(degree)) {
            String temp = videoWidth;
            videoWidth = videoHeight;
            videoHeight = temp;
        }
        videoBean.setWidth(videoWidth);
        videoBean.setHeight(videoHeight);
        videoBean.setDuration(duration);

        // If the retriever cannot be released or the file size cannot be read or formatted, the
        // bean is still returned, just without a file size.
        try {
            mmr.release();
            videoBean.setFileSize(FileUtils.FormetFileSize(FileUtils.getFileSizes(new File(sourcePath))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoBean;
    }

    public final void startVideoPicker() {
        // Request code 121 is the one onActivityResult matches to handle the chosen video.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, null), 121);
    }

    /**
     * 设置图片显示表格
     */
    public final void setupImageRecycler() {
        // Lays the selected images out four to a row.
        rv_pic.setLayoutManager(new GridLayoutManager(getContext(), 4));
        //这里是控制需要上传的图片空间的显示
        imageAdapter = new ImagePickerAdapter(this, selectedImages, maxImageCount);
        imageAdapter.setItemClickListener(this);
        rv_pic.setAdapter(imageAdapter);
    }

    /**
     * The dialog's positions 0, 1 and 2 map to the camera, the image gallery and the video picker;
     * any other position does nothing.
     */
    public final void showMediaSourceDialog() {
        List<String> dialogDatas = new ArrayList<>();
        dialogDatas.add("拍照");
        dialogDatas.add("相册");
        dialogDatas.add("视频");
        showSelectDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        launchCamera();
                        break;
                    case 1:
                        openImagePicker();
                        break;
                    case 2:
                        startVideoPicker();
                        break;
                }
            }
        }, dialogDatas);
    }

    /**
     * 播放完成
     */
    public final void setupPlayerListener() {
        // When playback ends, the start button is shown again so the mStart click can replay the
        // video.
        mPlayer.setOnCompletionListener(player -> mStart.setVisibility(View.VISIBLE));
    }

    /**
     * Shared by the gallery and the camera. If the first result's mime type contains "video", only
     * that result is kept and it is compressed like a picked video. Otherwise selectedImages is
     * rebuilt from all of photoInfos, which still holds earlier picks: for example, 2 earlier
     * photos plus 3 new ones give 5 grid items.
     */
    public GalleryFinal.OnHanlderResultCallback callback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Cleared first because both branches below refill it from photoInfos.
            selectedImages.clear();
            photoInfos.addAll(resultList);
            if (resultList != null && resultList.size() > 0 && !TextUtils.isEmpty(resultList.get(0).getMineType()) && resultList.get(0).getMineType().contains("video")) {//说明是视频
                photoInfos.clear();
                photoInfos.add(resultList.get(0));
                ImageItem imageItem = new ImageItem();
                imageItem.mimeType = photoInfos.get(0).getMineType();
                imageItem.height = photoInfos.get(0).getHeight();
                imageItem.width = photoInfos.get(0).getWidth();
                imageItem.path = photoInfos.get(0).getPhotoPath();
                selectedImages.add(imageItem);
                String sourcePath = resultList.get(0).getPhotoPath();
                // Reads the clip's size and duration before the preview is sized.
                videoBean = createVideoBean(sourcePath);
                bindVideoPreview();
                //处理压缩视频
                outputPath = Constants.getVideoCachePath() + System.currentTimeMillis() + ".mp4";
                // The preview and publish keep using the source until compressVideo's onSuccess
                // switches the URL.
                compressVideo(sourcePath, outputPath);
            } else {
                if (resultList != null && resultList.size() > 0) {
                    if (photoInfos.size() != selectedImages.size()) {
                        bt_publish.setEnabled(true);
                        for (int i = 0; i < photoInfos.size(); i++) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.mimeType = photoInfos.get(i).getMineType();
                            imageItem.height = photoInfos.get(i).getHeight();
                            imageItem.width = photoInfos.get(i).getWidth();
                            imageItem.path = photoInfos.get(i).getPhotoPath();
                            selectedImages.add(imageItem);
                        }
                    }
                }
                //更新图片
                showImageGrid();

            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows the picker's error message after the string resource text.
            showToast(getString(R.string.community_publish_toast_4) + errorMsg);
        }
    };

    /**
     * 点击事件
     */

    @OnClick({R.id.tv_cancel, R.id.bt_publish, R.id.bt_qw, R.id.bt_add_topic, R.id.mStart, R.id.mDel})
    public void onViewClicked(View view) {
        // One handler for cancel, publish, the qw toggle, topic selection, video start and video
        // delete, dispatched by view id.
        switch (view.getId()) {
            case R.id.tv_cancel:
                handleBackPress();
                break;
            case R.id.bt_publish:
                // The loading dialog opens before validation and is made non-cancelable, so every
                // branch below is responsible for hiding it.
                showLoading();
                loadingDialog.setCancelable(false);
                // Text made only of spaces still counts as content here, because it is compared
                // only against the empty string.
                if ((selectedImages != null && selectedImages.size() > 0) || !"".equals(et.getText().toString())) {
                    // Disabled so repeated taps cannot submit twice; onPublishError and the
                    // compression-failure paths turn it back on.
                    bt_publish.setEnabled(false);
                    publish();
                } else {
                    hideLoading();
                    showToast(getString(R.string.community_publish_toast_1));
                }
                break;
            case R.id.bt_qw:
                if (qwStatus == 1) {
                    qwStatus = 0;
                } else {
                    qwStatus = 1;
                }
                updateQwCheck();
                break;
            case R.id.bt_add_topic:
                TopicSearchListActivity.startWithSelectMode(getContext(), true);
                break;
            case R.id.mStart:
                mPlayer.start();
                mStart.setVisibility(View.GONE);
                break;
            case R.id.mDel:
                // A running compression is cancelled before the video state is cleared.
                if (compressTask != null && compressTask.getStatus() == AsyncTask.Status.RUNNING) {
                    compressTask.cancel(true);
                }
                compressing = false;
                // Returns to an empty image grid: the video state, the preview, its buttons and
                // both selection lists are all reset.
                videoBean = null;
                outputPath = null;
                rlVideo.setVisibility(View.GONE);
                mPlayer.stopPlayback();
                mStart.setVisibility(View.GONE);
                mDel.setVisibility(View.GONE);
                rv_pic.setVisibility(View.VISIBLE);
                selectedImages.clear();
                photoInfos.clear();
                imageAdapter.setData(selectedImages);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void handleBackPress() {
        // Leaves at once when there is no media and no text. Otherwise a popup offers to discard
        // the post or save it as a draft.
        if (selectedImages.size() <= 0 && TextUtils.isEmpty(et.getText().toString())) {
            finish();
        } else {
            ShowPopWinowUtil.showAlrtPopup(getContext(), et, "", getString(R.string.community_publish_dialog_tip), getString(R.string.community_publish_dialog_bt_1), getString(R.string.community_publish_dialog_bt_2), new ShowPopWinowUtil.OnDialogButtonClickListener() {
                @Override
                public void onCancelButtonClick() {
                    finish();
                }

                @Override
                public void onCommitButtonClick() {
                    // Saves text, both lists, the video, qwStatus and the topic.
                    draft = new DynamicPublishBean();
                    draft.setiData(selectedImages);
                    draft.setmData(photoInfos);
                    draft.setContent(et.getText().toString());
                    draft.setVideoBean(videoBean);
                    // outputPath is stored only when compression has finished, so a draft saved
                    // mid-compression makes initView compress the video again.
                    draft.setOutPutFile(compressing ? null : outputPath);
                    draft.setIsQW(qwStatus);
                    draft.setTopic(topic);
                    // Serialized with Gson into preferences; initView reads this key and then
                    // clears it.
                    DataPreferences.getInstance().setDynamicPublishDrafts(new Gson().toJson(draft));
                    finish();
                }
            });
        }
    }

    /**
     * 显示图片九宫格
     */
    public final void showImageGrid() {
        // Shows the grid and hides the video box, because the two are never shown together.
        rv_pic.setVisibility(View.VISIBLE);
        rlVideo.setVisibility(View.GONE);
        //展示选择的照片
        imageAdapter.setData(selectedImages);
    }

    /**
     * 打开图片选择器
     */
    public final void openImagePicker() {
        // The gallery is initialised again on each open before asking for the remaining slots: 9
        // minus the images already chosen.
        GalleryFinal.init(new ImagePickerUtils().initImagePicker2(getContext()));
        if (selectedImages.size() > 0) {
            GalleryFinal.openGalleryMuti(1, maxImageCount - selectedImages.size(), callback, true);
        } else {
            GalleryFinal.openGalleryMuti(1, maxImageCount - selectedImages.size(), callback);
        }
    }

    /**
     * 发布动态
     */
    public final void publish() {
        // The compressed path is not ready yet, so publishing is refused until compression ends.
        if (compressing) {
            showToast(getString(R.string.community_publish_toast_2));
            hideLoading();
            return;
        }

        // A text-only post goes straight to the presenter with an empty file list.
        if (selectedImages.size() == 0) {
            compressedFiles.clear();
            submitDynamic();
        } else {
            // A video post is not sent from here. The source path, text, topic id (or -1),
            // qwStatus and videoBean are posted as an UploadVideoEvent, and the screen closes.
            if (selectedImages.size() == 1 && selectedImages.get(0).mimeType.contains("video")) {
                UploadVideoEvent event = new UploadVideoEvent(selectedImages.get(0).path, et.getText().toString(), topic != null ? topic.getId() : -1, qwStatus, videoBean);
                EventBus.getDefault().post(event);
                hideLoading();
                finish();
            } else {
                // Image posts start sequential compression from the first image; submitDynamic
                // runs after the last one.
                compressedFiles.clear();
                uploadIndex = 0;
                compressImages();
            }
        }
    }


    public final void submitDynamic() {
        // Nothing is sent if the presenter has not been created.
        if (presenter != null) {
            bt_publish.setEnabled(false);
            presenter.publishDynamic(et.getText().toString(), topic != null ? topic.getId() : -1, qwStatus, compressedFiles);
        }
    }


    public final void compressImages() {
        // Base case: once the cursor reaches the list size, every file is in compressedFiles, so
        // the post is sent. The recursion is at most 9 levels deep.
        if (uploadIndex == selectedImages.size()) {
            submitDynamic();
            return;
        } else {
            try {
                // Gif files, matched by a lowercase or uppercase extension, are added unchanged
                // and the next image is handled at once.
                if (!TextUtils.isEmpty(selectedImages.get(uploadIndex).path) && (selectedImages.get(uploadIndex).path.endsWith(".gif") || selectedImages.get(uploadIndex).path.endsWith(".GIF"))) {//如果是gif直接添加进去，不进行压缩
                    compressedFiles.add(new File(selectedImages.get(uploadIndex).path));
                    uploadIndex++;
                    compressImages();
                } else {
                    long size = FileUtils.getFileSizes(new File(selectedImages.get(uploadIndex).path));
                    Tiny.FileCompressOptions fileCompressOptions = new Tiny.FileCompressOptions();
                    fileCompressOptions.isKeepSampling = true;
                    // Quality depends on file size: under 1 MiB keeps 100, under 2 MiB uses 60,
                    // and larger files use 35. For example, a 1.5 MiB file (1,572,864 bytes) gets
                    // 60.
                    if (size < 1024 * 1024) {
                        fileCompressOptions.quality = 100;
                    } else if (size < 2 * 1024 * 1024) {
                        fileCompressOptions.quality = 60;
                    } else {
                        fileCompressOptions.quality = 35;
                    }
                    LogUtil.d(TAG, "quality:" + fileCompressOptions.quality);
                    List<File> list = new ArrayList<>();
                    list.add(new File(selectedImages.get(uploadIndex).path));
                    // Compresses one file at a time. The callback appends the result and moves the
                    // cursor forward, so the files stay in selection order.
                    Tiny.getInstance().source(list.toArray(new File[0])).batchAsFile().withOptions(fileCompressOptions).batchCompress(new FileBatchCallback() {
                        @Override
                        public void callback(boolean isSuccess, String[] outfile) {
                            if (isSuccess) {
                                for (String path : outfile) {
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                                    String dateStr = dateFormat.format(new Date(System.currentTimeMillis()));
                                    compressedFiles.add(new File(path));
                                }
                                LogUtil.d(TAG, "fData:" + compressedFiles.size());
                                uploadIndex++;
                                compressImages();
                            } else {
                                // A failed image stops the whole upload; the loading dialog is
                                // hidden and the button state is recalculated.
                                showToast(getString(R.string.community_publish_toast_3));
                                hideLoading();
                                updatePublishEnabled();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Catches synchronous failures, such as reading the file size, with the same
                // recovery as a failed compression.
                e.printStackTrace();
                showToast(getString(R.string.community_publish_toast_3));
                hideLoading();
                updatePublishEnabled();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 with request 100 replaces the whole selection with the returned items.
        // photoInfos is rebuilt from their height, path and width.
        if (resultCode == 1) {//添加图片返回
            if (data != null && requestCode == 100) {
                selectedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedItems != null) {
                    bt_publish.setEnabled(true);
                    selectedImages.clear();
                    photoInfos.clear();
                    for (int i = 0; i < selectedItems.size(); i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.setHeight(selectedItems.get(i).height);
                        photoInfo.setPhotoPath(selectedItems.get(i).path);
                        photoInfo.setWidth(selectedItems.get(i).width);
                        photoInfos.add(photoInfo);
                    }
                    selectedImages.addAll(selectedItems);
                    imageAdapter.setData(selectedImages);
                }
            }
        } else if (resultCode == 1005) { //预览图片返回
            //预览中删除图片事件
            if (data != null && requestCode == 101) {
                // Result code 1005 comes from the preview screen opened with request 101. It
                // returns the items left after deletions, and that list replaces the selection.
                selectedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                // With no images left and no text, publishing is disabled here.
                if (selectedItems == null || selectedItems.size() == 0) {
                    if (et.getText().toString().length() == 0) {
                        bt_publish.setEnabled(false);
                    }
                }

                if (selectedItems != null) {
                    selectedImages.clear();
                    photoInfos.clear();
                    for (int i = 0; i < selectedItems.size(); i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.setHeight(selectedItems.get(i).height);
                        photoInfo.setPhotoPath(selectedItems.get(i).path);
                        photoInfo.setWidth(selectedItems.get(i).width);
                        photoInfos.add(photoInfo);
                    }
                    selectedImages.addAll(selectedItems);
                    imageAdapter.setData(selectedImages);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 121 && data != null) {//视频选择返回
            // A picked video is rejected if it is longer than 20 minutes (1,200,000 ms) or 100 MiB
            // (104,857,600 bytes) or more. Otherwise it replaces any images and compression
            // starts.
            Uri uri;
            try {
                uri = data.getData();
                // 通过uri找出视频源的路径
                String sourcePath = FileUtils.getRealPathFromUri(BaseApplication.getContext(), uri);
                if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
                    // videoBean is assigned before the limits are checked, and the early returns
                    // below leave it set.
                    videoBean = createVideoBean(sourcePath);
                    if (videoBean.getDuration() > 20 * 60 * 1000) {
                        showToast("不能选择超过20分钟的视频，请重新选择");
                        return;
                    }
                    long size = FileUtils.getFileSizes(new File(sourcePath));
                    if (size >= 100 * 1024 * 1024) {
                        showToast("抱歉，仅支持100M以内的视频上传～");
                        return;
                    }
                    bt_publish.setEnabled(true);
                    selectedImages.clear();
                    photoInfos.clear();
                    if (selectedItems == null) {
                        selectedItems = new ArrayList<>();
                    } else {
                        selectedItems.clear();
                    }
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = sourcePath;
                    // The literal "video" makes the single-item check in publish treat this post
                    // as a video.
                    imageItem.mimeType = "video";
                    selectedImages.add(imageItem);
                    bindVideoPreview();

                    //处理压缩视频
                    outputPath = Constants.getVideoCachePath() + System.currentTimeMillis() + ".mp4";
                    compressVideo(sourcePath, outputPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroy() {
        // On teardown the player is paused, a running compression is cancelled, and the text
        // watcher is removed.
        super.onDestroy();
        if (mPlayer != null) {
            GSYVideoManager.onPause();
        }

        if (compressTask != null && compressTask.getStatus() == AsyncTask.Status.RUNNING) {
            compressTask.cancel(true);
        }

        if (et != null) {
            et.removeTextChangedListener((TextWatcher) this);
        }
    }

    /**
     * 跳转到发布页面
     */
    public static void startPublish(Activity activity, CommunityTopicBean topic) {
        // An analytics event with the topic id is sent only when a topic is given. If the login
        // check fails, the screen is not opened.
        if( topic!= null ){
            MobclickAgent.onEvent(BaseApplication.getContext(), "Topic_contribution", "话题id：" + topic.getId());
        }
        if (!MyApplication.checkLoginOrRedirect(activity)) {
            return;
        }
        Intent intent = new Intent(activity, CommunityDynamicPublishActivity.class);
        intent.putExtra("topic", topic);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_community_dynamic_publish;
    }

    @Override
    public CommunityDynamicPublishPresenter createPresenter() {
        return new CommunityDynamicPublishPresenter(this);
    }


    @Override
    public void onPublishSuccess(CommunityBean dynamic) {
        // The success event is posted after finish has been called, carrying the dynamic the
        // presenter returned.
        showToast(this.getString(R.string.community_publish_toast_5));
        hideLoading();
        finish();
        EventBus.getDefault().post(new PushDynamicsSuccessEvent(dynamic));
    }

    @Override
    public void onPublishError(String error) {
        // Shows the presenter's error text and turns the button back on so the user can retry.
        showToast(error);
        hideLoading();
        bt_publish.setEnabled(true);
    }

    @Override
    public void initListener() {
    }


    @Override
    public void onStop() {
        // The shared video manager releases all players when the screen stops.
        super.onStop();
        if (mPlayer != null) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit rechecks the publish button and shows the length, counted in UTF-16 chars,
        // against 2000.
        updatePublishEnabled();
        tv_tx_count.setText(this.getString(R.string.community_publish_tx_count, s.toString().length(), 2000));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Input filter that counts each character matched by regEx as two. maxLength and regEx must be
     * set before use, because Pattern.compile throws on a null pattern.
     */
    public class NameLengthFilter implements InputFilter {
        public int maxLength;
        public String regEx;

        /**
         * Adds groupCount() + 1 for each match. With a pattern that has no groups, each match adds
         * 1.
         */
        public final int countNumCode(String src) {
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(src);
            int count = 0;
            while (m.find()) {
                for (int i = 0; i <= m.groupCount(); i++) {
                    count = count + 1;
                }
            }
            return count;
        }

        public final boolean isChinese(String str) {
            return Pattern.matches(regEx, str);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 匹配到的字符按两个长度计算
            int cNum = dest.toString().length() + countNumCode(dest.toString());
            int cNum1 = source.toString().length() + countNumCode(source.toString());
            if ((cNum + cNum1) > maxLength) {
                // Trace: with maxLength 10, dest weighing 8 and source "abc" weighing 3, the total
                // is 11 > 10. The budget is 2, so 'a' and 'b' each cost 1 and "ab" is returned.
                int length = maxLength - cNum;
                String str = "";
                int index = 0;
                while (length > 0) {
                    char charChar = source.charAt(index);
                    String strStr = "" + charChar;
                    if (isChinese(strStr)) {
                        length -= 2;
                        if (cNum1 >= 2) {
                            str += charChar;
                        }
                    } else {
                        length -= 1;
                        str += charChar;
                    }
                    index++;
                }
                return str;
            }
            return source;
        }
    }

    public final void compressVideo(String sourcePath, final String targetPath) {
        // Compresses at low quality into targetPath. The returned task is kept so it can be
        // cancelled. Each caller passes outputPath as targetPath.
        compressTask = VideoCompress.compressVideoLow(sourcePath, targetPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                mProgress.setVisibility(View.VISIBLE);
                mDel.setVisibility(View.VISIBLE);
                // publish and the draft logic rely on this flag being set before compression work
                // goes on.
                compressing = true;
            }

            @Override
            public void onSuccess() {
                mProgress.setVisibility(View.GONE);
                mDel.setVisibility(View.VISIBLE);
                bt_publish.setEnabled(true);

                if (mPlayer != null) {
                    mPlayer.start();
                }
                // Uses the outputPath field, which equals targetPath for every caller, so the bean
                // now points at the compressed file.
                videoBean.setUrl(outputPath);
                compressing = false;
            }

            @Override
            public void onFail() {
                // A failed run clears the flag and deletes the partial output. videoBean keeps its
                // source URL.
                compressing = false;
                FileUtils.deleteFile(targetPath);
                mProgress.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(float percent) {
                String progressMessage = "onProgress: " + percent;
            }

        });
    }

    public final void launchCamera() {
        GalleryFinal.init(new ImagePickerUtils().initImagePicker2(getContext()));
        // The camera uses request code 2 and the same callback as the gallery.
        GalleryFinal.openCamera(2, callback);
    }


    public final void bindVideoPreview() {
        // Needs a non-null videoBean. A wider-than-tall video is shown at screen width and 190dp
        // high; any other video is shown in a 190dp square.
        mPlayer.setVideoPath(videoBean.getUrl());
        rv_pic.setVisibility(View.GONE);
        rlVideo.setVisibility(View.VISIBLE);
        if (videoBean.getWidth() > videoBean.getHeight()) {
            ViewGroup.LayoutParams layoutParams1 = mPlayer.getLayoutParams();
            layoutParams1.width = DensityUtil.getScreenWidth(getContext());
            layoutParams1.height = DensityUtil.dip2px(getContext(), 190);
            mPlayer.setLayoutParams(layoutParams1);
        } else {
            ViewGroup.LayoutParams layoutParams1 = mPlayer.getLayoutParams();
            layoutParams1.width = DensityUtil.dip2px(getContext(), 190);
            layoutParams1.height = DensityUtil.dip2px(getContext(), 190);
            mPlayer.setLayoutParams(layoutParams1);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 opens the media dialog, but only once storage and camera permissions are
        // granted. Other positions open a preview that returns through request 101.
        if (position == -1) {
            PermissionHelper.runOnPermissionGranted(this, () -> {
                showMediaSourceDialog();
            }, () -> {
                showToast("请给予对应权限");
            }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        } else {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getDisplayItems());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, 101);
        }
    }

    public final SelectDialog showSelectDialog(SelectDialog.SelectDialogListener listener, List<String> list) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, list);
        // The dialog is not shown while the activity is finishing, but it is still returned.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 更新发布按钮是否可以点击
     */
    public final void updatePublishEnabled() {
        // Enabled when the video box is visible, when the adapter has display items, or when the
        // text is non-empty; disabled otherwise.
        if (rlVideo.getVisibility() == View.VISIBLE) {
            bt_publish.setEnabled(true);
        } else {
            if (imageAdapter.getDisplayItems() != null && imageAdapter.getDisplayItems().size() > 0) {
                bt_publish.setEnabled(true);
            } else {
                if (et.getText().toString().length() > 0) {
                    bt_publish.setEnabled(true);
                } else {
                    bt_publish.setEnabled(false);
                }
            }
        }
    }
}

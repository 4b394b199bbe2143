/*
 * Plays a scripted dialogue scene page by page and lets the learner record and upload a spoken
 * reply. Scene data and the section list arrive through sticky EventBus events, and playPage then
 * runs each page's image, audio, subtitle-box and background configs through
 * SceneLearingActionHelper. A player box with a hint pauses playback in pendingBoxConfig until the
 * learner taps next or finishes a recording. Recordings go to Qiniu storage and the resulting URL
 * is saved through the presenter. Running past the last page fetches section-finish info, which is
 * shown in a blurred dialog with next, replay and back actions. resetScene rebuilds the view tree
 * and rebinds every ButterKnife field, so it must run before any bound view is used.
 */
package com.veldarex.client.ui.scene.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tu.loadingdialog.LoadingDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.base.activity.BaseAudioActivity;
import com.veldarex.client.event.SceneActionEvent;
import com.veldarex.client.event.SceneInfosEvent;
import com.veldarex.client.manager.ImageLoader;
import com.veldarex.client.manager.SceneLearingActionHelper;
import com.veldarex.client.module.scene.SceneActionInfoBean;
import com.veldarex.client.module.scene.SceneInfoBean;
import com.veldarex.client.module.scene.SceneSaveAudioBean;
import com.veldarex.client.module.scene.SceneSectionFinishInfo;
import com.veldarex.client.ui.web.WebViewActivity;
import com.veldarex.client.utils.DensityUtils;
import com.veldarex.client.utils.MD5Util;
import com.veldarex.client.utils.MyRecordUitl;
import com.veldarex.client.utils.PermissionHelper;
import com.veldarex.client.utils.QiNiuUtil;
import com.veldarex.client.utils.RecordFileUtils;
import com.veldarex.client.utils.SceneMediaManager;
import com.veldarex.client.utils.StatusBarUtil;
import com.veldarex.client.widgets.AlphaBlurView;
import com.veldarex.client.widgets.BlurDialog;
import com.veldarex.client.widgets.PrinterTextView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 场景学习页
 */

public class SceneLearningActivity extends BaseAudioActivity<SceneLearningPresenter> implements SceneLearningConstract.View, View.OnClickListener {

    /**
     * Background layer handed to runBackgroundAction by playShowConfig.
     */
    @Nullable
    @BindView(R.id.rl_bg_all)
    public FrameLayout rlBgAll;
    /**
     * Created in initData; uploadAudio uses it for every recording upload.
     */
    public UploadManager uploadManager;//七牛云上传
    @Nullable
    public RelativeLayout rlUserRecord;
    /**
     * Host for the inflated scene layout; resetScene empties it and inflates a fresh copy into it.
     */
    @BindView(R.id.rl_container)
    public FrameLayout rlContainer;
    /**
     * Shown only while pageIndex is 0, as set by updateNavButtons.
     */
    @Nullable
    @BindView(R.id.iv_chapter_continue)
    public ImageView ivChapterContinue;
    @Nullable
    @BindView(R.id.iv_section_continue)
    public ImageView ivSectionContinue;
    @Nullable
    @BindView(R.id.iv_section_over)
    public ImageView ivSectionOver;
    //当前剧本
    public SceneActionInfoBean.DataBean sceneData;
    //当前场景目录
    public String resRootPath;
    /**
     * Image layer: playImgConfig looks up image views here by file id and inserts new ones at an
     * index derived from blockLevel.
     */
    @Nullable
    @BindView(R.id.fl_container)
    public FrameLayout flContainer;
    @Nullable
    @BindView(R.id.iv_next)
    public ImageView ivNext;
    @Nullable
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @Nullable
    @BindView(R.id.iv_record)
    public ImageView ivRecord;
    @Nullable
    @BindView(R.id.layout_record)
    public LinearLayout layoutRecord;
    @Nullable
    @BindView(R.id.iv_record_play)
    public ImageView ivRecordPlay;
    @Nullable
    @BindView(R.id.tv_chapter_title)
    public TextView tvChapterTitle;
    @Nullable
    @BindView(R.id.tv_section_title)
    public TextView tvSectionTitle;
    @Nullable
    @BindView(R.id.layout_hint)
    public LinearLayout layoutHint;
    @Nullable
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @Nullable
    @BindView(R.id.tv_hint_type)
    public TextView tvHintType;
    //addView的位置
    @Nullable
    @BindView(R.id.ll_dialog_container)
    public LinearLayout llDialogContainer;
    @Nullable
    @BindView(R.id.iv_user_icon)
    public ImageView ivUserIcon;
    @Nullable
    @BindView(R.id.fl_dialog_npc)
    public FrameLayout flDialogNpc;
    @Nullable
    @BindView(R.id.fl_dialog_zhujue)
    public FrameLayout flDialogZhujue;
    /**
     * Extra tap target that goes through the same next-page path as the other continue buttons.
     */
    @Nullable
    @BindView(R.id.fl_tips_next)
    public FrameLayout flTipsNext;

    /**
     * Changed only by setHintPanelVisible; while true, a next tap resumes pendingBoxConfig instead
     * of turning the page.
     */
    public boolean hintShowing = false;//是否正在提示
    /**
     * Changed only by setRecordPanelVisible; while true, the section continue and section-over
     * buttons stay hidden.
     */
    public boolean recordPanelShowing = false;//录音面板是否显示
    /**
     * Holds either the local file from stopRecording or the page's stored audio URL from playPage;
     * when empty, the play button is hidden.
     */
    public String recordedAudioPath;    // 当前录音的路径
    public LoadingDialog loadingDialog;
    /**
     * While true, page turns and playback of the recording are refused with a toast.
     */
    public boolean recording = false;//是否正在录音
    /**
     * Index into sectionItems of the current word or section; -1 when the intent carries no value.
     */
    public int position;//当前章节或小节的位置
    public int pageIndex;//当前页面的索引
    public BlurDialog sectionFinishDialog;
    /**
     * Player box that paused playback for a hint; replaying it later finds its view already
     * created and takes the hint-clearing branch.
     */
    public SceneActionInfoBean.DialoguePages.BoxConfigsBean pendingBoxConfig;
    public List<MultiItemEntity> sectionItems;    // 当前开课词列表
    /**
     * Set only when scene data arrives, so next taps do nothing before there is a page list.
     */
    public boolean dialogueStarted = false;      // 是否已经开始对话（防止dialogues为null导致空指针）
    public long workId;//当前作品的workId
    //防止同一个动作快速点击引发的错误，特意弄一个标识
    public long lastSwitchTime = 0L;

    /**
     * Extras written here are read back in initData; the caller later gets result code 2 when the
     * learner picks the next section from the finish dialog.
     */
    public static void start(Activity activity, String sceneRootPath, long workId, int position, String chapterName, int requestCode) {
        Intent intent = new Intent(activity, SceneLearningActivity.class);
        intent.putExtra("resRootPath", sceneRootPath);
        intent.putExtra("position", position);
        intent.putExtra("workId", workId);
        intent.putExtra("chapterName", chapterName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @cn 创建缓存文件的URL
     */
    public final String createCacheFile(String fileName) {
        // Files live under cache/scene/; any old file with the same name is deleted so each
        // recording starts from an empty file. An IOException is only printed and the path is
        // still returned.
        File dir = new File(getCacheDir().getPath() + "/scene/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File f = new File(dir, fileName);
        if (RecordFileUtils.isFileExists(f)) {
            f.delete();
        }
        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f.getAbsolutePath();
    }

    /**
     * @return 返回一个md5Name防止重复上传
     */
    public String buildAudioFileName(String path) {
        // The key is the MD5 of the file content, so identical audio content always maps to the
        // same storage key.
        return MD5Util.getFileMD5(new File(path)) + ".mp3"; //以mp3结尾
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scenelearn_container;
    }

    @Override
    public void initData() {
        // resetScene runs first so the bound views exist before anything touches them; registering
        // with EventBus comes last because sticky events are delivered during register and start
        // playback, which needs the loading dialog and the views.
        StatusBarUtil.hideBottomUIMenu(this);
        resetScene();

        initLoadingDialog();
        uploadManager = new UploadManager();

        Intent intent = getIntent();
        if (intent != null) {
            resRootPath = intent.getStringExtra("resRootPath");
            // Defaults of -1 stand for a missing extra; showSceneLoading passes workId on
            // unchanged.
            workId = intent.getLongExtra("workId", -1L);
            position = intent.getIntExtra("position", -1);
            intent.getStringExtra("chapterName");
        }
        // Any sticky scene event already posted is delivered here on the main thread and calls
        // playPage.
        EventBus.getDefault().register(this);
    }

    @Override
    public void exitPage() {
        super.exitPage();
        finish();
    }

    /**
     * A simple debug panel: list all dialogue pages, click to jump to that page.
     */
    public final void showDebugDialog() {
        // Lists every dialogue page; picking one rebuilds the scene and plays that page index
        // directly. Needs sceneData to be set.
        Dialog dialog = new Dialog(this);
        View root = View.inflate(this, R.layout.layout_dub_role_select, null);
        RecyclerView rv = root.findViewById(R.id.rv_dub_role_select);
        rv.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter adapter = new SceneDebugAdapter(sceneData.getDialoguePages());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            resetScene();
            playPage(position);
            dialog.dismiss();
        });

        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        // Without a window the dialog is built but not shown.
        if (dialogWindow == null) return;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // 去除dialog背景  和他本身阴影
        dialogWindow.setBackgroundDrawable(null);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 根据当前页面刷新底部按钮
     */
    public final void updateNavButtons() {
        // Example with 5 pages: pageIndex 0 shows chapter continue and title; pageIndex 2 with the
        // record panel hidden shows section continue; pageIndex 4 with no panel and no hint shows
        // section-over and the end icon. With one page, first and last are both true.
        boolean isFirstPage = pageIndex == 0;
        boolean isLastPage = pageIndex == sceneData.getDialoguePages().size() - 1;
        // chapter-start continue only appears while still on the first page
        ivChapterContinue.setVisibility(isFirstPage ? View.VISIBLE : View.GONE);
        tvChapterTitle.setVisibility(isFirstPage ? View.VISIBLE : View.GONE);
        // section continue shows on middle pages while the record panel is hidden
        boolean showSectionContinue = !isFirstPage && !isLastPage && !recordPanelShowing;
        ivSectionContinue.setVisibility(showSectionContinue ? View.VISIBLE : View.GONE);
        // section-over icon shows on last page (i.e. section end) when no panel is up
        boolean showSectionOver = isLastPage && !recordPanelShowing && !hintShowing;
        ivSectionOver.setVisibility(showSectionOver ? View.VISIBLE : View.GONE);
        // the section title stays hidden
        tvSectionTitle.setVisibility(View.GONE);
        // next icon: end-button on last page (no hint), plain "next" to continue dialogue otherwise
        int nextIcon = (isLastPage && !hintShowing) ? R.drawable.jieshu2_190917 : R.drawable.next_190916;
        ivNext.setImageResource(nextIcon);
    }

    @Override
    public void onClick(View v) {
        // The five continue and next ids share one path, so they all behave the same.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_chapter_continue:// 章节进来的开始学习按钮
            case R.id.iv_section_continue:// 小节继续按钮
            case R.id.iv_section_over:    // 底部栏结束小节按钮 (lastPage)
            case R.id.iv_next:
            case R.id.fl_tips_next:// 点击下一页
                // 正在录音时禁止切页
                if (recording) {
                    showToast("正在录音...");
                    return;
                }
                // By now the pending box's view already exists, so playBoxConfig hides the hint
                // and shows the box instead of pausing again.
                if (hintShowing) {//隐藏提示  继续学习
                    playBoxConfig(pendingBoxConfig);
                    return;
                }
                if (dialogueStarted) {
                    // On the last page this index is one past the end, so playPage shows loading
                    // and fetches the section-finish info instead of playing.
                    playPage(pageIndex + 1);
                }
                break;
            case R.id.iv_record: // 点击录音
                // Recording toggles only after RECORD_AUDIO is granted; a denial runs the empty
                // callback and does nothing.
                PermissionHelper.runOnPermissionGranted(this, () -> {
                    // Second tap stops and uploads; the first tap starts recording and swaps the
                    // icon.
                    if (recording) {//记录标识  同时修改图标
                        ivRecord.setImageResource(R.drawable.luyin_190916);//录音按钮+动画
                        stopRecording();//停止录音并上传
                    } else {
                        startRecording();//开始录音
                        ivRecord.setImageResource(R.drawable.luyin2_190916);//录音按钮+动画
                    }
                }, () -> {
                }, android.Manifest.permission.RECORD_AUDIO);
                break;
            case R.id.iv_record_play: // 点击播放
                // 录音中禁止播放
                if (recording) {
                    showToast("正在录音...");
                    return;
                }
                // Background music drops to 10% for playback; it is not restored in this method.
                if (!TextUtils.isEmpty(recordedAudioPath)) {//播放背景声音 降低到10%
                    SceneMediaManager.getInstance().setBgVolume(0.1f);
                    SceneMediaManager.getInstance().bindAminView(ivRecordPlay, 1);

                    // Plays on the voice channel at full volume, whether the path is a local file
                    // or a page URL.
                    SceneMediaManager.getInstance().play(SceneMediaManager.CHANNEL_VOICE, recordedAudioPath, false, 1.0);//播放录音  设置音量为1
                }
                break;
            case R.id.iv_debug_btn:
                showDebugDialog();
                break;
        }
    }

    public final void updateRecordPlay() {
        // An empty path hides the play button and resets its icon for the next time it appears.
        if (TextUtils.isEmpty(recordedAudioPath)) {
            ivRecordPlay.setVisibility(View.GONE);
            ivRecordPlay.setImageResource(R.drawable.rec3_190916);
        } else {
            ivRecordPlay.setVisibility(View.VISIBLE);
        }
    }

    /** 返回: 0=Word, 1=Section, 2=End */
    public final int getNextItemType() {
        // Example: with three items and position 1, the item at 2 decides the type; with position
        // 2, position+1 equals the size, so the result is 2 (end).
        if (position + 1 >= sectionItems.size()) return 2;
        com.chad.library.adapter.base.entity.MultiItemEntity next = sectionItems.get(position + 1);
        if (next instanceof SceneInfoBean.DataBean.SectionsBean.WordsBean) return 0;
        if (next instanceof SceneInfoBean.DataBean.SectionsBean) return 1;
        return 2;
    }

    // ===================== 录音 =====================

    /**
     * 开始录音
     */
    public void startRecording() {
        // Analytics event recorded on each recording start.
        MobclickAgent.onEvent(this, "scene_section_record");
        recording = true;
        // 降低背景音量到10%
        SceneMediaManager.getInstance().setBgVolume(0.1f);
        // Records into the fixed temp file, which createCacheFile re-creates empty each time.
        MyRecordUitl.startAACRecord(createCacheFile("record_user_temp.aac"), 0);
    }

    /**
     * 停止录音
     */
    public final void stopRecording() {
        // 恢复背景音量到100%
        SceneMediaManager.getInstance().setBgVolume(1.0f);
        // The returned path is both the upload source and the new playback source.
        recordedAudioPath = MyRecordUitl.stopRecord();
        recording = false;
        // The upload key comes from the file content, so it has to be computed after the recording
        // has stopped.
        uploadAudio(recordedAudioPath, QiNiuUtil.getUpToken(), buildAudioFileName(recordedAudioPath));
        updateRecordPlay();
        // 恢复场景录音表演后，继续播放当前卡住的表演配置
        if (hintShowing) {
            playBoxConfig(pendingBoxConfig);
        }
    }

    /**
     * 上传录音
     */
    public final void uploadAudio(String localFilePath, String qiniuToken, String qiniuKey) {
        File file = new File(localFilePath);
        // Captured now so the saved page id matches the page that was recorded, even if the
        // learner turns the page before the upload finishes.
        final int recordedPageIndex = pageIndex;
        // Progress callback is empty; only the completion callback acts.
        UploadOptions uploadOptions = new UploadOptions(null, null, false,
                (key, percent) -> {
                }, null);
        uploadManager.put(file, qiniuKey, qiniuToken,
                (String key, ResponseInfo info, JSONObject response) -> {
                    // The completion callback hides any loading view on success and on failure
                    // alike.
                    hideLoading();
                    if (info.isOK()) {
                        if (sceneData != null && presenter != null) {
                            // The page id is looked up at completion time from the captured index.
                            int pageId = sceneData.getDialoguePages().get(recordedPageIndex).getId();
                            // The public URL is the fixed base plus the content-hash key, and that
                            // URL is what the presenter saves.
                            String fileUrl = "http://material.media.example/" + qiniuKey;
                            ((SceneLearningPresenter) presenter).requestSaveAudio(new SceneSaveAudioBean(fileUrl, pageId));
                        }
                    } else {
                        showToast("录音上传失败");
                    }
                }, uploadOptions);
    }

    /**
     * 设置录音面板的显示隐藏
     */
    public final void setRecordPanelVisible(boolean show) {
        // Only real state changes animate; the record, play and next buttons become clickable with
        // the panel and unclickable when it hides.
        if (show && !recordPanelShowing) {
            recordPanelShowing = true;
            layoutRecord.clearAnimation();
            Animation animation = SceneLearingActionHelper.createShowAnimation(layoutRecord, 0.3, 0);
            layoutRecord.startAnimation(animation);
            ivRecord.setClickable(true);//设置录音按钮可点击
            ivRecordPlay.setClickable(true);
            ivNext.setClickable(true);
        } else if (!show && recordPanelShowing) {
            recordPanelShowing = false;
            layoutRecord.clearAnimation();
            ivRecord.setClickable(false);//设置录音按钮不可点击
            ivRecordPlay.setClickable(false);
            ivNext.setClickable(false);
            Animation animation = SceneLearingActionHelper.createHideAnimation(layoutRecord, 0.3, 0);
            layoutRecord.startAnimation(animation);
        }
        // The avatar reload and the clearing of the recording below run on every call, even when
        // the visibility does not change.
        ImageLoader.with(this).loadWithPlaceholder(ivUserIcon, Constants.User.avatar, 0, 0);
        // clear the current recording
        recordedAudioPath = null;
        updateRecordPlay();
    }

    /**
     * Nothing happens on a successful save; the upload path already hid the loading view.
     */
    @Override
    public void onSaveAudioSuccess() {

    }

    @Override
    public void showSaveAudioError(String msg) {
        showToast("录音上传失败");
    }

    // ===================== 播放 =====================

    /**
     * 创建一个隐藏的AlphaBlurView并设置ID
     */
    public final AlphaBlurView createImageView(int id) {
        // Created hidden; playImgConfig relies on runImageAction to reveal it.
        AlphaBlurView imageView = new AlphaBlurView(this);
        imageView.setId(id);
        imageView.setVisibility(View.GONE);
        return imageView;
    }

    /**
     * 播放一个页面，遍历所有表演逻辑配置表
     */
    public final synchronized void playPage(int index) {
        // Example with 4 pages: a next tap on index 3 asks for index 4, which lands here, shows
        // loading and requests finish info. This check comes before the debounce, so the end of
        // the scene is not delayed.
        if (sceneData == null || index >= sceneData.getDialoguePages().size()) {
            showSceneLoading();
            return;
        }
        //1秒内不重复切页
        if (Math.abs(System.currentTimeMillis() - lastSwitchTime) < 1000) return;
        //解除view所有动画
        SceneLearingActionHelper.cancelAnimations(this);
        lastSwitchTime = System.currentTimeMillis();
        // pageIndex changes before the configs run, so updateNavButtons and uploads see the new
        // page.
        pageIndex = index;

        SceneActionInfoBean.DialoguePages page = sceneData.getDialoguePages().get(index);
        if (page == null) return;

        // 执行图片表演
        List<SceneActionInfoBean.DialoguePages.ImgConfigsBean> imgConfigs = page.getImgConfigs();
        if (imgConfigs != null) {
            for (SceneActionInfoBean.DialoguePages.ImgConfigsBean config : imgConfigs) {
                // Each play method returns true to stop its list; for images this happens on a
                // null config or a missing file, and later images are skipped.
                if (playImgConfig(config)) break;
            }
        }
        // 执行音频表演
        List<SceneActionInfoBean.DialoguePages.AudioConfigsBean> audioConfigs = page.getAudioConfigs();
        if (audioConfigs != null) {
            for (SceneActionInfoBean.DialoguePages.AudioConfigsBean config : audioConfigs) {
                if (playAudioConfig(config)) break;
            }
        }
        // 执行字幕表演
        List<SceneActionInfoBean.DialoguePages.BoxConfigsBean> boxes = page.getBoxConfigs();
        if (boxes != null) {
            for (SceneActionInfoBean.DialoguePages.BoxConfigsBean boxConfig : boxes) {
                // A box that pauses for a hint stops this loop; resuming later replays only that
                // box, so boxes after it in this list are not played.
                if (playBoxConfig(boxConfig)) break;
            }
        }

        //修改背景
        List<SceneActionInfoBean.DialoguePages.ShowConfigsBean> shows = page.getShowConfigs();
        // Background actions still run even if the box loop stopped at a hint.
        if (shows != null) {
            for (SceneActionInfoBean.DialoguePages.ShowConfigsBean showConfig : shows) {
                if (playShowConfig(showConfig)) break;
            }
        }

        // 本页若有录音文件，预设为录音播放源（播放按钮）
        String pageAudioUrl = page.getAudioUrl();
        // A stored recording for this page replaces the play source, so the learner can hear an
        // earlier take.
        if (!TextUtils.isEmpty(pageAudioUrl)) {
            recordedAudioPath = pageAudioUrl;
            updateRecordPlay();
        }

        showPageTitles(page);
    }

    /**
     * 设置提示面板的显示隐藏
     */
    public final void setHintPanelVisible(boolean show) {
        // Like the record panel, the hint panel animates only when the state actually changes.
        if (show && !hintShowing) {
            hintShowing = true;
            layoutHint.clearAnimation();
            Animation animation = SceneLearingActionHelper.createShowAnimation(layoutHint, 0.3, 0);
            layoutHint.startAnimation(animation);
        } else if (!show && hintShowing) {
            hintShowing = false;
            layoutHint.clearAnimation();
            Animation animation = SceneLearingActionHelper.createHideAnimation(layoutHint, 0.3, 0);
            layoutHint.startAnimation(animation);
        }
    }

    /**
     * 显示小节完成信息
     */
    @Override
    public void showSectionFinish(SceneSectionFinishInfo infoBean) {
        // Presenter callback for the fetch started in showSceneLoading; the loading dialog is
        // dismissed before the result is shown.
        loadingDialog.dismiss();
        showSectionFinish2(infoBean);
    }

    public final void showSectionFinish2(SceneSectionFinishInfo infoBean) {
        // A second result while the dialog is open is ignored, so at most one finish dialog is
        // shown at a time.
        if (sectionFinishDialog != null && sectionFinishDialog.isShowing()) return;
        sectionFinishDialog = new BlurDialog(this);
        View v = View.inflate(this, R.layout.dialog_scene_section_finish, null);
        sectionFinishDialog.setContentView(v);
        sectionFinishDialog.setBlurEnabled(true);
        sectionFinishDialog.show();

        SceneSectionFinishInfo.DataBean dataBean = infoBean.getData();
        ImageLoader.with(this).loadWithPlaceholder((ImageView) v.findViewById(R.id.iv_user_icon), Constants.User.avatar, R.drawable.default_headimg, R.drawable.default_headimg);
        //标签
        List<String> tags = dataBean.getTags();
        // Only the first three tags fill slots; any further tags are ignored.
        for (int i = 0; i < tags.size(); i++) {
            switch (i) {
                case 0:
                    ((TextView) v.findViewById(R.id.tv_keyword1)).setText(tags.get(i));
                    v.findViewById(R.id.fl_keyword1).setVisibility(View.VISIBLE);
                    break;
                case 1:
                    ((TextView) v.findViewById(R.id.tv_keyword2)).setText(tags.get(i));
                    v.findViewById(R.id.fl_keyword2).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ((TextView) v.findViewById(R.id.tv_keyword3)).setText(tags.get(i));
                    v.findViewById(R.id.fl_keyword3).setVisibility(View.VISIBLE);
                    break;
            }
        }

        //点击h5
        if (TextUtils.isEmpty(dataBean.getSourceJumpHint()) || TextUtils.isEmpty(dataBean.getSourceJumpH5())) {
            v.findViewById(R.id.ll_wenhua).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.ll_wenhua).setVisibility(View.VISIBLE);
            TextView tvWenhua = v.findViewById(R.id.tv_wenhua_jump);
            tvWenhua.setText(dataBean.getSourceJumpHint());
            tvWenhua.setOnClickListener(v1 -> {
                WebViewActivity.startSimple(this, dataBean.getSourceJumpH5(),
                        dataBean.getSourceJumpHint(), true, false, null, null);
            });
        }
        //小节标题
        if (position >= 0 && sectionItems.get(position) instanceof SceneInfoBean.DataBean.SectionsBean.WordsBean) {
            SceneInfoBean.DataBean.SectionsBean.WordsBean works = (SceneInfoBean.DataBean.SectionsBean.WordsBean) sectionItems.get(position);
            ((TextView) v.findViewById(R.id.tv_section_title)).setText(
                    works.getName() + " · 完成");
        }

        TextView tvNextSection = v.findViewById(R.id.tv_next_section);
        // Type 0 labels the button "下一话"; types 1 and 2 both label it "下一章".
        int nextType = getNextItemType();//下一个开课词小节
        String nextTitle = "";
        switch (nextType) {
            case 0:
                nextTitle = "下一话";
                break;
            case 1:
                nextTitle = "下一章";
                break;
            case 2:
                nextTitle = "下一章";
                break;
        }
        tvNextSection.setText(nextTitle);
        tvNextSection.setOnClickListener(v1 -> {//找到下一个小节
            // For a following word or section, result 2 tells the caller to open it; at the end
            // (type 2) only a toast shows and the dialog stays open.
            if (nextType != 2) {
                sectionFinishDialog.dismiss();
                setResult(2);
                finish();
                return;
            }

            showToast("已抵达漫画最后一话，去温习一下前面的场景对话吧~");
        });

        // resetScene also clears lastSwitchTime, so playPage(0) is not debounced.
        v.findViewById(R.id.tv_reopen).setOnClickListener(v1 -> {
            resetScene();
            playPage(0);
            sectionFinishDialog.dismiss();
        });

        v.findViewById(R.id.tv_back).setOnClickListener(v1 -> {
            finish();
            sectionFinishDialog.dismiss();
        });
    }

    /**
     * Debug scenes load straight from fileUrl. Otherwise a name starting with "http" is returned
     * unchanged, and any other name is joined directly to resRootPath, e.g. "/data/scene/" plus
     * "bg1.png" gives "/data/scene/bg1.png". A missing local file yields "".
     */
    public final String resolveFilePath(SceneActionInfoBean.FileBean fileBean) {
        if (sceneData.isDebug()) {
            return fileBean.getFileUrl();
        }
        // Fall back to fileName (local cached path); return empty if not found.
        String name = fileBean.getFileName();
        // If fileName itself is already a URL return it as-is.
        if (name != null && name.startsWith("http")) return name;
        java.io.File file = new java.io.File(resRootPath + name);
        return file.exists() ? file.getAbsolutePath() : "";
    }

    @Override
    public void onSceneIdle() { }

    @Override
    public void showFinishInfoError(String msg) {
        // Closes the loading dialog from showSceneLoading and shows the error text.
        loadingDialog.dismiss();
        showToast(msg);
    }

    /**
     * 执行动画配置 content ,
     */
    public final boolean playImgConfig(SceneActionInfoBean.DialoguePages.ImgConfigsBean config) {
        // Image views are reused by file id until the next resetScene. A new view is tagged with
        // blockLevel and inserted at that index, clamped to the child count: with 2 children and
        // blockLevel 5 it goes to index 2, on top. A new config without a file ends the loop
        // before the view is added.
        if (config == null) return true;
        View imageV = null;
        int fileId = config.getFileId();
        int blockLevel = config.getBlockLevel();//图片的位置
        imageV = flContainer.findViewById(fileId);
        if (imageV == null) {//如果当前容器中没有这个imagview创建并且显示出来
            //图片不存在
            imageV = createImageView(config.getFileId());
            imageV.setTag(blockLevel);
            if (config.getFile() == null) return true;
            //设置一方图片
            ((AlphaBlurView) imageV).setImage(resolveFilePath(config.getFile()), config.getEffectDegree());
            //位置不超过当前子view的个数

            //真正所在的位置
            int realBlockLevel = blockLevel >= flContainer.getChildCount() ? flContainer.getChildCount() : blockLevel;
            flContainer.addView(imageV, realBlockLevel);
            String message = "doCurrentImg: " + imageV.getId() + "__realBlockLevel:" + realBlockLevel + "__BlockLevel:" + flContainer.getChildCount();
        }

        // Runs for both reused and new views, so a later page can animate an image created
        // earlier.
        SceneLearingActionHelper.runImageAction(imageV,//图片所在view
                config.getActionType(),//动画名称
                config.getActionTime(),//显示耗时
                config.getActionDelay(),//延迟
                config.getEffectType(), //进场效果
                config.getEffectTime(),//进场效果时长
                config.getEffectDelay(),//延迟时间
                config.getEffectDegree()//背景透明度
        );

        return false;//继续循环
    }

    /**
     * 执行声音配置 content
     */
    public final boolean playAudioConfig(SceneActionInfoBean.DialoguePages.AudioConfigsBean config) {
        //没有文件则结束循环
        if (config.getFile() == null) return true;
        // Action type 2 selects play type 3; every other action type uses play type 1.
        int mediaId = config.getFileId();
        SceneActionInfoBean.FileBean file = config.getFile();
        int operType = config.getActionType();//执行操作类型
        double dealyTime = config.getDelay();//动作延迟
        int playType = 1;//播放类型
        if (operType == 2) playType = 3;//操作类型为2时播放类型为3


        String message = "doCurrentAudio: " + dealyTime;
        SceneLearingActionHelper.runMediaAction(operType, playType, mediaId, resolveFilePath(file), null, dealyTime, 1);

        return false;//继续循环
    }

    /**
     * 执行场景切换配置 content
     */
    public final boolean playShowConfig(SceneActionInfoBean.DialoguePages.ShowConfigsBean config) {
        // Always returns false, so every show config on the page runs.
        int operType = config.getActionType();
        double operTime = config.getDuration();//动作的显示时间
        double dealyTime = config.getDelay();//动作延迟

        //修改背景
        SceneLearingActionHelper.runBackgroundAction(rlBgAll, this, operType, operTime, dealyTime);
        return false;
    }

    /**
     * 执行字幕配置 content
     */
    public final boolean playBoxConfig(SceneActionInfoBean.DialoguePages.BoxConfigsBean config) {
        // A new player box with a hint opens the record panel if hasHint is 1, shows the hint,
        // stores itself as pending and returns true, leaving its view created but hidden.
        // Replaying the same box finds that view, hides the hint and falls through to fill and
        // show it.
        if (null == config) return true;//结束循环

        // EN: Read all fields from the current config
        // ZH: 获取当前配置的所有字段
        int viewId      = config.getId();//view的id
        int roleType    = config.getType();//说话人类型 主角或NPC
        int hasRecord   = config.getHasHint();//是否录音
        int hintType    = config.getHintType();//提示类型 提示或回答或询问
        String textCn   = config.getMsgChinese();//中文文字
        String textRome = config.getMsgRome();//罗马音
        String textJp   = config.getMsgJapanese();//日文
        String speaker  = config.getSayerName();//说话者名字
        int operType    = config.getActionType();// 动作类型
        int showSayer   = config.getIsShowSayer();// 是否显示头像
        double dealyTime = config.getDelay();//动作延迟
        double sayerface = config.getVolume();//音量
        SceneActionInfoBean.FileBean sayerImgBean = config.getSayerImgFile();
        SceneActionInfoBean.FileBean fileBean = config.getFile();// 不为空 则为语音
        // 查找或创建对话view
        View existingView = llDialogContainer.findViewById(viewId);
        View targetView = existingView;
        if (null == existingView) {//如果当前的idview 存在则不必创建了
            targetView = createDialogView(roleType, viewId);
        }
        // Only player boxes (type 2) drive the record and hint panels; NPC boxes go straight to
        // display.
        if (roleType == 2) {
            if (null == existingView){//新建的主角对话
                // Showing or hiding the panel here also clears the current recording, so each new
                // player line starts without a take.
                setRecordPanelVisible(hasRecord == 1);
                if (hintType != 0) {//如果当前有动作 显示三角符号
                    //解析提示信息
                    showHint(config);
                    //用于暂停当前的逻辑  点击通过后  播放
                    pendingBoxConfig = config;
                    updateNavButtons();
                    return true;
                }
                //重新播放逻辑
                setHintPanelVisible(false);
            }else if (SceneLearingActionHelper.isHideAction(operType)){
                setHintPanelVisible(false);
                //录音面板这个时候应该消失才对
                setRecordPanelVisible(false);
            }else if ((hintType != 0))  {
                //完成录音之后
                setHintPanelVisible(false);
                updateNavButtons();
            }

        }

        // Role types other than 1 and 2 create no view; the box is skipped and the loop goes on.
        if (null == targetView) return false;//继续循环


        // Voice plays only for show actions that carry a file; the thumbnail lets the helper
        // animate the speaker icon.
        if (null != fileBean && SceneLearingActionHelper.isShowAction(operType)) {
            //播放对话语音
            ImageView iv_thumbnail = targetView.findViewById(R.id.iv_video_icon);
            SceneLearingActionHelper.runMediaAction(2, 2, fileBean.getId(), resolveFilePath(fileBean), iv_thumbnail, dealyTime, sayerface);
        }
        //加载头像
        if (showSayer == 1 && null != sayerImgBean) {
            ImageView iv_sayer = targetView.findViewById(R.id.iv_sayer);
            iv_sayer.setVisibility(View.VISIBLE);
            Glide.with(this).load(resolveFilePath(sayerImgBean)).into(iv_sayer);
            View view = targetView.findViewById(R.id.ll_msg);
            //留出头像的位置
            view.setPadding(DensityUtils.dip2px(this, 80), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());

        } else {
            ((ImageView) targetView.findViewById(R.id.iv_sayer)).setVisibility(View.GONE);
            View view = targetView.findViewById(R.id.ll_msg);
            view.setPadding(DensityUtils.dip2px(this, 24), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        }
        // 填充文字
        TextView tv_name = targetView.findViewById(R.id.tv_dialog_title);
        PrinterTextView ptv_jp = targetView.findViewById(R.id.tv_dialog_jp);//打字效果
        TextView tv_rome = targetView.findViewById(R.id.tv_dialog_rome);
        TextView tv_cn = targetView.findViewById(R.id.tv_dialog_cn);
        TextView tv_jp = targetView.findViewById(R.id.tv_fake);//用于展示文字
        tv_name.setText(speaker);

        // tv_fake holds the full Japanese text while the printer view types it out.
        tv_jp.setText(textJp);
        ptv_jp.setPrintText(textJp);
        tv_rome.setText(textRome);
        tv_cn.setText(textCn);
        //显示view
        SceneLearingActionHelper.runDialogAction(operType, targetView, 0.5, dealyTime, () -> {
            ptv_jp.startPrint();//播放文字
        });

        return false;//继续循环
    }

    /**
     * 创建对话view
     */
    public final View createDialogView(int roleType, int viewId) {

        // New views are added at index 0 and start invisible until runDialogAction shows them.
        // Unknown role types return null.
        switch (roleType) {
            case 1:// npc
                View childnpc = View.inflate(this, R.layout.item_scene_dialog_npc, null);
                childnpc.setId(viewId);//dialog的id
                flDialogNpc.addView(childnpc, 0);
                childnpc.setVisibility(View.INVISIBLE);//创建好的view隐藏
                return childnpc;
            case 2:// 主角
                View childzhujue = View.inflate(this, R.layout.item_scene_dialog_zhujue, null);
                childzhujue.setId(viewId);//dialog的id
                flDialogZhujue.addView(childzhujue, 0);
                childzhujue.setVisibility(View.INVISIBLE);//创建好的view隐藏
                return childzhujue;
        }
        return null;
    }

    /**
     * 显示场景加载
     */
    public final void showSceneLoading() {
        // Reuses the loading dialog with new text; the presenter's reply reaches showSectionFinish
        // or showFinishInfoError, and both dismiss it.
        TextView textView = (TextView) loadingDialog.findViewById(R.id.tipTextView);
        textView.setText("Loading...");
        loadingDialog.show();
        presenter.fetchSceneFinishInfo(workId);

    }

    /**
     * 显示当前页面的标题和字幕
     */
    public final void showPageTitles(SceneActionInfoBean.DialoguePages page) {
        // Refreshes the buttons for the new pageIndex; both titles receive the page name even
        // though the section title stays hidden.
        updateNavButtons();
        tvChapterTitle.setText(page.getName());
        tvSectionTitle.setText(page.getName());
    }

    /**
     * An empty hint message shows no panel, though playBoxConfig still pauses on the box. Hint
     * types other than 1 to 3 keep the previous label text.
     */
    public final void showHint(SceneActionInfoBean.DialoguePages.BoxConfigsBean config) {
        // 显示提示信息和提示类型
        String hintMsg = config.getHintMsg();
        if (!TextUtils.isEmpty(hintMsg)) {
            setHintPanelVisible(true);
            tvHint.setText(hintMsg);
            switch(config.getHintType()){
                case 1:
                    tvHintType.setText("提示");
                    break;
                case 2:
                    tvHintType.setText("回答");
                    break;
                case 3:
                    tvHintType.setText("询问");
                    break;
            }
        }
    }

    /**
     * 重置整个场景，改变样式或者改变整个逻辑表现的时候使用
     */
    public final void resetScene() {
        // Drops every view, including images and dialogue views created during play, and inflates
        // a fresh layout. ButterKnife.bind then points all bound fields at the new views, and
        // listeners are attached again.
        rlContainer.removeAllViews();
        View contentView = View.inflate(this, R.layout.activity_scenelearn, null);
        rlContainer.addView(contentView);
        ButterKnife.bind(this);
        contentView.findViewById(R.id.iv_back).setOnClickListener(this);
        contentView.findViewById(R.id.rl_bg_all).setOnClickListener(this);
        contentView.findViewById(R.id.iv_record).setOnClickListener(this);
        contentView.findViewById(R.id.iv_next).setOnClickListener(this);
        contentView.findViewById(R.id.iv_section_continue).setOnClickListener(this);
        contentView.findViewById(R.id.iv_section_over).setOnClickListener(this);
        contentView.findViewById(R.id.iv_chapter_continue).setOnClickListener(this);
        contentView.findViewById(R.id.iv_record_play).setOnClickListener(this);
        contentView.findViewById(R.id.fl_tips_next).setOnClickListener(this);
        View btnDebug = contentView.findViewById(R.id.iv_debug_btn);
        btnDebug.setOnClickListener(this);
        // The debug button is visible only when BaseApplication.isDebug is set.
        btnDebug.setVisibility(BaseApplication.isDebug ? View.VISIBLE : View.GONE);

        // Panel, hint, recording and debounce state are reset to match the fresh views; pageIndex,
        // dialogueStarted and pendingBoxConfig are left as they were.
        recordPanelShowing = false;
        lastSwitchTime = 0;
        hintShowing = false;
        recording = false;
        SceneLearingActionHelper.clearAll(this);
        //清空录音缓存区
        MyRecordUitl.clearRecord();
    }

    @Override
    public SceneLearningPresenter createPresenter() {
        return new SceneLearningPresenter(this);
    }


    /**
     * 初始化加载动画
     */
    public final void initLoadingDialog() {
        // The dialog cannot be cancelled. The key listener cancels presenter requests on back,
        // then returns false so the key event is not consumed.
        loadingDialog = new LoadingDialog.Builder(this).setMessage("正在保存录音...").setShowMessage(true).setCancelable(false).create();
        loadingDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                ((SceneLearningPresenter) presenter).cancelRequests();
            }
            return false;
        });
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before clearing helper and recorder state, so no sticky event can restart
        // playback during teardown.
        EventBus.getDefault().unregister(this);
        SceneLearingActionHelper.clearAll(SceneLearningActivity.this);
        MyRecordUitl.clearRecord();
        super.onDestroy();

    }

    /**
     * Delivered on the main thread and also on register for an earlier sticky post. A null payload
     * keeps the old sceneData, and playback restarts at page 0 with paging enabled.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void sceneActionEvent(SceneActionEvent sceneActionEvent) {
        if (null != sceneActionEvent.getInfo() && null != sceneActionEvent.getInfo().getData()) {
            sceneData = sceneActionEvent.getInfo().getData();
        }
        if (sceneData != null && sceneData.getDialoguePages() != null) {
            pageIndex = 0;
            dialogueStarted = true;
            playPage(pageIndex);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void sceneInfosEvent(SceneInfosEvent sceneInfosEvent) {
        // Section list used by getNextItemType and the finish dialog title; it must arrive before
        // the finish dialog is built.
        sectionItems = sceneInfosEvent.getInfos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Media playback follows the activity lifecycle through the shared SceneMediaManager.
        SceneMediaManager.getInstance().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SceneMediaManager.getInstance().onResume();
    }
}

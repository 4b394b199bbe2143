/*
 * Runs the study screen for one line of words: each word gets a pager page with a tab, a memory
 * panel, a video and a personal voice recording. initData reads the intent extras and asks the
 * presenter for the word details. showWordDetail sizes recordPaths and wordIds to the word count,
 * then initPages builds the pages. Each page change refreshes the shared views and records the
 * shown word's id. Leaving with data uploads the visited ids, and onUploadSuccess then either
 * offers the practice prompt or finishes. The isPlaying and isRecording flags keep playback and
 * recording apart.
 */
package com.veldarex.client.ui.fiftytones.FortyWordStudy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.MyMediaPlayerUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.base.activity.BaseAudioActivity;
import com.veldarex.client.event.ShowFtbarEvent;
import com.veldarex.client.module.fifty.FiftyWordDetailBean;
import com.veldarex.client.ui.fiftytones.FortyPractice.FiftyWordPracticeActivity;
import com.veldarex.client.ui.fiftytones.FortyWordEdit.FiftyWordEditFragment;
import com.veldarex.client.utils.MyRecordUitl;
import com.veldarex.client.utils.ShowDialogUtils;
import com.veldarex.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程学习
 */
public class FiftyWordStudyActivity extends BaseAudioActivity<FiftyWordStudyPresenter> implements FiftyWordStudyConstract.View {

    @BindView(R.id.tv_back)
    public TextView tvBack;

    @BindView(R.id.fb_toolbar)

    public LinearLayout fbToolbar;

    public CoordinatorLayout cooView;

    @BindView(R.id.iv_share)

    public ImageView ivShare;

    @BindView(R.id.iv_bg)

    public ImageView ivBg;

    @BindView(R.id.iv_left)

    public ImageView ivLeft;

    @BindView(R.id.tv_title)

    public TextView tvTitle;

    @BindView(R.id.tv_memory)

    public AlignTextView tvMemory;

    public CollapsingToolbarLayout toolbarLayout;

    public LinearLayout rlMemory;

    @BindView(R.id.iv_my_record)

    public ImageView ivMyRecord;

    public Toolbar toolbar;

    @BindView(R.id.app_bar)

    public AppBarLayout appBar;
    @BindView(R.id.tv_read_skill)
    public TextView tvReadSkill;
    public TextView tvReadSkillCl;
    @BindView(R.id.tv_memory_cl)
    public TextView tvMemoryCl;
    @BindView(R.id.line_memory)
    public TextView lineMemory;
    @BindView(R.id.iv_recording)
    public ImageView ivRecording;
    @BindView(R.id.vp_input)
    public CustomViewPager vpInput;
    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.iv_memory)
    public ImageView ivMemory;
    public ImageView ivWriting;
    public RadioButton rbWord1;
    public RadioButton rbWord2;
    public RadioButton rbWord3;
    public RadioButton rbWord4;
    public RadioButton rbWord5;
    public RadioGroup rgSelectorWord;
    public HorizontalScrollView mHorizontalScrollView;
    @BindView(R.id.nice_pllayer)
    public NormalGSYVideoPlayer nicePllayer;
    public ImageView ivGoPreactice;

    /**
     * Measured height of ivBg, set once after its first layout; while it is 0 the offset listener
     * changes nothing.
     */
    public int collapseHeight = 0;
    public List<MvpBaseFragment> fragments = new ArrayList<>();
    public MyPagerAdapter pagerAdapter;
    public FiftyWordDetailBean wordDetail;
    /**
     * Shared between the record, playback and practice handlers: playback taps are ignored while
     * recording, and the practice button does nothing while recording.
     */
    public boolean isPlaying = false, isRecording = false;
    public PopupWindow loadingPopup;
    public String lessonTitle;
    public int lineId = 0;
    public int wordIndex = 0;
    /**
     * Holds one path per word index. showWordDetail replaces it with an array sized to the data,
     * whose entries start as null; TextUtils.isEmpty treats null and "" alike as "no recording".
     */
    public String[] recordPaths = {"", "", "", "", ""};
    /**
     * Filled per page with the word's id when that page is shown, so unvisited slots stay 0; the
     * whole array is uploaded on leaving.
     */
    public int[] wordIds;
    /**
     * Values 1 and 2 hide the toolbar and show the back text, with 2 also relabelling it; 1
     * additionally suppresses the practice prompt in exitStudy.
     */
    public int backMode = 0;
    public AnimationDrawable playAnimation;
    public boolean isTest = false;
    /**
     * initData overwrites this with the "wordId" extra, which reads as 0 when absent; initPages
     * matches it against item ids to choose the starting page.
     */
    public int wordId = -1;

    /**
     * verticalOffset is 0 when the bar is expanded and grows negative as it collapses. For
     * example, with collapseHeight 600 and an offset of -650, the bar counts as collapsed: the
     * title shows lessonTitle plus its suffix and the icons turn dark. At -300 the title is
     * cleared and the icons turn white.
     */
    public AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (collapseHeight != 0 && tvTitle != null) {
                if (-verticalOffset > collapseHeight) {
                    // Sets the title only when it is empty, so repeated offset callbacks while
                    // collapsed do not rewrite the same text.
                    if ("".equals(tvTitle.getText().toString())) {
                        if (!TextUtils.isEmpty(lessonTitle)) {
                            tvTitle.setText(lessonTitle + "行学习");
                        } else {
                            tvTitle.setText("");
                        }
                    }
                    if (ivLeft != null) {
                        ivLeft.setImageResource(R.drawable.arrow_left190805);
                    }
                    if (ivShare != null) {
                        ivShare.setColorFilter(Color.parseColor("#000000"));
                    }
                } else {
                    if (!"".equals(tvTitle.getText().toString())) {
                        tvTitle.setText("");
                    }
                    if (ivLeft != null) {
                        ivLeft.setImageResource(R.drawable.ic_out_0515);
                    }
                    if (ivShare != null) {
                        ivShare.setColorFilter(Color.parseColor("#ffffff"));
                    }
                }
            }
        }
    };

    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Updated before the bounds check so that the record and playback handlers always
            // address the page now on screen.
            wordIndex = position;
            if (wordDetail != null && wordDetail.getData() != null && wordDetail.getData().size() > position) {
                FiftyWordDetailBean.DataBean bean = wordDetail.getData().get(position);
                // A memory image decides whether the whole memory panel shows; the memory and
                // pronunciation texts are only refreshed in that case, and blank values become a
                // single space.
                if (bean.getMemoryImg() != null) {
                    tvMemoryCl.setVisibility(View.VISIBLE);
                    tvMemory.setVisibility(View.VISIBLE);
                    ivMemory.setVisibility(View.VISIBLE);
                    lineMemory.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(bean.getMemoryImg()).into(ivMemory);
                    tvMemory.setText(TextUtils.isEmpty(bean.getMemoryText()) ? " " : bean.getMemoryText());
                    tvReadSkill.setText((!TextUtils.isEmpty(bean.getPronunciationSkills())) ? bean.getPronunciationSkills() : " ");

                } else {
                    tvMemoryCl.setVisibility(View.GONE);
                    tvMemory.setVisibility(View.GONE);
                    ivMemory.setVisibility(View.GONE);
                    lineMemory.setVisibility(View.GONE);
                }
                // Bounds-checked because recordPaths may be shorter than the page count; the
                // background shows whether this word already has a recording.
                if (recordPaths.length > position && !TextUtils.isEmpty(recordPaths[position])) {
                    ivMyRecord.setBackgroundResource(R.drawable.bg_forty_blue);
                } else {
                    ivMyRecord.setBackgroundResource(R.drawable.bg_forty_bluegrey);
                }
                // The player is only re-pointed when the word has a video, so otherwise it keeps
                // its previous source. The thumbnail is loaded from the video URL with a fixed
                // query suffix.
                if (bean.getVideo() != null) {
                    nicePllayer.setUp(bean.getVideo(), true, "");
                    ImageView imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader.getInstance().loadImage(imageView, bean.getVideo() + "?vframe/jpg/offset/1");
                    nicePllayer.setThumbImageView(imageView);
                }
                // The cast holds because initPages fills fragments only with FiftyWordEditFragment
                // instances, in page order.
                if (fragments.size() > position) {
                    ((FiftyWordEditFragment) fragments.get(position)).onPlayClick();
                }
                // Marks the word as visited; position is in range because wordIds has the same
                // length as the data list.
                wordIds[position] = bean.getId();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @SuppressLint("RestrictedApi")
    @Override
    public void initData() {
        // Requires the intent to carry extras. A missing "id" reads as 0, and "title", "isBack",
        // "wordIndex" and "isTest" fall back to their given defaults.
        StatusBarUtil.setImmersionMode(getContext());
        lineId = getIntent().getExtras().getInt("id");
        wordId = getIntent().getExtras().getInt("wordId");
        lessonTitle = getIntent().getExtras().getString("title", "");
        backMode = getIntent().getExtras().getInt("isBack", 0);
        wordIndex = getIntent().getExtras().getInt("wordIndex", 0);
        isTest = getIntent().getExtras().getBoolean("isTest", false);
        ivShare.setColorFilter(Color.parseColor("#ffffff"));
        // The loading popup stays up until showWordDetail or onLoadError dismisses it.
        loadingPopup = ShowPopWinowUtil.ShowLoadView(this, tvTitle);
        new NormalVideoInitHelper().configureNormalPlayer(nicePllayer, this);
        nicePllayer.setOnClickStartIconListener(() -> MobclickAgent.onEvent(FiftyWordStudyActivity.this, "fiftysound_study_explain"));
        // Must run before the user scrolls, because offsetListener stays inert until
        // collapseHeight is measured.
        trackViewHeight(ivBg);
        appBar.addOnOffsetChangedListener(offsetListener);
        vpInput.setPagingEnabled(true);
        // The result arrives asynchronously through showWordDetail or onLoadError.
        presenter.getWordDetail(lineId);
        if (backMode == 1) {
            fbToolbar.setVisibility(View.GONE);
            tvBack.setVisibility(View.VISIBLE);
        } else if (backMode == 2) {
            fbToolbar.setVisibility(View.GONE);
            tvBack.setVisibility(View.VISIBLE);
            tvBack.setText("返回拼读");
        }
    }

    /**
     * Without loaded data the screen just closes. With data, closing is deferred: the ids are
     * uploaded and onUploadSuccess calls exitStudy. If wordIds is empty, nothing further happens.
     */
    @Override
    public void onLeftClick() {
        super.onLeftClick();
        if (wordDetail == null) {
            finish();
            return;
        }
        if (wordIds != null && wordIds.length > 0) {
            presenter.uploadStudyWords(wordIds);
        }
    }

    @Override
    public void initListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextQuestion(ShowFtbarEvent event) {

    }

    @Override
    public void onUploadSuccess(String msg) {
        showMessage(msg);
        exitStudy();
    }

    public final void resetFlags() {
        isPlaying = false;
        isRecording = false;
    }

    /**
     * Expects wordDetail to be loaded. Example: with 5 words, wordIndex 4, isTest false and
     * backMode 0, the practice popup for lineId is shown. Any other index, test mode or backMode 1
     * finishes the activity directly.
     */
    public final void exitStudy() {
        if (!isTest && wordIndex == (wordDetail.getData().size() - 1)&&backMode!=1) {

            ShowPopWinowUtil.ShowPracticeBack(this, tvTitle, ShowPopWinowUtil.FINISH_STUDY_GO_PRACTICE, "真棒！你已学完该行", "去整体测验一下，看看掌握度吧", R.drawable.bj_ceyantanc_0319, "退出", "继续", lineId);
        } else {
            finish();
        }
    }

    @Override
    public void onStudyComplete() {
        exitStudy();
    }

    @Override
    public FiftyWordStudyPresenter createPresenter() {
        return new FiftyWordStudyPresenter(this);
    }

    @Override
    public void onLoadError(String msg) {
        loadingPopup.dismiss();
        showToast(msg);
    }

    /**
     * The listener removes itself before reading, so the height is captured once from the first
     * layout pass rather than on every layout.
     */
    public final void trackViewHeight(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                collapseHeight = view.getMeasuredHeight();
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {

        }
    }

    //初始化viewpager
    public final void initPages(FiftyWordDetailBean wordDetail) {
        // Titles come from each item's syllables. wordIndex moves to the item whose id equals
        // wordId; if several match, the last one wins, and if none match the extras value is kept.
        resetFlags();
        List<String> mTitles = new ArrayList<>();
        for (int i = 0; i < wordDetail.getData().size(); i++) {
            mTitles.add(wordDetail.getData().get(i).getSyllables());
            if (wordId == wordDetail.getData().get(i).getId()) {
                wordIndex = i;
            }
            fragments.add(FiftyWordEditFragment.newInstance(1, wordDetail.getData().get(i)));
        }
        // The cast works because fragments is initialised as an ArrayList.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), (ArrayList<MvpBaseFragment>) fragments, mTitles);
        vpInput.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive.
        vpInput.setOffscreenPageLimit(3);
        vpInput.addOnPageChangeListener(pageListener);
        tabLayout.setViewPager(vpInput);
        // Repeats the page-change setup for the starting page, so it happens even when no
        // page-change callback fires. The record-button background is not set here.
        if (fragments.size() > wordIndex) {
            tabLayout.setCurrentTab(wordIndex);
            ((FiftyWordEditFragment) fragments.get(wordIndex)).onPlayClick();
            wordIds[wordIndex] = wordDetail.getData().get(wordIndex).getId();
            FiftyWordDetailBean.DataBean bean = wordDetail.getData().get(wordIndex);
            if (bean != null && bean.getMemoryImg() != null) {
                tvMemoryCl.setVisibility(View.VISIBLE);
                tvMemory.setVisibility(View.VISIBLE);
                ivMemory.setVisibility(View.VISIBLE);
                lineMemory.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(bean.getMemoryImg()).into(ivMemory);
                tvMemory.setText(TextUtils.isEmpty(bean.getMemoryText()) ? " " : bean.getMemoryText());
                tvReadSkill.setText((!TextUtils.isEmpty(bean.getPronunciationSkills())) ? bean.getPronunciationSkills() : " ");
            } else {
                tvMemoryCl.setVisibility(View.GONE);
                tvMemory.setVisibility(View.GONE);
                ivMemory.setVisibility(View.GONE);
                lineMemory.setVisibility(View.GONE);
            }
            if (bean.getVideo() != null) {
                nicePllayer.setUp(bean.getVideo(), true, "");
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().loadImage(imageView, bean.getVideo() + "?vframe/jpg/offset/1");
                nicePllayer.setThumbImageView(imageView);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fiftywordstudy;
    }

    /**
     * Both arrays are sized to the data list so that every page index is valid in them. With null
     * data, the popup is dismissed and no pages are built.
     */
    @Override
    public void showWordDetail(FiftyWordDetailBean wordDetail) {
        loadingPopup.dismiss();
        this.wordDetail = wordDetail;
        if (this.wordDetail != null && this.wordDetail.getData() != null) {
            recordPaths = new String[this.wordDetail.getData().size()];
            wordIds = new int[this.wordDetail.getData().size()];
            initPages(this.wordDetail);
        }

    }

    /**
     * A fullscreen video is exited first. Otherwise the normal back behaviour runs, which does not
     * upload the visited ids.
     */
    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(FiftyWordStudyActivity.this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Releases the shared audio player, the recorder and all video players after the base
     * teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyMediaPlayerUtil.clearPlayer();
        MyRecordUitl.clearRecord();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    @OnClick({R.id.tv_back, R.id.iv_go_preactice, R.id.iv_left, R.id.iv_share, R.id.iv_my_record, R.id.iv_recording, R.id.iv_writing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Ignored while recording. Otherwise it stops audio and pauses the video, then opens
            // practice with lineId and, when the current pager item is in range, its word id.
            case R.id.iv_go_preactice:
                MobclickAgent.onEvent(FiftyWordStudyActivity.this, "fiftysound_study_exercise");
                if (!isRecording) {
                    if (isPlaying) {
                        MyMediaPlayerUtil.stopPlayAudio();
                    }
                    if (nicePllayer.isInPlayingState()) {
                        nicePllayer.onVideoPause();
                    }
                    Bundle bundle = new Bundle();

                    if (wordDetail != null && wordDetail.getData() != null && wordDetail.getData().size() > vpInput.getCurrentItem()) {
                        FiftyWordDetailBean.DataBean bean = wordDetail.getData().get(vpInput.getCurrentItem());
                        bundle.putInt("wordId", bean.getId());
                    }
                    bundle.putInt("lineId", lineId);
                    openActivity(FiftyWordPracticeActivity.class, bundle);
                }
                break;
            // Same path as onLeftClick: finish without data, otherwise upload and wait for
            // onUploadSuccess.
            case R.id.iv_left:
                if (wordDetail == null) {
                    finish();
                    return;
                }
                if (wordIds != null && wordIds.length > 0) {
                    presenter.uploadStudyWords(wordIds);
                }
                break;
            case R.id.iv_share:
                MobclickAgent.onEvent(FiftyWordStudyActivity.this, "fiftysound_study_share");
                // The shared link embeds lineId as the rid query parameter on the base URL.
                ShowPopWinowUtil.showShareLink(this, BaseHttpUrl.BaseURL.baseUrl + "appPage/study/index.html?rid=" + lineId, "我正在示例学堂学习40音，三天高效掌握韩语发音", "三分钟开口说韩语，学练测一体化");
                break;
            // Toggles playback of the current word's recording. A tap while recording does
            // nothing. A tap while playing stops playback. Otherwise it plays
            // recordPaths[wordIndex] if present; the completion callback restores the icon and
            // clears isPlaying.
            case R.id.iv_my_record:
                MobclickAgent.onEvent(FiftyWordStudyActivity.this, "fiftysound_study_play");
                if (nicePllayer.isInPlayingState()) {
                    nicePllayer.onVideoPause();
                }
                if (isRecording) {

                } else {
                    if (isPlaying) {
                        ivMyRecord.setImageResource(R.drawable.ic_play1_0310);
                        ivMyRecord.setBackgroundResource(R.drawable.bg_forty_blue);
                        isPlaying = false;
                        stopPlayAnimation(ivMyRecord);
                    } else {
                        if (!TextUtils.isEmpty(recordPaths[wordIndex])) {
                            ivMyRecord.setImageResource(R.drawable.ic_play1_0310);
                            ivMyRecord.setBackgroundResource(R.drawable.bg_forty_blue);
                            startPlayAnimation(ivMyRecord);
                            isPlaying = true;
                            MyMediaPlayerUtil.PlayAudioMusic(recordPaths[wordIndex], new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    ivMyRecord.setImageResource(R.drawable.ic_play1_0310);
                                    stopPlayAnimation(ivMyRecord);
                                    isPlaying = false;
                                }
                            }, this);
                        } else {
                            showToast("您当前还没有录音，请录音后重试");
                        }
                    }
                }
                break;
            case R.id.iv_recording:
                MobclickAgent.onEvent(FiftyWordStudyActivity.this, "fiftysound_study_record");
                // Runs only once both permissions are granted; the denial callback is empty.
                PermissionHelper.runOnPermissionGranted(this, () -> {
                    if (nicePllayer.isInPlayingState()) {
                        nicePllayer.onVideoPause();
                    }
                    // The second tap stops recording and stores the path returned by stopRecord
                    // under the current wordIndex; the first tap starts recording.
                    if (isRecording) {
                        ivRecording.setImageResource(R.drawable.ic_luyin_0310);
                        isRecording = false;
                        recordPaths[wordIndex] = MyRecordUitl.stopRecord();
                        if (!TextUtils.isEmpty(recordPaths[wordIndex])) {
                            ivMyRecord.setBackgroundResource(R.drawable.bg_forty_blue);
                        }

                    } else {
                        ivRecording.setImageResource(R.drawable.ic_luyinzhong_0310);
                        isRecording = true;
                        MyRecordUitl.startRecord(FiftyWordStudyActivity.this);
                    }
                }, () -> {
                }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            // Opens the writing dialog with the current pager item's ext encoded data when that
            // item is in range.
            case R.id.iv_writing:
                FiftyWordDetailBean.DataBean bean;
                if (wordDetail != null && wordDetail.getData() != null && wordDetail.getData().size() > vpInput.getCurrentItem()) {
                    bean = wordDetail.getData().get(vpInput.getCurrentItem());

                    ShowDialogUtils.showWriteDialog(getContext(), bean.getExt().getEncodedData());
                }
                break;
        }
    }

    /**
     * Replaces the button image with the animation drawable and keeps a reference so
     * stopPlayAnimation can stop it.
     */
    public final void startPlayAnimation(ImageView animView) {
        animView.setImageResource(R.drawable.anim_word_play);
        playAnimation = (AnimationDrawable) animView.getDrawable();
        playAnimation.start();
    }

    /**
     * Besides resetting the icon and stopping the animation, this also stops the shared audio
     * player, so every caller halts playback too.
     */
    public final void stopPlayAnimation(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_play1_0310);
            if (playAnimation != null) {
                playAnimation.stop();
            }
            MyMediaPlayerUtil.stopPlayAudio();
        }
    }
}

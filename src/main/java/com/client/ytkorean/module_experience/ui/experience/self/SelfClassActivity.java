/*
 * Shows a class screen that pairs a header video player with a paged, filterable list of lesson
 * videos. The presenter callbacks onAdLoaded and onVideoListLoaded fill the player and the list,
 * and onVideoListLoaded keeps the latest response in videoListData, which findTypeItems later
 * reads to build the category popup. Filter buttons and popup cells set filterType, reset the
 * load-more helper to page 1 and reload through loadVideos, so the list, the helper and the filter
 * share one page counter. Tapping a list item opens a practice screen by question type, opens
 * consultation for a locked item, or plays the item in the header player.
 */
package com.client.ytkorean.module_experience.ui.experience.self;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.andjdk.library_base.utils.LoadMoreHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.ViewUtils;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.module_experience.module.FrequencyVideoBean;
import com.client.ytkorean.module_experience.module.VideoListData;
import com.client.ytkorean.module_experience.ui.web.MvpWebViewActivity;
import com.client.ytkorean.module_experience.widgets.WarpLinearLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ytejapanese.client.module_experience.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one class of lesson videos, acting as the presenter's view; the presenter is built in
 * createPresenter and is used from initData and loadVideos.
 */
public class SelfClassActivity extends BaseActivity<SelfClassPresenter> implements SelfClassConstract.View {

    public NormalGSYVideoPlayer videoPlayer;
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    public RadioGroup mTabLayout;
    public RadioButton filterBtn1;
    public RadioButton filterBtn2;
    public RadioButton filterBtn3;
    public RadioButton filterBtn4;
    public RadioButton filterBtn5;
    public FrameLayout rlMenu;
    public WarpLinearLayout pop22Rv;
    public ImageView ivAd;
    public ImageView ivSelfAd;
    public TextView tvSelfAsk;
    public TextView tvSelfBuy;
    public ImageView ivCancel;
    public ImageView ivShare;
    public FrameLayout llTitle;
    public RecyclerView mRecycle;

    /**
     * Holds -1 when the intent has no id extra; then no class video is requested, and the first
     * unfiltered page auto-plays its first video instead.
     */
    public int classId;

    /**
     * Sub-type filter sent with every list request; null or empty means no filter. It starts from
     * the intent's type extra and is replaced by popup taps or cleared by filter button 1.
     */
    public String filterType = null;
    /**
     * When true, showFilterPopup refills the popup without making it visible; a tap on a popup
     * cell sets it back to false.
     */
    public boolean popupSuppressed = false;

    /**
     * Latest ad result. The banner and buy clicks read its link URL and do nothing while it or its
     * data is null.
     */
    public FrequencyVideoBean adBean;

    public SelfVideoListAdapter videoAdapter;
    public LoadMoreHelp loadMoreHelper;
    /**
     * Latest page response. findTypeItems reads its category list, so the popup shows the
     * categories of the most recently loaded page.
     */
    public VideoListData videoListData;

    public RelativeLayout rlTitle;
    public TextView tvTitle;
    /**
     * Last sticky state applied to the title bar, so repeated callbacks with the same state skip
     * the restyling.
     */
    public Boolean isStickyTitle = false;
    public View mTopView;

    /**
     * Set by any filter-button click; once true, onVideoListLoaded stops checking buttons to match
     * the filterType that came with the intent.
     */
    public boolean hasUserFiltered;


    @Override
    public int getLayoutId() {
        return R.layout.activity_self_class;
    }

    @Override
    public void initData() {
        // A missing id extra gives -1, which skips the class video request below.
        classId = getIntent().getIntExtra("id", -1);

        if (classId != -1) {
            presenter.loadClassVideo(classId);
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(getHostContext());
        // Read before setupVideoList makes its first request at the end of this method, so that
        // first request already carries the intent's filter.
        filterType = getIntent().getStringExtra("type");

        ivCancel.setOnClickListener(v -> finish());
        // The share button is hidden but keeps a click listener that only records a tracking
        // event.
        ivShare.setVisibility(View.INVISIBLE);
        ivShare.setOnClickListener(v -> {
            trackClick("Classroom_Home_Signup_Advisory");
        });

        ivSelfAd.setOnClickListener(v -> {
            trackClick("Classroom_Home_Signup_banner");
            if (adBean != null) {
                if (adBean.getData() != null) {
                    // Opens the ad link in a web screen; the buy button below does the same with a
                    // different tracking event.
                    MvpWebViewActivity.start(getHostContext(), adBean.getData().getLinkUrl(), "", false, false, "", "");
                }
            }
        });
        tvSelfBuy.setOnClickListener(v -> {

            trackClick("Classroom_Home_Signup_pay");
            if (adBean != null) {
                if (adBean.getData() != null) {
                    MvpWebViewActivity.start(getHostContext(), adBean.getData().getLinkUrl(), "", false, false, "", "");
                }
            }
        });

        tvSelfAsk.setOnClickListener(v -> {
            openConsult();
        });

        tvTitle.setOnClickListener(view -> {
            // The title only shows its text and icon while the header is sticky, so this tap is
            // how the user scrolls back up.
            mStickyNestedScrollLayout.scrollToTop();
        });
        final NormalVideoInitHelper playerHelper = new NormalVideoInitHelper();
        playerHelper.configureNormalPlayer(videoPlayer, getHostContext());

        // Runs as the header sticks or unsticks. When sticky, the title bar and status bar take
        // the title-bar color and the title shows a text with an icon; when not sticky, both
        // become transparent and the title is emptied.
        mStickyNestedScrollLayout.setOnStickyChangeListener(sticky -> {
            if (isStickyTitle == sticky) {
                return null;
            }
            isStickyTitle = sticky;
            llTitle.setBackgroundColor(sticky ? getResources().getColor(R.color.public_title_bar_bg) : Color.parseColor("#00000000"));
            if (sticky) {
                StatusBarUtil.setMode(SelfClassActivity.this, false, getResources().getColor(R.color.public_title_bar_bg));
                tvTitle.setText("回到顶部");
                Drawable recoverDrawable1 = getResources().getDrawable(R.drawable.ic_top_0310);
                // setCompoundDrawables draws nothing without bounds, so they are set from the
                // drawable's minimum size; the clearing branch uses the intrinsic-bounds variant,
                // which needs none.
                recoverDrawable1.setBounds(0, 0, recoverDrawable1.getMinimumWidth(), recoverDrawable1.getMinimumHeight());
                tvTitle.setCompoundDrawables(recoverDrawable1, null, null, null);
            } else {
                StatusBarUtil.setMode(SelfClassActivity.this, false, getResources().getColor(R.color.transparent));
                tvTitle.setText("");
                tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
            return null;
        });
        // The helper must exist before setupVideoList binds it to the list and reads its page for
        // the first request.
        loadMoreHelper = new LoadMoreHelp();
        setupVideoList();
    }

    @Override
    public SelfClassPresenter createPresenter() {
        return new SelfClassPresenter(this);
    }

    /**
     * Handles the five filter buttons. Button 1 clears the filter and reloads from page 1; each
     * other button looks up its category's sub-types in videoListData and opens the popup with
     * them, or hides the popup and shows a toast when the category has none. The key passed to
     * showFilterPopup decides which button fillPopupItems later relabels.
     */
    public void onClick(View v) {
        // Set before the branches, so even a click that only shows a toast stops later loads from
        // changing the button states.
        hasUserFiltered = true;
        int i = v.getId();

        if (i == R.id.filter_btn1) {
            filterType = null;
            loadMoreHelper.setPage(1);
            loadVideos();
            pop22Rv.setVisibility(View.GONE);

        } else if (i == R.id.filter_btn3) {
            if (findTypeItems("\u542c\u529b").size() > 0) {
                showFilterPopup(findTypeItems("\u542c\u529b"), "hearing");
            } else {
                pop22Rv.setVisibility(View.GONE);
                showToast("\u6682\u65e0\u5bf9\u5e94\u9898\u578b");
            }

        } else if (i == R.id.filter_btn2) {
            if (findTypeItems("\u53e3\u8bed").size() > 0) {
                showFilterPopup(findTypeItems("\u53e3\u8bed"), "speak");
            } else {
                pop22Rv.setVisibility(View.GONE);
                showToast("\u6682\u65e0\u5bf9\u5e94\u9898\u578b");
            }

        } else if (i == R.id.filter_btn5) {
            if (findTypeItems("\u9605\u8bfb").size() > 0) {
                showFilterPopup(findTypeItems("\u9605\u8bfb"), "read");
            } else {
                pop22Rv.setVisibility(View.GONE);
                showToast("\u6682\u65e0\u5bf9\u5e94\u9898\u578b");
            }

        } else if (i == R.id.filter_btn4) {
            if (findTypeItems("\u5199\u4f5c").size() > 0) {
                showFilterPopup(findTypeItems("\u5199\u4f5c"), "writing");
            } else {
                pop22Rv.setVisibility(View.GONE);
                showToast("\u6682\u65e0\u5bf9\u5e94\u9898\u578b");
            }

        }
    }

    /**
     * Returns the sub-types of the category whose name equals type, or a new empty list when there
     * is no data, no category list or no match. The loop does not stop at a match, so with
     * duplicate names the last one wins.
     */
    public final List<String> findTypeItems(String type) {
        List<String> items = new ArrayList<>();
        if (videoListData != null) {
            if (videoListData.getData().getTypes() != null) {
                if (videoListData.getData().getTypes().size() > 0) {
                    for (int i = 0; i < videoListData.getData().getTypes().size(); i++) {
                        if (videoListData.getData().getTypes().get(i).getName().equals(type)) {
                            items = videoListData.getData().getTypes().get(i).getSubTypes();
                        }
                    }
                }
            }
        }
        return items;
    }

    /**
     * Every list request goes through here with the helper's current page and page size and the
     * current filter; callers that change the filter set the page to 1 first.
     */
    public final void loadVideos() {
        presenter.loadVideoList(loadMoreHelper.getPage(), loadMoreHelper.getPageSize(), filterType);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Sets up the list once: page size 20, an adapter starting empty, item-child clicks, load-more
     * binding, and the first request.
     */
    public final void setupVideoList() {
        loadMoreHelper.setPageSize(20);
        filterBtn5.setVisibility(View.VISIBLE);
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        videoAdapter = new SelfVideoListAdapter(new ArrayList<>());
        // A visible popup takes the tap and only closes. Otherwise the practice button routes by
        // question type with the id passed as a string, and any other child plays the video,
        // unless the item is locked and the build is not debug, in which case consultation opens.
        videoAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            if (pop22Rv.getVisibility() == View.VISIBLE) {
                pop22Rv.setVisibility(View.GONE);
            } else {
                VideoListData.DataBean.VideosBean dataBean = videoAdapter.getItem(position);
                if (view.getId() == R.id.tv_go_practice) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + dataBean.getId());
                    bundle.putString("questionsTypeCode", dataBean.getQuestionsTypeCode());
                    navigateToPractice(dataBean.getQuestionsTypeCode(), bundle);
                } else {
                    if (!BaseHttpUrl.isDebug && dataBean.getLockState() != 0) {
                        openConsult();
                    } else {
                        if (dataBean.getVideoUrl() != null) {
                            // Items with no video URL are ignored, so the player keeps whatever it
                            // was playing.
                            videoPlayer.setUp(dataBean.getVideoUrl(), true, "");
                            ImageView imageView3 = new ImageView(getHostContext());
                            imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            // When the item has no cover URL, the video URL with a fixed suffix is
                            // used as the thumbnail source.
                            ImageLoader.getInstance().loadImage(imageView3, TextUtils.isEmpty(dataBean.getCoverUrl()) ? dataBean.getVideoUrl() + "?vframe/jpg/offset/1" : dataBean.getCoverUrl());
                            videoPlayer.setThumbImageView(imageView3);
                            videoPlayer.startPlayLogic();
                            trackEvent("VideoPlay", dataBean.getTitle());
                            // Sets the top view's height to 30dp in pixels plus the title bar's
                            // measured height; at density 3 with a 144px title that is 90 + 144 =
                            // 234px.
                            mTopView.getLayoutParams().height = DensityUtil.dip2px(getHostContext(), 30.0F) + ViewUtils.getViewHeight(rlTitle);
                        }
                    }
                }

            }


        });
        mRecycle.setAdapter(videoAdapter);
        pop22Rv.setGrivate(1);
        pop22Rv.setIsFull(true);

        // Starts with the unfiltered button checked; onVideoListLoaded may later check another one
        // to match an intent filter.
        filterBtn1.setChecked(true);
        // When the list asks for more, loadVideos runs with whatever page the helper holds at that
        // moment.
        loadMoreHelper.bindLoadMore(mRecycle, videoAdapter, () -> {
            loadVideos();
            return null;
        });
        loadVideos();
    }

    /**
     * Back first leaves fullscreen video, then closes an open popup, and only after both finishes
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (pop22Rv.getVisibility() == View.VISIBLE) {
            pop22Rv.setVisibility(View.GONE);

            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The popup is hidden on pause, so it is never open when the user returns; the shared
        // player is paused too.
        pop22Rv.setVisibility(View.GONE);
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all players through the shared manager once the screen is gone.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Handles each page result: it may auto-play, stores the data, passes the videos to the
     * load-more helper, shows or hides button 4, and checks the button that matches an intent
     * filter.
     */
    @Override
    public void onVideoListLoaded(VideoListData listData) {

        // Auto-play the first video of the first unfiltered page
        if (TextUtils.isEmpty(filterType) && classId == -1 && (loadMoreHelper.getPage() == 1)) {
            // Each level is checked before use, so an empty or partial response only skips the
            // auto-play.
            if (listData != null) {
                if (listData.getData() != null) {
                    if (listData.getData().getVideos() != null) {
                        if (listData.getData().getVideos().size() > 0) {
                            if (listData.getData().getVideos().get(0).getVideoUrl() != null) {
                                videoPlayer.setUp(listData.getData().getVideos().get(0).getVideoUrl(), true, "");
                                ImageView imageView3 = new ImageView(getHostContext());
                                imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                // Uses the same cover fallback as a tapped item: the suffixed
                                // video URL when the cover URL is empty.
                                ImageLoader.getInstance().loadImage(imageView3, TextUtils.isEmpty(listData.getData().getVideos().get(0).getCoverUrl()) ? listData.getData().getVideos().get(0).getVideoUrl() + "?vframe/jpg/offset/1" : listData.getData().getVideos().get(0).getCoverUrl());
                                videoPlayer.setThumbImageView(imageView3);
                                videoPlayer.startPlayLogic();
                                trackEvent("VideoPlay", listData.getData().getVideos().get(0).getTitle());
                                mTopView.getLayoutParams().height = DensityUtil.dip2px(getHostContext(), 30.0F) + ViewUtils.getViewHeight(rlTitle);
                            }

                        }
                    }
                }
            }


        }
        // Stored before the button 4 check and before the filter matching, so both use this page's
        // categories.
        videoListData = listData;
        // The helper gets this page's video count and two actions, one replacing the adapter's
        // data and one appending to it, and runs the one it picks.
        loadMoreHelper.onDataLoaded(videoListData.getData().getVideos().size(), () -> {
            videoAdapter.setNewData(listData.getData().getVideos());
            return null;
        }, () -> {
            videoAdapter.addData(listData.getData().getVideos());
            return null;
        });
        // Button 4 is shown only while the current data has sub-types for its category, so a page
        // without that category hides it.
        if (findTypeItems("\u5199\u4f5c").size() > 0) {
            filterBtn4.setVisibility(View.VISIBLE);
        } else {
            filterBtn4.setVisibility(View.GONE);
        }
        // After a manual filter, button labels and checks are left as the user set them.
        if (hasUserFiltered) return;
        // With an intent filter, the first category whose sub-types contain it has its button
        // checked and relabeled with the filter, and the method returns; if no category contains
        // it, no button changes.
        if (!TextUtils.isEmpty(filterType)) {
            for (int i = 0; i < listData.getData().getTypes().size(); i++) {
                if (listData.getData().getTypes().get(i).getSubTypes().contains(filterType)) {
                    if ("\u53e3\u8bed".equals(listData.getData().getTypes().get(i).getName())) {
                        filterBtn2.setChecked(true);
                        filterBtn2.setText(filterType);


                    } else if ("\u9605\u8bfb".equals(listData.getData().getTypes().get(i).getName())) {
                        filterBtn5.setChecked(true);
                        filterBtn5.setText(filterType);

                    } else if ("\u542c\u529b".equals(listData.getData().getTypes().get(i).getName())) {
                        filterBtn3.setChecked(true);
                        filterBtn3.setText(filterType);

                    } else if ("\u5199\u4f5c".equals(listData.getData().getTypes().get(i).getName())) {
                        filterBtn4.setChecked(true);
                        filterBtn4.setText(filterType);

                    }
                    return;
                }
            }

        } else {
            // Without a filter the unfiltered button is checked again on every load.
            filterBtn1.setChecked(true);
        }
    }


    /**
     * Keeps the ad for later clicks, loads the banner image and the player's ad info, and plays
     * the ad's video when it has a URL. Unlike the list paths, its thumbnail always comes from the
     * suffixed video URL, and the top view is resized even when nothing plays.
     */
    @Override
    public void onAdLoaded(FrequencyVideoBean videoBean) {
        adBean = videoBean;
        ImageLoader.getInstance().loadImage(ivSelfAd, videoBean.getData().getAdImage());
        videoPlayer.setAdInfo(videoBean.getData().getPlayerAdImage(), videoBean.getData().getPlayerAdTitle(), videoBean.getData().getLinkUrl());
        if (videoBean.getData().getVideo().getVideoUrl() != null) {
            videoPlayer.setUp(videoBean.getData().getVideo().getVideoUrl(), true, "");
            ImageView imageView3 = new ImageView(getHostContext());
            imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().loadImage(imageView3, videoBean.getData().getVideo().getVideoUrl() + "?vframe/jpg/offset/1");
            videoPlayer.setThumbImageView(imageView3);
            videoPlayer.startPlayLogic();
            trackEvent("VideoPlay", videoBean.getData().getVideo().getTitle());
        }
        mTopView.getLayoutParams().height = DensityUtil.dip2px(getHostContext(), 30.0F) + ViewUtils.getViewHeight(rlTitle);
    }

    /**
     * Maps a question type code to a practice route and opens it with the caller's bundle, which
     * already holds id and questionsTypeCode; each case also stores the same code under
     * videoIntentTag. Codes not listed fall to default, and nothing opens.
     */
    public final void navigateToPractice(String questionType, Bundle bundle) {
        switch (questionType) {
            case "repeatSentence":
                bundle.putString("videoIntentTag", "repeatSentence");
                ARouter.getInstance().build("/practice/RSSActivity").with(bundle).navigation();
                break;
            case "describeImage":
                bundle.putString("videoIntentTag", "describeImage");
                ARouter.getInstance().build("/practice/DIIActivity").with(bundle).navigation();
                break;
            case "retellLecture":
                bundle.putString("videoIntentTag", "retellLecture");
                ARouter.getInstance().build("/practice/RLLActivity").with(bundle).navigation();
                break;
            case "answerShortQuestion":
                bundle.putString("videoIntentTag", "answerShortQuestion");
                ARouter.getInstance().build("/practice/ASQQActivity").with(bundle).navigation();
                break;
            case "rFillInTheBlanks":
                bundle.putString("videoIntentTag", "rFillInTheBlanks");
                ARouter.getInstance().build("/practice/RFIBActivity").with(bundle).navigation();
                break;
            case "rwFillInTheBlanks":
                bundle.putString("videoIntentTag", "rwFillInTheBlanks");
                ARouter.getInstance().build("/practice/RWFIBActivity").with(bundle).navigation();
                break;
            case "reOrderParagraphs":
                bundle.putString("videoIntentTag", "reOrderParagraphs");
                ARouter.getInstance().build("/practice/ROPActivity").with(bundle).navigation();
                break;
            case "readingSingleChose":
                bundle.putString("videoIntentTag", "readingSingleChose");
                ARouter.getInstance().build("/practice/CSAActivity").with(bundle).navigation();
                break;
            case "readingMultipleChose":
                bundle.putString("videoIntentTag", "readingMultipleChose");
                ARouter.getInstance().build("/practice/CMAActivity").with(bundle).navigation();
                break;
            case "readAloud":
                bundle.putString("videoIntentTag", "readAloud");
                ARouter.getInstance().build("/practice/RAAAActivity").with(bundle).navigation();
                break;
            case "summarizeSpokenText":
                bundle.putString("videoIntentTag", "summarizeSpokenText");
                ARouter.getInstance().build("/practice/SSTActivity").with(bundle).navigation();
                break;
            case "highlightIncorrectWords":
                bundle.putString("videoIntentTag", "highlightIncorrectWords");
                ARouter.getInstance().build("/practice/HIWActivity").with(bundle).navigation();
                break;
            case "writeFromDictation":
                bundle.putString("videoIntentTag", "writeFromDictation");
                ARouter.getInstance().build("/practice/WFDActivity").with(bundle).navigation();
                break;
            case "lFillInTheBlanks":
                bundle.putString("videoIntentTag", "lFillInTheBlanks");
                ARouter.getInstance().build("/practice/FIBActivity").with(bundle).navigation();
                break;
            case "listeningMultipleChoose":
                bundle.putString("videoIntentTag", "listeningMultipleChoose");
                ARouter.getInstance().build("/practice/MCMActivity").with(bundle).navigation();
                break;
            case "highlightCorrectSummary":
                bundle.putString("videoIntentTag", "highlightCorrectSummary");
                ARouter.getInstance().build("/practice/HCSActivity").with(bundle).navigation();
                break;
            case "listeningSingleChose":
                bundle.putString("videoIntentTag", "listeningSingleChose");
                ARouter.getInstance().build("/practice/MCSActivity").with(bundle).navigation();
                break;
            case "selectMissingWords":
                bundle.putString("videoIntentTag", "selectMissingWords");
                ARouter.getInstance().build("/practice/SMWActivity").with(bundle).navigation();
                break;
            case "writeEssay":
                bundle.putString("videoIntentTag", "writeEssay");
                ARouter.getInstance().build("/practice/WEActivity").with(bundle).navigation();
                break;
            case "summarizeWrittenText":
                bundle.putString("videoIntentTag", "summarizeWrittenText");
                ARouter.getInstance().build("/practice/SWTActivity").with(bundle).navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the popup with one category's sub-types; it is made visible only while popupSuppressed
     * is false, otherwise only its content changes.
     */
    public final void showFilterPopup(List<String> items, String type) {
        if (popupSuppressed) {
            fillPopupItems(getHostContext(), items, pop22Rv, type);
        } else {
            pop22Rv.setVisibility(View.VISIBLE);
            fillPopupItems(getHostContext(), items, pop22Rv, type);
        }
    }


    /**
     * Rebuilds the wrap layout from scratch with one cell per sub-type, then invisible filler
     * cells. A cell tap relabels the button picked by type with the chosen sub-type, puts the
     * default labels back on the other three category buttons, and then reloads with that sub-type
     * as the filter.
     */
    public void fillPopupItems(Context activity, final List<String> items, WarpLinearLayout wrap, String type) {
        // Clears the old cells first so opening another category does not stack its cells after
        // the previous ones.
        wrap.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (items != null && items.size() != 0) {
            for (int i = 0; i < items.size(); i++) {
                View content = inflater.inflate(R.layout.item_self_type_rv, wrap, false);

                TextView tv = (TextView) content.findViewById(R.id.item_tv);
                TextView item_num = (TextView) content.findViewById(R.id.item_num);
                RelativeLayout pop22_all = (RelativeLayout) content.findViewById(R.id.pop22_all);

                tv.setText(items.get(i));
                // The loop index is copied into a final local so each cell's listener keeps its
                // own position.
                final int position = i;
                pop22_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // type is the key chosen in onClick; for example speak relabels button 2
                        // and restores buttons 3, 4 and 5.
                        if ("speak".equals(type)) {

                            filterBtn2.setText(items.get(position));
                            filterBtn3.setText(R.string.hearing);
                            filterBtn4.setText(R.string.written);
                            filterBtn5.setText(R.string.read);

                        } else if ("hearing".equals(type)) {

                            filterBtn3.setText(items.get(position));
                            filterBtn2.setText(R.string.oral);
                            filterBtn4.setText(R.string.written);
                            filterBtn5.setText(R.string.read);

                        } else if ("writing".equals(type)) {

                            filterBtn4.setText(items.get(position));
                            filterBtn2.setText(R.string.oral);
                            filterBtn3.setText(R.string.hearing);
                            filterBtn5.setText(R.string.read);


                        } else if ("read".equals(type)) {

                            filterBtn5.setText(items.get(position));
                            filterBtn2.setText(R.string.oral);
                            filterBtn3.setText(R.string.hearing);
                            filterBtn4.setText(R.string.written);


                        }

                        // The page goes back to 1 and filterType is set before loadVideos, so the
                        // new filter starts from its first page.
                        loadMoreHelper.setPage(1);
                        filterType = items.get(position);
                        loadVideos();
                        pop22Rv.setVisibility(View.GONE);
                        // Clearing the flag makes the next showFilterPopup call show the popup
                        // again.
                        popupSuppressed = false;
                    }
                });

                wrap.addView(content);
            }

        }
        // Pad the last row to four cells with invisible placeholders
        if (items != null && items.size() % 4 != 0) {
            // With 6 items, 6 % 4 = 2, so 4 - 2 = 2 fillers give 8 cells; with 8 items the check
            // above fails and none are added.
            for (int i = 0; i < 4 - items.size() % 4; i++) {
                View content = inflater.inflate(R.layout.item_self_type_rv, wrap, false);

                TextView tv = (TextView) content.findViewById(R.id.item_tv);
                TextView item_num = (TextView) content.findViewById(R.id.item_num);
                RelativeLayout pop22_all = (RelativeLayout) content.findViewById(R.id.pop22_all);
                // Fillers are invisible rather than gone, so they still take up space and keep the
                // cells of the last row the same width.
                tv.setVisibility(View.INVISIBLE);
                item_num.setVisibility(View.INVISIBLE);
                // Filler taps reach an empty listener and change nothing.
                pop22_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                wrap.addView(content);
            }

        }
    }
}

/*
 * Plays public-class videos: the presenter loads the video list, plus one video's detail when an
 * "id" extra is given, and calls back into showVideoList and showVideoDetail. The list is
 * flattened into one RecyclerView under a live-stream banner header, and tapping an item loads
 * that video's detail, which sets up the player, the tag row and the buy area. A sticky scroll
 * layout switches the title bar between transparent and a back-to-top bar. targetId,
 * targetPosition and pendingScroll carry state from the list callback through the delayed jump to
 * the scroll listener.
 */
package com.client.ytkorean.module_experience.ui.experience.pubclass;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.ViewUtils;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.module_experience.event.ChangeOnlineEvent;
import com.client.ytkorean.module_experience.module.PublicVideoDetailBean;
import com.client.ytkorean.module_experience.module.VideoListInfoBean;
import com.client.ytkorean.module_experience.module.VideoTagBean;
import com.client.ytkorean.module_experience.ui.experience.adapter.TagVideoAdapter;
import com.client.ytkorean.module_experience.ui.experience.adapter.VideoListAdapter;
import com.client.ytkorean.module_experience.ui.web.MvpWebViewActivity;
import com.client.ytkorean.module_experience.utils.ShowFlowDialogUtils;
import com.client.ytkorean.module_experience.widgets.OnlineBannerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ytejapanese.client.module_experience.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/classes/public")
public class PublicClassActivity extends BaseActivity<PublicClassPresenter> implements PublicClassConstract.View {

    public RecyclerView rvPublic;
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    /**
     * Last sticky state reported by mStickyNestedScrollLayout; it lets the listener ignore repeats
     * of the same state.
     */
    public Boolean stickyState = false;
    public VideoListAdapter videoListAdapter;
    /**
     * Most recently loaded detail. It stays null until the first detail arrives, so the share and
     * buy handlers check it before use.
     */
    public PublicVideoDetailBean videoDetail;
    public ImageView gifVideoPlay;
    public NormalGSYVideoPlayer videoPlayer;
    public RecyclerView rvVideoTag;
    public TextView tvTitle;
    public FrameLayout llTitle;
    public ImageView ivShare;
    public View mTopView;
    public ImageView ivCancel;
    public TextView tvAdTitle;
    public TextView mCustomSlidingTabLayout;
    public ImageView ivAd;
    public TextView tvInfoShare;
    public TextView tvInfoBuy;
    public TextView tvInfoAsk;
    public TextView tvInfoLine;
    /**
     * Set when a target row was off screen; the next onScrolled call consumes it to align that row
     * to the top.
     */
    public boolean pendingScroll;
    /**
     * Adapter position of the row scrollToPosition is moving to; it already includes the header
     * offset.
     */
    public int targetPosition;
    public TextView tvVideoTitle;
    /**
     * Video id from the "id" extra, or -1 when absent. setupVideoList resets it to -1 after the
     * first jump so later list loads don't jump again.
     */
    public int targetId;
    public RelativeLayout rlTitle;
    public OnlineBannerView onlineBannerView;
    public TextView tvBuyTag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_class_new;
    }

    @Override
    public void initData() {
        // Both requests are asynchronous, so detail and list may arrive in either order; the list
        // callback looks up targetId independently of the detail.
        targetId = getIntent().getIntExtra("id", -1);
        if (targetId != -1) {
            mPresenter.loadVideoDetail(targetId);
        }
        mPresenter.loadVideoList();
    }

    @Override
    public void initView() {
        // The first-open flag is cleared right after posting, so the "openClass" event is sent
        // once per install state.
        if (DataPreferences.getInstance().isFirstOpenClass()) {
            EventBus.getDefault().post(new SaveUserOperationEvent("openClass"));
            DataPreferences.getInstance().setFirstOpenClass(false);
        }
        StatusBarUtil.setImmersionMode(getActivity());
        int type = getIntent().getIntExtra("type", 0);

        rvPublic.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivCancel.setOnClickListener(v -> finish());
        // Share only proceeds when a detail with a non-empty share URL has loaded; otherwise the
        // tap only records the tracking event.
        ivShare.setOnClickListener(v -> {
                    trackEvent("Classroom_Home_Public_share");
                    if (videoDetail != null && videoDetail.getData() != null && !TextUtils.isEmpty(videoDetail.getData().getShareUrl())) {
                        ShowPopWinowUtil.showShareLink(getActivity(), videoDetail.getData().getShareUrl(), "我正在参加示例学堂的免费公开课，满满全是干货！", "三分钟开口说韩语，快来参加趣味小讲堂吧~", R.mipmap.ic_launcher_share);
                    }
                }
        );
        tvInfoShare.setOnClickListener(v -> {
            trackEvent("Classroom_Home_Public_share");
            if (videoDetail != null && videoDetail.getData() != null && !TextUtils.isEmpty(videoDetail.getData().getShareUrl())) {
                ShowPopWinowUtil.showShareLink(getActivity(), videoDetail.getData().getShareUrl(), "我正在参加示例学堂的免费公开课，满满全是干货！", "三分钟开口说韩语，快来参加趣味小讲堂吧~", R.mipmap.ic_launcher_share);
            }
        });
        tvInfoBuy.setOnClickListener(v -> {
            trackEvent("Classroom_Home_Public_pay");
            if (videoDetail != null && videoDetail.getData() != null) {
                MvpWebViewActivity.start(getActivity(), videoDetail.getData().getBuyUrl(), "",
                        false, false, "", "");
            }

        });
        tvInfoAsk.setOnClickListener(v -> {
            trackEvent("Classroom_Home_Public_Advisory");
            openConsult();
        });
        // While sticky, the title shows a back-to-top label, so tapping it returns to the top;
        // when not sticky the text is empty.
        tvTitle.setOnClickListener(v -> mStickyNestedScrollLayout.scrollToTop());

        ImageLoader.getInstance().loadImage(gifVideoPlay, "http://cdn.example/image/activity/20200518/b70e0685c9b649dd8617d23610514ccf.gif");

        new NormalVideoInitHelper().configureNormalPlayer(videoPlayer, getActivity());

        rvPublic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Second half of scrollToPosition's off-screen case: once scrollToPosition has
                // brought the target into view, its child index is target minus first visible. For
                // example, first visible 8 and target 10 give child 2, whose top offset is
                // smooth-scrolled away so the row sits at the top.
                if (pendingScroll) {
                    pendingScroll = false;
                    RecyclerView.LayoutManager layoutManager = rvPublic.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        int top = targetPosition - firstVisibleItemPosition;
                        // Guards against the target still not being laid out, in which case the
                        // flag is already cleared and no correction happens.
                        if (top >= 0 && top < recyclerView.getChildCount()) {
                            int top1 = recyclerView.getChildAt(top).getTop();
                            recyclerView.smoothScrollBy(0, top1);
                        }
                    }
                }
            }
        });
    }

    /**
     * Re-renders the shared banner whenever a ChangeOnlineEvent is received, such as the one
     * onReserveSuccess posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeOnlineStatus(ChangeOnlineEvent event) {
        getBannerView();
    }

    /**
     * Creates the banner once and reuses it, so the same view stays attached as the list header.
     * Live status 0 maps to banner mode 1, status 1 to mode 2, and any other value to mode 0.
     */
    public final View getBannerView() {
        if (onlineBannerView == null) {
            onlineBannerView = new OnlineBannerView(getActivity());
        }
        if (getLiveStatus() == 0) {
            onlineBannerView.showBanner(1, bannerClickListener);
        } else if (getLiveStatus() == 1) {
            onlineBannerView.showBanner(2, bannerClickListener);
        } else {
            onlineBannerView.showBanner(0, bannerClickListener);
        }
        return onlineBannerView;
    }

    public OnlineBannerView.OnClickListen bannerClickListener = v -> {
        // The rl_all area opens the live room page in a web view; every other clickable part of
        // the banner reserves the live session, but only after checkLogin passes.
        if (v.getId() == R.id.rl_all) {
            trackEventWithValue("Classroom_Home_tag_index", "直播状态");
            if (TextUtils.isEmpty(getLiveUrl())) {
                showToast("未获得直播间地址");
            }
            Bundle bundle = new Bundle();
            bundle.putString("webUrl", getLiveUrl());
            bundle.putString("webTitle", getLiveTitle());
            bundle.putBoolean("showTitle", true);
            bundle.putBoolean("showShareBtn", true);
            launchActivity(MvpWebViewActivity.class, bundle);
        } else {
            trackEvent("Classroom_Home_reserve");
            if (BaseApplication.checkLogin(getActivity())) {
                mPresenter.reserveLive();
            }
        }
    };

    /**
     * Three cases, all in adapter positions. If the target is at or above the first visible row,
     * the list jumps by position index. If it lies within the visible rows, its child's top is
     * scrolled by directly, e.g. first 2 and target 5 use child 3. If it lies below, the list
     * scrolls until the target is in view, and pendingScroll lets onScrolled finish the alignment.
     */
    public void scrollToPosition(int position) {
        targetPosition = position;
        RecyclerView.LayoutManager layoutManager = rvPublic.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            if (position <= firstVisibleItemPosition) {
                rvPublic.scrollToPosition(position + lastVisibleItemPosition + 1);
            } else if (position <= lastVisibleItemPosition) {
                int top = position - firstVisibleItemPosition;
                int top1 = rvPublic.getChildAt(top).getTop();
                rvPublic.scrollBy(0, top1);
            } else {
                rvPublic.scrollToPosition(targetPosition);
                pendingScroll = true;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A full-screen player consumes the first back press to leave full screen; only a later
        // press closes the screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }


    /**
     * Rebuilds the horizontal tag row with a new adapter each time a detail loads.
     */
    public final void setupTagList(List<VideoTagBean> tagList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvVideoTag.setLayoutManager(linearLayoutManager);
        TagVideoAdapter tagVideoAdapter = new TagVideoAdapter(tagList);
        rvVideoTag.setAdapter(tagVideoAdapter);
    }

    public final void setupVideoList(List<VideoListInfoBean.DataBean.VideoViewListBean> listBeans) {
        videoListAdapter = new VideoListAdapter(listBeans);
        rvPublic.setAdapter(videoListAdapter);
        // The banner header sits at adapter position 0, so data index i corresponds to adapter
        // position i + 1 in the selection and scroll calls below.
        videoListAdapter.addHeaderView(getBannerView());
        // The listener returns null as its required return value, both on the early exit and at
        // the end.
        mStickyNestedScrollLayout.setOnStickyChangeListener(state -> {
            if (stickyState == state) {
                return null;
            }
            stickyState = state;
            // Sticky state gives the title bar a solid background and matching status bar;
            // non-sticky makes both transparent so the header beneath shows through.
            llTitle.setBackgroundColor(state ? getResources().getColor(R.color.public_title_bar_bg) : Color.parseColor("#00000000"));
            if (state) {
                StatusBarUtil.setMode(this, false, getResources().getColor(R.color.public_title_bar_bg));
                tvTitle.setText("回到顶部");
                Drawable drawable = getResources().getDrawable(R.drawable.ic_top_0310);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvTitle.setCompoundDrawables(drawable, null, null, null);
            } else {
                StatusBarUtil.setMode(this, false, getResources().getColor(R.color.transparent));
                tvTitle.setText("");
                tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
            return null;
        });
        // Marks the tapped row as selected, using the header offset, and loads its detail; the
        // list itself is not reloaded.
        videoListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            videoListAdapter.setSelectedPosition(position + 1);
            mPresenter.loadVideoDetail(listBeans.get(position).getId());
        });
        if (targetId != -1) {
            for (int i = 0; i < listBeans.size(); i++) {
                if (targetId == listBeans.get(i).getId()) {
                    int j = i;
                    // The jump runs 300 ms later on tvTitle's handler. Index 0 is only selected,
                    // not scrolled, because it is the first row after the banner.
                    tvTitle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoListAdapter.setSelectedPosition(j + 1);
                            if (j != 0) {
                                scrollToPosition(j + 1);
                            }
                            targetId = -1;
                        }
                    }, 300);
                    // Only the first list entry with a matching id is used.
                    break;
                }
            }
        }
    }

    @Override
    public PublicClassPresenter createPresenter() {
        return new PublicClassPresenter(this);
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showVideoDetail(PublicVideoDetailBean videoDetailBean) {
        videoDetail = videoDetailBean;
        if (tvVideoTitle != null) {
            tvVideoTitle.setText(videoDetail.getData().getTitle());
        }
        // Tags come as one comma-separated string, and the last one is flagged. A string made only
        // of commas, such as ",", splits to nothing, so a single blank tag is added instead.
        if (!TextUtils.isEmpty(videoDetail.getData().getTags())) {
            List<String> tags = Arrays.asList(videoDetail.getData().getTags().split(","));
            List<VideoTagBean> list = new ArrayList<>();
            for (int i = 0; i < tags.size(); i++) {
                VideoTagBean videoTagBean = new VideoTagBean(tags.get(i));
                if (i == tags.size() - 1) {
                    videoTagBean.setLast(true);
                }
                list.add(videoTagBean);
            }
            if (list.size() == 0) {
                list.add(new VideoTagBean(""));
            }
            setupTagList(list);
        }

        // A detail without a video URL leaves the player, cover and scroll position unchanged.
        if (videoDetailBean.getData().getVideoUrl() != null) {
            videoPlayer.setUp(videoDetailBean.getData().getVideoUrl(), true, "");
            ImageView coverImage = new ImageView(getActivity());
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // With no cover URL, the thumbnail is requested from a URL built from the video URL
            // with a frame query appended.
            ImageLoader.getInstance().loadImage(coverImage, TextUtils.isEmpty(videoDetailBean.getData().getCoverUrl()) ? videoDetailBean.getData().getVideoUrl() + "?vframe/jpg/offset/1" : videoDetailBean.getData().getCoverUrl());
            videoPlayer.setThumbImageView(coverImage);
            // 自动播放
            videoPlayer.startPlayLogic();
            trackEventWithValue("VideoPlay", videoDetailBean.getData().getTitle());
            videoPlayer.setAdInfo(videoDetailBean.getData().getAdImage(), videoDetailBean.getData().getAdContent(), videoDetailBean.getData().getBuyUrl());
            // Scrolls back to the top so the newly started player is in view, including when the
            // detail came from a tap deep in the list.
            mStickyNestedScrollLayout.scrollToTop();
        }
        // Both an ad title and a buy URL are needed to show the buy area. Without it, the top
        // spacer shrinks to 25dp and the divider line to 75dp, compared with 65dp and 105dp when
        // it is shown; both spacer heights also add the title bar's height.
        if (TextUtils.isEmpty(videoDetailBean.getData().getAdTitle()) || TextUtils.isEmpty(videoDetailBean.getData().getBuyUrl())) {
            tvBuyTag.setVisibility(View.GONE);
            tvAdTitle.setVisibility(View.GONE);
            tvInfoBuy.setVisibility(View.GONE);
            mTopView.getLayoutParams().height = DensityUtil.dip2px(getActivity(), 25) + ViewUtils.getViewHeight(rlTitle);
            tvInfoLine.getLayoutParams().height = DensityUtil.dip2px(getActivity(), 75);
        } else {
            tvBuyTag.setVisibility(View.VISIBLE);
            tvAdTitle.setVisibility(View.VISIBLE);
            tvInfoBuy.setVisibility(View.VISIBLE);
            if (tvAdTitle != null) {
                tvAdTitle.setText(videoDetailBean.getData().getAdTitle());
            }
            mTopView.getLayoutParams().height = DensityUtil.dip2px(getActivity(), 65) + ViewUtils.getViewHeight(rlTitle);
            tvInfoLine.getLayoutParams().height = DensityUtil.dip2px(getActivity(), 105);
        }
    }

    @Override
    public void onReserveSuccess(BaseDataT baseData) {
        // After the reserved flag is set, the posted event makes changeOnlineStatus redraw the
        // banner from the new state.
        setLiveReserved(true);
        ShowFlowDialogUtils.showFlowDialog(getActivity(), false, "");
        EventBus.getDefault().post(new ChangeOnlineEvent());
    }

    @Override
    public void showVideoList(VideoListInfoBean videoList) {
        List<VideoListInfoBean.DataBean.VideoViewListBean> list = new ArrayList<>();
        for (int i = 0; i < videoList.getData().size(); i++) {
            // The inner loop sets the flag on element 0 of each group every time, so each group's
            // first video ends up marked first. The loop doesn't run for an empty group, so get(0)
            // is never reached then.
            for (int j = 0; j < videoList.getData().get(i).getVideoViewList().size(); j++) {
                videoList.getData().get(i).getVideoViewList().get(0).setFirst(true);
            }
            // Groups are concatenated in server order into the single flat list the adapter shows.
            list.addAll(videoList.getData().get(i).getVideoViewList());
        }
        setupVideoList(list);
    }
}

/*
 * Shows one supervised class: a header video with ad info, an ad image with buy, consult and share
 * actions, and a two-page pager holding a schedule page and a service page. initView wires the
 * click handlers, configures the player and the sticky-scroll listener that restyles the title
 * bar, then calls initTabAndPager, which creates both fragments and asks the presenter to load the
 * class whose id came in the intent. The presenter answers through showClassData, which keeps the
 * bean for the click handlers and hands its data to both fragments. Pause, resume, destroy and
 * back presses are forwarded to the global video manager.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.ViewUtils;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.module_experience.module.SuperviseClassBean;
import com.client.ytkorean.module_experience.module.TabEntity;
import com.client.ytkorean.module_experience.ui.web.MvpWebViewActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ytejapanese.client.module_experience.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class SuperviseActivity extends BaseActivity<SupervisePresenter> implements SuperviseConstract.View {

    public RelativeLayout rlTitle;
    public NormalGSYVideoPlayer videoPlayer;
    public CommonTabLayout mCustomSlidingTabLayout;
    public ViewPager mViewPager;
    /**
     * Set by showClassData and null until then, so the share, buy and ad click handlers check it
     * and its data before use.
     */
    public SuperviseClassBean classBean;
    public ImageView ivAd;
    public FrameLayout llTitle;
    public ImageView ivCancel;
    public TextView tvSelfBuy;
    public ImageView ivSelfAd;
    public TextView tvSelfAsk;
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    public SuperviseServiceFragment serviceFragment;
    public SuperviseTabFragment tabFragment;
    public TextView tvTitle;
    public View mTopView;
    /**
     * Last sticky state applied to the title bar; the sticky listener compares against it so the
     * bar is only restyled when the state flips.
     */
    public Boolean isSticky = false;
    public String[] tabTitles = {"课表", "服务"};
    /**
     * Filled from tabTitles in initTabAndPager, one entry per title, in the same order as the
     * pager's fragments, so tab index i and page index i match.
     */
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    public FrameLayout rlMenu;
    public ImageView ivShare;

    @Override
    public int getLayoutId() {
        return R.layout.activity_supervise;
    }

    @Override
    public void initView() {
        // The event is posted only on the first open: the flag is cleared right after, so later
        // launches skip it.
        if (DataPreferences.getInstance().isFirstOpenClass()) {
            EventBus.getDefault().post(new SaveUserOperationEvent("openClass"));
            DataPreferences.getInstance().setFirstOpenClass(false);
        }
        StatusBarUtil.setImmersionMode(getActivity());
        ivCancel.setOnClickListener(v -> finish());
        ivShare.setOnClickListener(v -> {
            trackEvent("Classroom_Home_Duxueke_banner", "分享");
            // Sharing needs a non-empty share URL; without data or URL the tap is only tracked.
            if (classBean != null && classBean.getData() != null && !TextUtils.isEmpty(classBean.getData().getShareUrl())) {
                ShowPopWinowUtil.showShareLink(getActivity(), classBean.getData().getShareUrl(), "发现一节韩语课，口语流利说起来！",
                        "不要放弃这份梦想！", R.mipmap.ic_launcher_share);
            }
        });
        tvSelfBuy.setOnClickListener(v -> {
            trackEvent("Classroom_Home_Duxueke_banner", "购买按钮");
            if (classBean != null && classBean.getData() != null) {
                MvpWebViewActivity.start(getActivity(), classBean.getData().getBuyUrl(), "", false, false, "", "");
            }
        });
        ivSelfAd.setOnClickListener(v -> {
            trackEvent("Classroom_Home_Duxueke_banner", "广告图点击");
            if (classBean != null && classBean.getData() != null) {
                MvpWebViewActivity.start(getActivity(), classBean.getData().getBuyUrl(), "", false, false, "", "");
            }
        });
        tvSelfAsk.setOnClickListener(v -> {
            trackEvent("Classroom_Home_Duxueke_banner", "咨询");
            openConsult();
        });
        tvTitle.setOnClickListener(v -> {
            mStickyNestedScrollLayout.scrollToTop();
        });
        new NormalVideoInitHelper().configureNormalPlayer(videoPlayer, getActivity());
        mStickyNestedScrollLayout.setOnStickyChangeListener(isSticky -> {
            // Returning early when the value matches the stored one means the status bar, text and
            // drawable are only reset when the state actually changes.
            if (this.isSticky == isSticky) {
                return null;
            }
            this.isSticky = isSticky;
            // Sticky gives a solid title-bar colour with a label and icon, which turns tvTitle's
            // click into a useful scrollToTop; not sticky gives a fully transparent bar with empty
            // text.
            llTitle.setBackgroundColor(isSticky ? getResources().getColor(R.color.public_title_bar_bg) : Color.parseColor("#00000000"));
            if (isSticky) {
                StatusBarUtil.setMode(this, false, getResources().getColor(R.color.public_title_bar_bg));
                tvTitle.setText("回到顶部");
                Drawable rightDrawable = getResources().getDrawable(R.drawable.ic_top_0310);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; the drawable goes in the left slot.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                tvTitle.setCompoundDrawables(rightDrawable, null, null, null);
            } else {
                StatusBarUtil.setMode(this, false, getResources().getColor(R.color.transparent));
                tvTitle.setText("");
                tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }

            return null;
        });
        // Runs last so all listeners and the player are ready before initTabAndPager triggers the
        // presenter load.
        initTabAndPager();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showClassData(SuperviseClassBean superviseClassBean) {
        this.classBean = superviseClassBean;
        if (superviseClassBean.getData().getVideoUrl() != null) {
            videoPlayer.setUp(superviseClassBean.getData().getVideoUrl(), true, "");
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The thumbnail is the video URL with a fixed query suffix appended, loaded into a
            // centre-cropped image view.
            ImageLoader.getInstance().loadImage(imageView, superviseClassBean.getData().getVideoUrl() + "?vframe/jpg/offset/1");
            videoPlayer.setThumbImageView(imageView);
            videoPlayer.startPlayLogic();
            trackEvent("VideoPlay", superviseClassBean.getData().getVideoUrl());
            videoPlayer.setAdInfo(superviseClassBean.getData().getVideoAdImage(), superviseClassBean.getData().getVideoAdTitle(), superviseClassBean.getData().getBuyUrl());
            // The top spacer is resized to the title bar's height plus 30 dp, converted to pixels
            // by dip2px.
            mTopView.getLayoutParams().height = DensityUtil.dip2px(getActivity(), 30) + ViewUtils.getViewHeight(rlTitle);
        }
        if (!TextUtils.isEmpty(superviseClassBean.getData().getAdImage())) {
            ImageLoader.getInstance().loadImage(ivSelfAd, superviseClassBean.getData().getAdImage());
        }
        tabFragment.setData(superviseClassBean.getData());
        serviceFragment.setData(superviseClassBean.getData());
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Builds the two tabs and pages in tabTitles order, links tab layout and pager in both
     * directions, then requests the class data.
     */
    public final void initTabAndPager() {
        ArrayList< MvpBaseFragment > fragments = new ArrayList <>();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i]));
        }
        tabFragment =  SuperviseTabFragment.newInstance();
        serviceFragment = SuperviseServiceFragment.newInstance();
        fragments.add(tabFragment);
        fragments.add(serviceFragment);
        ArrayList<String> titleList = new ArrayList <>(Arrays.asList(tabTitles));
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        mViewPager.setAdapter(adapter);

        // Tab taps move the pager and page swipes move the tab indicator, so neither side drifts
        // from the other.
        mCustomSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int i) {

            }

            @Override
            public void onTabSelect(int i) {
                mViewPager.setCurrentItem(i);
            }
        });
        mCustomSlidingTabLayout.setTabData(tabEntities);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mCustomSlidingTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The class to load comes from the launching intent's int extra "id"; when it is absent
        // the default -1 skips the request and both pages stay empty.
        int superviseType = getIntent().getIntExtra("id", -1);
        if (superviseType != -1) {
            mPresenter.loadSuperviseClass(superviseType);
        }
    }

    @Override
    public void onBackPressed() {
        // When the video manager reports it handled the back press by leaving full-screen
        // playback, the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player once the activity is destroyed; onPause and onResume below
        // likewise forward the lifecycle to the video manager.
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

    @Override
    public SupervisePresenter createPresenter() {
        return new SupervisePresenter(this);
    }

}

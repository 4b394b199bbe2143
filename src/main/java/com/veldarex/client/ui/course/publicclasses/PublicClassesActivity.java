/*
 * Plays a public-class video at the top of the screen and lists more classes below, which are
 * fetched page by page. initView sets up the player and the list, then loadData asks the presenter
 * for a page. The presenter answers through showCourseList or showLoadError, and both hand the
 * result to the load-more helper. selectedVideo holds the video now in the player, and the share
 * button reads it.
 */
package com.veldarex.client.ui.course.publicclasses;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.module.course.CourseListData;
import com.veldarex.client.utils.ShowDialogUtils;
import com.veldarex.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;
import java.util.List;

public class PublicClassesActivity extends BaseActivity<PublicClassesPresenter> implements PublicClassesConstract.View {
    public TextView tvHeadback;
    public TextView tvTitle;
    public ImageView ivLeft;
    public ImageView ivRight;
    public LinearLayout headAll;
    public TextView tvVideoTitle;
    public TextView tvVideoTeacher;
    public RecyclerView rvVideoList;
    public NormalGSYVideoPlayer mGSYVideoPlayer;
    public ImageView ivStudy;
    public LoadMoreHelp loadMoreHelper;
    public CourseListAdapter adapter;
    /**
     * Video now in the player. It is null until one arrives through the intent or a row tap, and
     * while it is null the share button does nothing.
     */
    public CourseListData.DataBean.ListBean selectedVideo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publicclasses;
    }

    @Override
    public void loadData() {
        // Relies on loadMoreHelper, which initView creates, so initView has to run before this.
        requestCourseList();
    }

    @Override
    public void initView() {
        loadMoreHelper = new LoadMoreHelp();
        tvTitle.setText("公开课");
        ivRight.setImageResource(R.drawable.share_grey20180810);
        ivRight.setVisibility(View.VISIBLE);
        new NormalVideoInitHelper().configureNormalPlayer(mGSYVideoPlayer, this);
        // The launching intent must carry extras. A null "videoData" leaves the player empty until
        // a row is tapped.
        selectedVideo = (CourseListData.DataBean.ListBean) getIntent().getExtras().getSerializable("videoData");
        if (selectedVideo != null)
            playVideo(selectedVideo);

        mGSYVideoPlayer.setListener(isFullScreen -> {//判断播放器状态
            if (isFullScreen) {
                ivRight.setVisibility(View.GONE);
            } else {
                ivRight.setVisibility(View.VISIBLE);
            }
        });
        setupRecyclerView();
    }

    /**
     * Opens the booking dialog with the given consultant WeChat ID, and the phrase 最佳学习计划 in the
     * prompt is recoloured to #ffff33. An empty ID still opens the dialog, with nothing after the
     * label.
     */
    public final void showBookingDialog(String weixinNum) {
        ShowDialogUtils.showCommonDialog(PublicClassesActivity.this,
                "预约课程",
                SpannableStringBuilder.valueOf(SpannableUtil.changeTextColor(Color.parseColor("#ffff33"),
                        "咨询课程顾问老师\n了解最佳学习计划", "最佳学习计划")),
                "备考顾问微信号：" + weixinNum,
                "1.打开微信选择“+”菜单中“添加好友”\n2.粘贴微信号即可搜索并添加顾问",
                R.drawable.intro_0325, weixinNum);
    }

    @Override
    public void showCourseList(CourseListData data) {
        // If the response has no data or no list, nothing reaches the helper and the list stays as
        // it was.
        if (data.getData() != null && data.getData().getList() != null) {
            List<CourseListData.DataBean.ListBean> items = data.getData().getList();
            // Passes the item count and two callbacks to the helper, which picks one to run. The
            // first replaces the adapter's rows and the second appends these items.
            loadMoreHelper.onDataLoaded(items.size(),
                    () -> {
                        adapter.setNewData(data.getData().getList());
                        return null;
                    }, () -> {
                        adapter.addData(items);
                        return null;
                    });
        }
    }

    @Override
    public void showLoadError(String msg) {
        showToast(msg);
        loadMoreHelper.onLoadFailed();
    }

    public final void requestCourseList() {
        // Page number and size come from the helper, so the first call and each later call request
        // whichever page it is tracking.
        presenter.loadCourseList(loadMoreHelper.getPage(), loadMoreHelper.getPageSize());
    }

    public final void setupRecyclerView() {
        adapter = new CourseListAdapter(new ArrayList<>());
        rvVideoList.setLayoutManager(new LinearLayoutManager(this));
        rvVideoList.setAdapter(adapter);
        // The helper calls back here when it wants the next page.
        loadMoreHelper.bindLoadMore(rvVideoList, adapter, () -> {
            requestCourseList();
            return null;
        });
        // Only taps on a row's layout_item view switch videos. The lambda's adapter parameter
        // shadows the field, so this.adapter is used to read the activity's adapter.
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            if (view.getId() == R.id.layout_item) {
                MobclickAgent.onEvent(this, "publicclass_module");

                selectedVideo = (CourseListData.DataBean.ListBean) this.adapter.getData().get(position);
                playVideo(selectedVideo);
            }
        });
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player when the screen is destroyed, so playback does not outlive it.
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // Without a loaded video there is no id for the share link, so the tap is ignored.
                if (selectedVideo == null) {
                    break;
                }
                MobclickAgent.onEvent(this, "publicclass_share");
                // The shared link is the base URL's videoClass page, with the selected video's id
                // as its id parameter.
                if (BaseApplication.shareFlag) {
                    ShowPopWinowUtil.showShareLink(this,
                            BaseHttpUrl.BaseURL.baseUrl + "appPage/videoClass/videoClass.html?id=" + selectedVideo.getId(),
                            "我在示例学堂APP里发现一节好课~",
                            "强烈建议你一起来听一听~",
                            R.mipmap.ic_launcher);
                } else {
                    ShowPopWinowUtil.showShareLink(this,
                            BaseHttpUrl.BaseURL.baseUrl + "appPage/videoClass/videoClass.html?id=" + selectedVideo.getId(),
                            "我在示例学堂APP里发现一节好课~",
                            "强烈建议你一起来听一听~",
                            R.mipmap.ic_launcher);
                }
                break;
            case R.id.iv_study:
                // The consultant WeChat ID comes from the winType6 window config. If that config
                // is missing, an empty string is passed on.
                AppConfig.DataBean.AllWindowData allWindowConfig = AppConfigUtils.getAllWindowByType("winType6");
                String weixin = allWindowConfig == null ? "" : allWindowConfig.getWinWeixin();
                showBookingDialog(weixin);
                break;
        }
    }

    @Override
    public PublicClassesPresenter createPresenter() {
        return new PublicClassesPresenter(this);
    }

    public final void playVideo(CourseListData.DataBean.ListBean listBean) {
        mGSYVideoPlayer.setUp(listBean.getVideoUrl(), true, "");
        // A new ImageView for each video serves as the cover thumbnail, cropped to fill the player
        // before playback.
        ImageView coverView = new ImageView(this);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().loadImage(coverView, listBean.getCoverUrl());
        mGSYVideoPlayer.setThumbImageView(coverView);
        // Appending "" turns a null title or author into the text "null" instead of throwing.
        tvVideoTitle.setText(listBean.getTitle() + "");
        tvVideoTeacher.setText(listBean.getAuthor() + "");
        // Playback starts by itself only on Wi-Fi. On other networks the cover stays until the
        // user presses play.
        if (NetWorkUtil.isWifiConnected(this)) {
            mGSYVideoPlayer.startPlayLogic();
        }
    }
}

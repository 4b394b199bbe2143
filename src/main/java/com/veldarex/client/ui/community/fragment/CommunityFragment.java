/*
 * Builds the community tab from fragment_community and drives it through CommunityPresenter.
 * initView wires the views, the two list fragments and the pull-to-refresh, then schedules a first
 * refresh. refresh reloads the page on screen plus the topics and, for a logged-in user, the
 * clock-in days and message count; the presenter answers through the on... callbacks. A video post
 * arrives as an UploadVideoEvent on the main thread, is uploaded through QiNiuUploadManage, and on
 * success is published through the presenter. The static uploading flag spans both the upload and
 * the publish.
 */
package com.veldarex.client.ui.community.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.QiNiuUploadManage;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.event.PushDynamicsSuccessEvent;
import com.veldarex.client.event.UploadVideoEvent;
import com.veldarex.client.module.community.ClockData;
import com.veldarex.client.module.community.CommunityBean;
import com.veldarex.client.module.community.CommunityTopicBean;
import com.veldarex.client.module.user.UserMessageCountBean;
import com.veldarex.client.ui.community.activity.CommunityDynamicPublishActivity;
import com.veldarex.client.ui.community.activity.DynamicSearchListActivity;
import com.veldarex.client.ui.community.activity.TopicDetailActivity;
import com.veldarex.client.ui.community.adapter.CommunityTopicAdapter;
import com.veldarex.client.ui.community.contract.CommunityContract;
import com.veldarex.client.ui.community.presenter.CommunityPresenter;
import com.veldarex.client.utils.QiNiuUtil;
import com.veldarex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The community tab: the feed in two lists (all posts, and posts of the users followed) under one
 * pull-to-refresh, the hot topics, the clock-in days and unread messages, the search entry and
 * the publish button. A post with a video is uploaded and published from here (UploadVideoEvent);
 * while that runs, uploading is set.
 */
public class CommunityFragment extends BaseFragment<CommunityPresenter> implements CommunityContract.View {

    /**
     * Static, so the flag is shared by every instance and survives the fragment being recreated.
     * It is set when an upload starts and cleared by an upload error, by a missing presenter at
     * finish, by a publish success or by a publish failure.
     */
    public static boolean uploading;

    public PtrClassicFrameLayout ptrLayout;
    public CustomSlidingTabLayout tabLayout;
    public CustomViewPager viewPager;
    public RecyclerView rvTopic;
    public TextView tvClock;
    public TextView tvMessageCount;
    public CommunityTopicAdapter topicAdapter;
    /**
     * Order matters: index i is page i of viewPager, and both refresh and the pull check look up
     * the current list by viewPager.getCurrentItem().
     */
    public List<CommunityListFragment> fragments = new ArrayList<>();

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void initView(View view) {
        ptrLayout = view.findViewById(R.id.mPtrClassicFrameLayout);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.vp_bottom);
        rvTopic = view.findViewById(R.id.rv_topic);
        tvClock = view.findViewById(R.id.tv_clock);
        tvMessageCount = view.findViewById(R.id.tv_message_count);
        view.findViewById(R.id.bt_search).setOnClickListener(v -> startActivity(DynamicSearchListActivity.class));
        view.findViewById(R.id.bt_publish).setOnClickListener(v -> {
            // While an upload runs, a toast is shown instead of opening the publisher, so a second
            // post cannot start. Otherwise only a true result from checkLoginOrRedirect opens it.
            if (uploading) {
                showToast(getString(R.string.community_publish_toast_7));
            } else if (MyApplication.checkLoginOrRedirect(getContext())) {
                startActivity(CommunityDynamicPublishActivity.class);
            }
        });

        topicAdapter = new CommunityTopicAdapter(new ArrayList<>(), R.layout.item_community_topic_2);
        rvTopic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvTopic.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener((adapter, v, position) -> {
            CommunityTopicBean topic = topicAdapter.getItem(position);
            // getItem may return null; a null topic opens nothing.
            if (topic != null) {
                TopicDetailActivity.start(getContext(), topic.getId());
            }
        });

        // list type 2 is every post, 3 the posts of the users followed
        fragments.add(CommunityListFragment.newInstanceByType(2));
        fragments.add(CommunityListFragment.newInstanceByType(3));
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.community_tab_recommend));
        titles.add(getString(R.string.community_tab_follow));
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments, titles));
        // A limit equal to the page count keeps both list fragments alive, so switching tabs drops
        // neither list's views.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setPagingEnabled(true);
        tabLayout.setViewPager(viewPager);

        // The custom header is both the view drawn and a UI handler, so it receives the
        // pull-progress and refresh-state callbacks.
        MyCustomHeader header = new MyCustomHeader(getContext());
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler(header);
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start a refresh only when the current page's list is at its top.
                // Before that list has its view (rv_community null), the pull is always allowed.
                CommunityListFragment current = fragments.get(viewPager.getCurrentItem());
                return current.rv_community == null
                        || PtrDefaultHandler.checkContentCanBePulledDown(frame, current.rv_community, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        // The first refresh is posted to run 100 ms later instead of inside initView, so the views
        // set up above are in place when autoRefresh shows the header.
        ptrLayout.postDelayed(this::autoRefreshPtr, 100);
    }

    public PtrClassicFrameLayout getPtrLayout() {
        return ptrLayout;
    }

    public void autoRefreshPtr() {
        // Guards against a call before initView has set the layout.
        if (ptrLayout != null) {
            ptrLayout.autoRefresh();
        }
    }

    /**
     * Reloads the list shown from its first page, and the topics, clock-in and messages.
     */
    public final void refresh() {
        // Only the page on screen is reloaded; the other list keeps its data until it is refreshed
        // itself.
        CommunityListFragment current = fragments.get(viewPager.getCurrentItem());
        if (current.getLoadMoreHelper() != null) {
            // The helper is given loadDataList as its reload step; the lambda returns null only
            // because the callback type expects a return value.
            current.getLoadMoreHelper().refresh(() -> {
                current.loadDataList();
                return null;
            });
        } else {
            // With no helper yet, nothing would end the pull, so the header is closed here.
            ptrLayout.refreshComplete();
        }
        // Topics load for everyone. Clock-in data and the message count load only for a logged-in
        // user, so for a guest those views keep whatever text they had.
        if (presenter != null) {
            presenter.loadTopicList();
            if (MyApplication.isLogin()) {
                presenter.loadClockData();
                presenter.loadMessageCount(1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadVideo(UploadVideoEvent event) {
        // Set before the upload begins, so the publish button blocks at once while the file is
        // still being sent.
        uploading = true;
        // The object key carries the current time in milliseconds (a time of 1234 gives
        // "video1234.mp4"), so two uploads get different names.
        QiNiuUploadManage.upload(event.getPath(), QiNiuUtil.getUpToken(), "video" + System.currentTimeMillis() + ".mp4",
                new QiNiuUploadManage.UploadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(String error) {
                        uploading = false;
                        showToast(error);
                    }

                    @Override
                    public void onFinish(String url) {
                        // If the presenter is already gone, the post cannot be published, so the
                        // flag is cleared to unblock the publish button.
                        if (presenter == null) {
                            uploading = false;
                            return;
                        }
                        // The uploaded file's URL is published with the event's text, topic, flag,
                        // and the video's width, height and duration. uploading stays set until
                        // onVideoPostPublished or onPublishFailed runs.
                        presenter.publishVideoPost(event.getContent(), event.getTopicId(), event.getIsQW(), url,
                                event.getVideoBean().getWidth(), event.getVideoBean().getHeight(), event.getVideoBean().getDuration());
                    }
                });
    }

    /**
     * The video post was published: the lists put it first.
     */
    @Override
    public void onVideoPostPublished(CommunityBean msg) {
        uploading = false;
        // Posting on the default bus hands the new post to every subscriber of
        // PushDynamicsSuccessEvent.
        EventBus.getDefault().post(new PushDynamicsSuccessEvent(msg));
    }

    @Override
    public void onPublishFailed(String msg) {
        uploading = false;
        showToast(msg);
    }

    @Override
    public void onClockData(ClockData msg) {
        // With no data, the clock text is left as it was.
        if (msg.getData() != null) {
            tvClock.setText(getString(R.string.clock_tip_1, msg.getData().getClockDayNum()));
        }
    }

    @Override
    public void onClockDataFailed(String msg) {
        // A failure clears the clock text rather than leaving an old count.
        tvClock.setText("");
    }

    @Override
    public void onMessageCount(UserMessageCountBean msg) {
        // The badge shows the total unread count; zero hides it, so no "0" badge appears.
        int count = msg.getData().getAll();
        tvMessageCount.setText(String.valueOf(count));
        tvMessageCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTopicList(List<CommunityTopicBean> msg) {
        topicAdapter.setNewData(msg);
        // A null or empty list hides the whole topic strip.
        rvTopic.setVisibility(msg == null || msg.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRequestFailed(String msg) {
        // Empty error messages are dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }
}

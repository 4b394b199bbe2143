/*
 * Shows one community topic: a header with the topic's name, synopsis, counts, subscribe button
 * and pinned text, above a two-page pager of CommunityListFragment lists (type 0 and type 1)
 * switched by the bt_new and bt_hot buttons. The topic id arrives as the "tId" extra written by
 * start(), and it must be read before initView builds the pages, since each fragment gets it when
 * created. Loading begins 100 ms after setup with an automatic pull-to-refresh. That refresh goes
 * through the visible fragment's load-more helper, whose callback runs refreshTopics to reload
 * both the header and the lists. The presenter reports back through bindTopic, toggleSubscribe and
 * the two error callbacks.
 */
package com.veldarex.client.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.module.community.CommunityTopicBean;
import com.veldarex.client.ui.community.contract.TopicDetailContract;
import com.veldarex.client.ui.community.fragment.CommunityFragment;
import com.veldarex.client.ui.community.fragment.CommunityListFragment;
import com.veldarex.client.ui.community.presenter.TopicDetailPresenter;
import com.veldarex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class TopicDetailActivity extends BaseActivity<TopicDetailPresenter> implements TopicDetailContract.View {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.bt_subscribe)
    public TextView btSubscribe;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_topContent)
    public TextView tvTopContent;
    @BindView(R.id.head_container)
    public RelativeLayout head_container;
    @BindView(R.id.bt_new)
    public TextView btNew;
    @BindView(R.id.bt_hot)
    public TextView btHot;
    @BindView(R.id.vp_bottom)
    public CustomViewPager vp_bottom;
    @BindView(R.id.rl_top)
    public RelativeLayout rl_top;
    @BindView(R.id.mStickyNestedScrollLayout)
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    @BindView(R.id.mPtrClassicFrameLayout)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;

    /**
     * Last topic passed to bindTopic; null until the first detail response, so the subscribe
     * handlers check it, while bt_add passes it on as it is.
     */
    public CommunityTopicBean topicBean;
    /**
     * Pages shared with the pager adapter: index 0 is the type-0 list and index 1 the type-1 list;
     * the refresh code treats fewer than two entries as not ready.
     */
    public ArrayList<MvpBaseFragment> fragments = new ArrayList<>();
    /**
     * Stays -1 when no "tId" extra was given, and is then passed unchanged to the fragments and
     * the presenter.
     */
    public int topicId = -1;
    /**
     * True until refreshTopics first reaches its list step; that first pass loads both pages, and
     * later passes load only the visible one.
     */
    public boolean firstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_topic_detail;
    }

    @Override
    public TopicDetailPresenter createPresenter() {
        return new TopicDetailPresenter(this);
    }

    /**
     * Left empty because loading is started by the delayed auto-refresh in initPullToRefresh.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void initParams() {
        super.initParams();
        topicId = getIntent().getIntExtra("tId", -1);
    }

    @Override
    public void initView() {
        // Immersive mode lets the layout draw under the status bar, so the header is padded by the
        // bar's height to keep its content below it.
        StatusBarUtil.setImmersionMode(mActivity);
        StatusBarUtil.setLightMode(mActivity);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mActivity);
        head_container.setPadding(0, statusBarHeight, 0, 0);
        initViewPager();
        initPullToRefresh();
    }


    /**
     * 初始化下拉刷新头部
     */
    public void initPullToRefresh() {
        if (mPtrClassicFrameLayout == null) {
            return;
        }
        MyCustomHeader header = new MyCustomHeader(getPtrContext());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull test runs against the sticky scroll layout rather than the content view
                // the frame passes in, because that layout is what actually scrolls.
                boolean checkLoad = PtrDefaultHandler.checkContentCanBePulledDown(frame, mStickyNestedScrollLayout, header);
                if (mStickyNestedScrollLayout != null) {
                    // Both must hold: for example, once the user has scrolled into a list and the
                    // sticky layout is no longer at its top, a pull does not start a refresh.
                    return mStickyNestedScrollLayout.isAtTop() && checkLoad;
                }
                return checkLoad;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both pages must exist and the pager must be bound before a page index can be
                // used.
                if (fragments.size() < 2 || vp_bottom == null) {
                    return;
                }
                // The cast holds because initViewPager only ever adds CommunityListFragment
                // instances.
                CommunityListFragment fragment = (CommunityListFragment) fragments.get(vp_bottom.getCurrentItem());
                if (fragment == null) {
                    return;
                }
                if (fragment.getLoadMoreHelper() == null) {
                    return;
                }
                // The refresh runs through the visible page's helper, and its callback calls
                // refreshTopics, so the header and the lists reload as one step.
                fragment.getLoadMoreHelper().refresh(() -> {
                    refreshTopics();
                    return null;
                });
            }
        });
        // The auto-refresh is posted after 100 ms, and the field is checked again because it can
        // be null by the time the delayed task runs.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }

    public final void initViewPager() {
        // Type 0 is page 0, selected by bt_new, and type 1 is page 1, selected by bt_hot.
        CommunityListFragment newfragment = CommunityListFragment.newInstanceByType(0, topicId);
        CommunityListFragment hotfragment = CommunityListFragment.newInstanceByType(1, topicId);
        fragments.add(newfragment);
        fragments.add(hotfragment);
        vp_bottom.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 2 keeps both pages alive, so the first refresh can load both lists and
        // neither is rebuilt when the user switches tabs.
        vp_bottom.setOffscreenPageLimit(2);
        vp_bottom.setPagingEnabled(true);
        vp_bottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The selected tab's label gets #000000 and the other gets #afafaf; this also runs
                // after the buttons call setCurrentItem.
                switch (i) {
                    case 0:
                        btHot.setTextColor(Color.parseColor("#afafaf"));
                        btNew.setTextColor(Color.parseColor("#000000"));
                        break;
                    case 1:
                        btNew.setTextColor(Color.parseColor("#afafaf"));
                        btHot.setTextColor(Color.parseColor("#000000"));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onRequestError(String msg) {
        showToast(msg);
    }

    @Override
    public void toggleSubscribe() {
        if (topicBean == null) return;
        if (topicBean.isSubscribe()) {
            topicBean.setIsSubscribe(0);
            showToast(getString(R.string.community_topic_detail_toast_2));
        } else {
            topicBean.setIsSubscribe(1);
            showToast(getString(R.string.community_topic_detail_toast));
        }
        updateSubscribeButton();
    }

    @Override
    public void onLoadError(String msg) {
        showToast(msg);
    }

    /*
     刷新订阅按钮
     */
    public final void updateSubscribeButton() {
        // Does nothing until a topic is bound, so the button keeps its layout defaults before the
        // first response.
        if (topicBean == null) return;
        if (topicBean.isSubscribe()) {
            btSubscribe.setText(R.string.community_topic_detail_bt_3);
            btSubscribe.setBackgroundResource(R.drawable.bg_community_5);
            btSubscribe.setTextColor(Color.parseColor("#7e89fe"));
        } else {
            btSubscribe.setText(R.string.community_topic_detail_bt_2);
            btSubscribe.setBackgroundResource(R.drawable.bg_community_4);
            btSubscribe.setTextColor(Color.parseColor("#ffffff"));
        }
    }


    @Override
    public void bindTopic(CommunityTopicBean topicBean) {
        // A null topic is ignored and the previously bound one is kept.
        if (topicBean == null) return;
        this.topicBean = topicBean;
        // Empty values clear the view so text from an earlier bind is not left on screen.
        if (!TextUtils.isEmpty(topicBean.getName())) {
            tvTitle.setText(topicBean.getName());
        } else {
            tvTitle.setText("");
        }
        if (!TextUtils.isEmpty(topicBean.getTitleSynopsis())) {
            tvDesc.setText(topicBean.getTitleSynopsis());
        } else {
            tvDesc.setText("");
        }
        // Browse and participation counts go through StringUtils.getSimpleCount before being
        // placed into the format string.
        tvTip.setText(getString(R.string.community_topic_detail_tip, StringUtils.getSimpleCount(topicBean.getBrowseNum()), StringUtils.getSimpleCount(topicBean.getPartakeNum())));
        updateSubscribeButton();
        // INVISIBLE keeps the space tvNum takes in the layout, while the pinned block below uses
        // GONE and collapses.
        if (topicBean.getNum() > 0) {
            tvNum.setText(getString(R.string.community_topic_detail_num, topicBean.getNum()));
            tvNum.setVisibility(View.VISIBLE);
        } else {
            tvNum.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(topicBean.getTopStr())) {
            rl_top.setVisibility(View.VISIBLE);
            tvTopContent.setText("           " + topicBean.getTopStr());
        } else {
            rl_top.setVisibility(View.GONE);
            tvTopContent.setText("");
        }
    }

    @OnClick({R.id.iv_left, R.id.bt_add, R.id.bt_subscribe, R.id.bt_contribution, R.id.bt_new, R.id.bt_hot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.bt_add:
                // The static upload flag on CommunityFragment blocks a new post while an upload is
                // still running.
                if (CommunityFragment.uploading) {
                    showToast(getString(R.string.community_publish_toast_7));
                    return;
                }
                // A false result stops here, so the publish screen opens only after this login
                // check passes.
                if (!MyApplication.checkLoginOrRedirect(getPtrContext())) {
                    return;
                }
                CommunityDynamicPublishActivity.startPublish(getPtrContext(), topicBean);
                break;
            case R.id.bt_subscribe:
                // A follow request is sent only when both the presenter and a loaded topic exist.
                if (mPresenter != null && topicBean != null) {
                    mPresenter.followTopic(topicBean.getId());
                }
                break;
            case R.id.bt_contribution:
                startActivity(CommunityTopicCommitActivity.class);
                break;
            case R.id.bt_new:
                // Changing the page fires onPageSelected, which updates the tab colours.
                vp_bottom.setCurrentItem(0);
                break;
            case R.id.bt_hot:
                vp_bottom.setCurrentItem(1);
                break;
        }
    }

    /**
     * Logs an analytics event carrying the id, then opens the screen with "tId", the same key
     * initParams reads.
     */
    public static void start(Context context, int id) {
        MobclickAgent.onEvent(BaseApplication.getContext(), "Click_to_enter_the_topic_details", "话题id：" + id);
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("tId", id);
        context.startActivity(intent);
    }

    public PtrClassicFrameLayout getPtrLayout() {
        return mPtrClassicFrameLayout;
    }

    /**
     * Called from the refresh callback; it asks the presenter for the header data and then reloads
     * the lists.
     */
    public void refreshTopics() {
        //刷新头部
        if (mPresenter != null) {
            mPresenter.loadTopicDetail(topicId);
        }
        //刷新列表
        if (fragments.size() < 2 || vp_bottom == null) {
            return;
        }
        // The flag is cleared before loading, so even if a load fails, later refreshes reload only
        // the visible page.
        if (firstLoad) {
            firstLoad = false;
            ((CommunityListFragment) fragments.get(0)).loadDataList();
            ((CommunityListFragment) fragments.get(1)).loadDataList();
        } else {
            ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).loadDataList();
        }

    }

}

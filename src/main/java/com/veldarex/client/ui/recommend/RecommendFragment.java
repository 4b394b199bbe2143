/*
 * Builds the home recommendation tab: a ViewPager holding one RecommendPopularFragment, an
 * unread-message dot, an idol avatar and several shortcut entries handled in onViewClicked. At
 * startup initViews shows the count cached under "redPoint". Later, onResume and AddRedPointEvent
 * ask the presenter for a fresh count when the user is logged in. The presenter answers through
 * updateMessageCount, which updates the dot, the launcher badge and the cache. The idol avatar is
 * read from Constants.User.idol in initViews and again on ChangeIdolEvent.
 */
package com.veldarex.client.ui.recommend;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ChangeIdolEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.BadgeUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.event.AddRedPointEvent;
import com.veldarex.client.module.user.UserMessageCountBean;
import com.veldarex.client.ui.main.chooseidol.ChooseIdolActivity;
import com.veldarex.client.ui.my.usermessage.UserMessageActivity;
import com.veldarex.client.ui.recommend.onlinetrans.OnlineTransActivity;
import com.veldarex.client.ui.recommend.popular.RecommendPopularFragment;
import com.veldarex.client.ui.web.WebViewActivity;
import com.veldarex.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseFragment<RecommendPresenter> implements RecommendConstract.View{
    /**
     * These fields are assigned by RecommendFragment_ViewBinding; initViews reads them, so they
     * must be bound by the time it runs.
     */
    public ViewPager vp_recommend_content;
    public View tvMessage;
    public ImageView userMsg;
    public RelativeLayout llMessage;
    public LinearLayout studyBox;
    public LinearLayout fiftyMap;
    public TextView tvStudy;
    public TextView tvIdol;
    public ImageView ivIdol;
    public LinearLayout rlIdol;
    public TextView tvOnline;
    public TextView tvQuickSearch;

    /**
     * Backs the pager adapter; getCount and getItem read this list on every call.
     */
    public List<BaseFragment> fragments;
    /**
     * Holds the notificationCount counter used by checkNotificationPermission.
     */
    public SharedPreferences preferences;

    public static RecommendFragment newInstance() {
        RecommendFragment fragment = new RecommendFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public RecommendPresenter createPresenter() {
        return new RecommendPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View view) {
        // Must be assigned before checkNotificationPermission, which reads it at the end of this
        // method.
        preferences = getContext().getSharedPreferences("dubbing_japan", Context.MODE_MULTI_PROCESS);
        // Uses the last count stored by updateMessageCount; the default 0 hides the dot until the
        // network answers.
        int count = (int) SharedPreferenceUtil.get(getContext(),"redPoint", 0);
        setMessageVisibility(count);
        // With no idol set, the avatar view keeps whatever its layout gives it.
        if (Constants.User.idol!=null)
            ImageLoader.getInstance().loadCircleWithPlaceholder(ivIdol,Constants.User.idol.getImage(),R.drawable.idol_default,R.drawable.idol_default);
        initViewPager();
        checkNotificationPermission();
    }

    /**
     * Shows the notification prompt at most twice, and only while notifications are disabled. With
     * a stored 0, it prompts and stores 1; with 1, it prompts and stores 2; with 2, the checkTime
     * < 2 test fails and it never prompts again.
     */
    public final void checkNotificationPermission() {
        int checkTime = preferences.getInt("notificationCount", 0);
        if (checkTime < 2 && !NotificationManagerCompat.from(MyApplication.getInstance().getApplicationContext()).areNotificationsEnabled()) {
            checkTime++;
            // commit writes synchronously, so the new count is on disk before the popup appears.
            preferences.edit().putInt("notificationCount", checkTime).commit();
            ShowPopWinowUtil.showNotification(this,vp_recommend_content);
        }
    }

    /**
     * ViewPager设置
     */
    public final void initViewPager() {
        // A new list is built on every call; the single page is created with argument 1.
        fragments = new ArrayList<>();
        fragments.add(RecommendPopularFragment.newInstance(1));
        vp_recommend_content.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public BaseFragment getItem(int position) {
                return fragments.get(position);
            }
        });
    }

    @Override
    public void onResume() {
        // A logged-out user gets the dot hidden with no request; the cached "redPoint" value is
        // left as it is.
        if (MyApplication.hasToken()) {
            //已登录则从网络中获取数据
            mPresenter.loadMessageCount(1);
        } else {
            setMessageVisibility(0);
        }
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRedPoint(AddRedPointEvent event) {
        // Refreshes the count only when logged in; otherwise the event is ignored.
        if (MyApplication.hasToken()) mPresenter.loadMessageCount(1);
    }

    @Override
    public void onLoadComplete() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeIdol(ChangeIdolEvent event) {
        // Both a token and a chosen idol are required; otherwise the current avatar stays.
        if (MyApplication.hasToken()&&Constants.User.idol!=null) {
            ImageLoader.getInstance().loadCircleWithPlaceholder(ivIdol,Constants.User.idol.getImage(),R.drawable.idol_default,R.drawable.idol_default);
        }
    }

    @Override
    public void updateMessageCount(UserMessageCountBean userMessageCountBean) {
        int count = 0;
        // A null bean or null data leaves count at 0, and that 0 is passed to the dot, the badge
        // and the cache alike.
        if (userMessageCountBean!=null&&userMessageCountBean.getData()!=null){
            count = userMessageCountBean.getData().getAll();
        }
        setMessageVisibility(count);
        BadgeUtil.setBadgeCount(getContext(),count,R.drawable.badge);
        // Caching the count lets the next initViews show the dot before the network replies.
        SharedPreferenceUtil.put(getActivity(), "redPoint",count);
    }

    public final void setMessageVisibility(int count) {
        // Only exactly 0 hides the dot; any other value, negative included, shows it.
        if (count == 0) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the debounced listeners in RecommendFragment_ViewBinding; it branches on the id of
     * the clicked view.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_message:
                // 消息中心
                MobclickAgent.onEvent(getContext(), "home_message_centre");
                // When checkLoginOrRedirect returns false, the click stops here and nothing is
                // opened.
                if (!MyApplication.checkLoginOrRedirect(getActivity())) {
                    break;
                }
                if (view.getId() == R.id.ll_message) {
                    openActivity(UserMessageActivity.class);
                }
                break;
            case R.id.study_box:
                // 百宝箱
                WebViewActivity.startSimple(getContext(), "https://app.example/static/tool/index.html", "百宝箱",true,true,null,null);
                break;
            case R.id.fifty_map:
                // 五十音图
                WebViewActivity.startSimple(getContext(), "https://app.example/static/appPage/50kana/index.html","",false,false,null,null);
                break;
            case R.id.tv_online:
                // 在线翻译
                openActivity(OnlineTransActivity.class);
                break;
            case R.id.tv_quick_search:
                // 速查表
                WebViewActivity.startSimple(getContext(), Constants.QUICK_SEARCH_URL,"速查表",true,true,"速查表","");
                break;
            case R.id.rl_idol:
                // Here return and break have the same effect, since nothing follows the switch.
                if (!MyApplication.checkLoginOrRedirect(getActivity())) {
                    return;
                }
                openActivity(ChooseIdolActivity.class);
                break;

        }
    }

}

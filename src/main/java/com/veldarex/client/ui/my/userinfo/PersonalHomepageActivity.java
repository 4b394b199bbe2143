/*
 * Shows one user's homepage: a profile header with counts and a follow or edit button above a
 * three-tab pager of community lists. initView reads the "uId" extra, builds the pager and sets up
 * pull-to-refresh, and an automatic refresh soon after does the first load. Each refresh goes
 * through the current tab's LoadMoreHelp, whose callback runs refreshCurrentTab. That method asks
 * the presenter for the profile and makes the fragments load their lists. The presenter answers
 * through showHomepage, onFollowSuccess and the error callbacks, which store and read the shared
 * homePageBean. Comparing Constants.User.uid with userId decides whether the page is the viewer's
 * own, which switches the follow button, description and more-dialog to editing.
 */
package com.veldarex.client.ui.my.userinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.module.community.PersonalHomePageBean;
import com.veldarex.client.ui.community.activity.CommunityReportActivity;
import com.veldarex.client.ui.community.activity.CommunityUserActivity;
import com.veldarex.client.ui.community.activity.ShotVideoDetailActivity;
import com.veldarex.client.ui.community.fragment.CommunityListFragment;
import com.veldarex.client.ui.community.fragment.CommunityUserWorkFragment;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.veldarex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述	个人主页
 */


public class PersonalHomepageActivity extends BaseActivity<PersonalHomepagePresenter> implements PersonalHomepageContract.View {

    /**
     * Used as the scroll target in the pull-to-refresh check, so a pull starts a refresh only when
     * this layout is scrolled to its top.
     */
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    public RelativeLayout head_container;
    public PtrClassicFrameLayout mPtrClassicFrameLayout;

    public RoundedImageView iv_avatar;
    public TextView tv_name;
    public TextView tv_sex;
    public TextView tv_desc;
    public TextView bt_follow;
    public TextView tv_ranking;

    public TextView tv_zan_count;
    public TextView tv_follow_count;
    public TextView tv_fens_count;
    public TextView tv_works_count;

    public CustomViewPager vp_bottom;
    public CustomSlidingTabLayout tab_layout;

    /**
     * Id of the profile being shown, taken from the launching intent. It is compared with
     * Constants.User.uid to detect the viewer's own page.
     */
    public String userId;

    /**
     * Order matters: indexes 0 and 2 hold CommunityListFragment and index 1 holds
     * CommunityUserWorkFragment. The casts in onRefreshBegin and refreshCurrentTab rely on this,
     * so reordering tabs means changing those casts too.
     */
    public ArrayList<MvpBaseFragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Stays true until the first refreshCurrentTab call, which loads all three tabs at once. Later
     * refreshes reload only the visible tab.
     */
    public boolean firstLoad = true;
    /**
     * Null until the presenter first delivers a profile. The follow, edit and follow-success paths
     * check it before use.
     */
    public PersonalHomePageBean homePageBean;

    /**
     * Built fresh on every showMoreDialog call. The click listeners read this field when clicked,
     * so they dismiss whichever dialog is current.
     */
    public Dialog moreDialog;

    /**
     * Set just before the more-dialog opens and passed to CommunityReportActivity when the report
     * entry is tapped.
     */
    public String targetUserId;
    public int reportType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_homepage;
    }

    @Override
    public PersonalHomepagePresenter createPresenter() {
        return new PersonalHomepagePresenter(this);
    }

    @Override
    public void initView() {
        // Content is drawn under the status bar, so the header is padded down by the bar's height.
        // Its height grows by the same amount. For example, a 72px bar plus a 132px title
        // dimension gives a 204px header.
        StatusBarUtil.setImmersionMode(mActivity);
        StatusBarUtil.setLightMode(mActivity);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mActivity);
        head_container.setPadding(0, statusBarHeight, 0, 0);
        ((RelativeLayout.LayoutParams) head_container.getLayoutParams()).height = (int) (statusBarHeight + getResources().getDimension(R.dimen.header_title_height));

        userId = getIntent().getStringExtra("uId");
        // Without a user id nothing can be loaded, so the activity closes before building the
        // pager. Later code guards on userId being non-empty and on fragments holding three
        // entries.
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }

        setupViewPager();
        setupPullToRefresh();
    }

    @Override
    public void initData() {

    }

    /**
     * Gives callers access to the pull-to-refresh container.
     */
    public PtrClassicFrameLayout getPtrLayout() {
        return mPtrClassicFrameLayout;
    }

    /**
     * 加载个人主页数据
     */
    public void loadPersonalHomePage() {
        // Skips the request when the presenter is missing or no user id was given, for example
        // after initView finished early.
        if (mPresenter != null && !TextUtils.isEmpty(userId)) {
            mPresenter.loadHomepage(userId);
        }
    }

    /**
     * 触发编辑资料流程
     */
    public final void startEditProfile() {
        // 构造 UserDetailBean 传递给编辑页面
        UserDetailBean.DataBean dataBean = new UserDetailBean.DataBean();
        // Copies the logged-in user's global fields rather than the shown profile's uid. Every
        // caller reaches this method only when the page is the viewer's own.
        dataBean.setUid(Constants.User.uid);
        dataBean.setIcon(Constants.User.icon);
        dataBean.setNickName(Constants.User.nickName);
        dataBean.setSex(Constants.User.sex);
        // Age and description come only from the loaded profile. If nothing has loaded yet they
        // stay unset in the bean passed on.
        if (homePageBean != null) {
            dataBean.setAge(homePageBean.getAge());
            dataBean.setDesc(homePageBean.getPersonWords());
            // Also updates the cached global description so it matches what the edit screen
            // receives.
            Constants.User.desc = homePageBean.getPersonWords();
        }
        UserDetailBean userDetailBean = new UserDetailBean();
        userDetailBean.setData(dataBean);
        UserInfoEditActivity.launch(getContext(), userDetailBean);
    }

    public void setupPullToRefresh() {
        // Returns before attaching the header or handler, so no automatic first load is scheduled.
        if (mPtrClassicFrameLayout == null) return;

        MyCustomHeader header = new MyCustomHeader(getContext());
        mPtrClassicFrameLayout.setHeaderView(header);
        // The header is both shown and registered as a UI handler so it reacts to pull progress
        // and refresh state.
        mPtrClassicFrameLayout.addPtrUIHandler(header);

        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The sticky scroll layout is checked in place of the content view passed in. A
                // refresh is allowed only when it can be pulled down and reports being at its top,
                // or on the default check alone if it is null.
                boolean defaultCheck = PtrDefaultHandler.checkContentCanBePulledDown(frame, mStickyNestedScrollLayout, header);
                boolean isTop = mStickyNestedScrollLayout == null ? defaultCheck
                        : (mStickyNestedScrollLayout.isAtTop() && defaultCheck);
                return isTop;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refreshes through the visible tab's helper. Index 1 is the works fragment
                // and any other index is a list fragment. With fewer than three fragments or a
                // null helper, nothing is loaded.
                if (fragments.size() >= 3 && vp_bottom != null) {
                    LoadMoreHelp currentLoadMoreHelp;
                    if (vp_bottom.getCurrentItem() == 1) {
                        currentLoadMoreHelp = ((CommunityUserWorkFragment) fragments.get(vp_bottom.getCurrentItem())).getLoadMoreHelp();
                    } else {
                        currentLoadMoreHelp = ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).getLoadMoreHelper();
                    }
                    if (currentLoadMoreHelp == null) return;

                    // The helper resets its paging and then calls back here, so the profile and
                    // the tab data reload together.
                    currentLoadMoreHelp.refresh(() -> {
                        refreshCurrentTab();
                        return null;
                    });
                }
            }
        });

        // The 100 ms delay triggers the first automatic refresh once the layout is attached. It
        // reaches onRefreshBegin and refreshCurrentTab while firstLoad is still true, which loads
        // all three tabs.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }

    public final void setupViewPager() {
        // Titles are added in the same order as the fragments below, because MyPagerAdapter pairs
        // the two lists by index.
        tabTitles.add(getString(R.string.personal_homepage_tab_1));
        tabTitles.add(getString(R.string.personal_homepage_tab_2));
        tabTitles.add(getString(R.string.personal_homepage_tab_3));

        // Both list tabs are CommunityListFragment for the same user and differ only by the first
        // argument, 4 or 5.
        CommunityListFragment fragment_1 = CommunityListFragment.newInstanceWithUid(4, userId);
        CommunityUserWorkFragment fragment_2 = CommunityUserWorkFragment.newInstance(userId);
        CommunityListFragment fragment_3 = CommunityListFragment.newInstanceWithUid(5, userId);

        fragments.add(fragment_1);
        fragments.add(fragment_2);
        fragments.add(fragment_3);

        vp_bottom.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        tab_layout.setViewPager(vp_bottom);

        // With three pages, a limit of 3 keeps every fragment alive. The casts on fragments.get(i)
        // in the refresh paths then act on retained instances.
        vp_bottom.setOffscreenPageLimit(3);
        vp_bottom.setPagingEnabled(true);

        tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab sends the same event id with a different label. Reselecting a tab does
                // nothing.
                switch (position) {
                    case 0:
                        trackEvent("Personal_homepage_News_Works_like", "动态");
                        break;
                    case 1:
                        trackEvent("Personal_homepage_News_Works_like", "作品");
                        break;
                    case 2:
                        trackEvent("Personal_homepage_News_Works_like", "喜欢");
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 刷新当前Tab
     */
    public void refreshCurrentTab() {
        // The profile is reloaded on every refresh, whichever tab is visible.
        loadPersonalHomePage();
        if (fragments.size() >= 3 && vp_bottom != null) {
            if (firstLoad) {
                firstLoad = false;
                ((CommunityListFragment) fragments.get(0)).loadDataList();
                ((CommunityUserWorkFragment) fragments.get(1)).loadData();
                ((CommunityListFragment) fragments.get(2)).loadDataList();
            } else {
                // For example, with page 2 visible, only fragments.get(2).loadDataList() runs.
                // Page 1 uses loadData because it holds the other fragment type.
                if (vp_bottom.getCurrentItem() == 1) {
                    ((CommunityUserWorkFragment) fragments.get(1)).loadData();
                } else {
                    ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).loadDataList();
                }
            }
        }
    }

    /**
     * 刷新关注按钮状态
     */
    public final void updateFollowButton() {
        // Nothing changes until a profile has loaded, because the follow state comes from it.
        if (homePageBean == null) return;
        // 如果已经关注
        if (homePageBean.idFocuState()) {
            bt_follow.setBackgroundResource(R.drawable.bg_community_2);
            bt_follow.setText(R.string.follow_ing);
            bt_follow.setTextColor(Color.parseColor("#fc458e"));
        } else {// 如果没有关注
            bt_follow.setBackgroundResource(R.drawable.bg_community_13);
            bt_follow.setText(R.string.follow_bt);
            bt_follow.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void onResume() {
        // Reloads the profile each time the screen returns to the foreground, so edits or follow
        // changes made elsewhere appear. This also runs on first open, apart from the automatic
        // refresh.
        super.onResume();
        loadPersonalHomePage();
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.bt_more:
            case R.id.tv_desc:
                // bt_more and tv_desc share a case. The more button opens the dialog in edit mode
                // on the viewer's own page and in report mode otherwise, after recording the
                // report target.
                if (v.getId() == R.id.bt_more) {
                    targetUserId = userId;
                    reportType = 1;

                    boolean isEdit = !TextUtils.isEmpty(Constants.User.uid) && Constants.User.uid.equals(userId);
                    showMoreDialog(isEdit);
                } else if (getString(R.string.personal_edit_bt_2).equals(tv_desc.getText().toString())) {
                    startEditProfile();
                }
                break;
            case R.id.bt_follow:
                // On the viewer's own page this button edits the profile, matching the label that
                // showHomepage gives it.
                if (!TextUtils.isEmpty(Constants.User.uid) && Constants.User.uid.equals(userId)) {
                    // 编辑资料
                    startEditProfile();
                } else {
                    if (mPresenter == null || homePageBean == null) return;

                    // Unfollowing asks for confirmation first, while following is sent at once.
                    // The same presenter call toggles either way.
                    if (homePageBean.idFocuState()) {
                        ShowPopWinowUtil.showAlrtPopup(getContext(),
                                mPtrClassicFrameLayout,
                                getString(R.string.follow_dialog_title),
                                getString(R.string.follow_dialog_tip),
                                getString(R.string.follow_dialog_bt_1),
                                getString(R.string.follow_dialog_bt_2),
                                new ShowPopWinowUtil.OnDialogButtonClickListener() {
                                    @Override
                                    public void onCommitButtonClick() {

                                    }

                                    @Override
                                    public void onCancelButtonClick() {
                                        // The request is sent from the cancel-button callback. The
                                        // commit callback above does nothing.
                                        mPresenter.follow(homePageBean.getUid());
                                    }

                                });
                    } else {
                        mPresenter.follow(homePageBean.getUid());
                    }
                }
                break;
            case R.id.bt_fens_count:
            case R.id.tv_fens_count:
                // Tapping the fans count or label opens the user list with mode 1, and the follow
                // count or label opens it with mode 0, both for the shown user.
                trackEvent("Personal_home_page_fens");
                CommunityUserActivity.start(this, 1, userId);
                break;
            case R.id.bt_follow_count:
            case R.id.tv_follow_count:
                trackEvent("Personal_home_page_follow");
                CommunityUserActivity.start(this, 0, userId);
                break;
        }
    }

    public static void launch(Context context, String uId) {
        // Every launch logs this analytics event before starting the activity with the user id
        // under the "uId" key that initView reads.
        MobclickAgent.onEvent(BaseApplication.getAppContext(), "Editing_materials");
        Intent intent = new Intent(context, PersonalHomepageActivity.class);
        intent.putExtra("uId", uId);
        context.startActivity(intent);
    }

    /**
     * 按钮 点击更多
     */
    public final void showMoreDialog(boolean isEdit) {
        // Any earlier dialog is dismissed and dropped so only one is ever on screen.
        if (moreDialog != null) {
            if (moreDialog.isShowing()) {
                moreDialog.dismiss();
            }
            moreDialog = null;
        }

        moreDialog = new Dialog(getContext());
        View view = View.inflate(getContext(), R.layout.layout_community_more, null);

        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        TextView tv_tx = view.findViewById(R.id.tv_tx);

        // The single action row, bt_report, is reused: its icon, text and click action switch
        // between editing the profile and reporting the user.
        if (isEdit) {
            // 编辑资料
            iv_icon.setImageResource(R.drawable.icon_bianji);
            tv_tx.setText(R.string.personal_edit_bt);

            view.findViewById(R.id.bt_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startEditProfile();
                    moreDialog.dismiss();
                }
            });
        } else {
            // 举报
            iv_icon.setImageResource(R.drawable.icon_jb26);
            tv_tx.setText(R.string.community_report_title);

            view.findViewById(R.id.bt_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommunityReportActivity.start(getContext(), reportType, targetUserId);
                    moreDialog.dismiss();
                }
            });
        }

        view.findViewById(R.id.btn_role_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
            }
        });

        moreDialog.setContentView(view);
        Window dialogWindow = moreDialog.getWindow();
        // Without a window the dialog cannot be positioned, so it is left unshown.
        if (dialogWindow == null) return;

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Docked to the bottom at full width with no background or padding, so the inflated layout
        // supplies its own look.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setBackgroundDrawable(null);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(params);

        moreDialog.show();
    }

    @Override
    public void onFollowSuccess() {
        // The local follow state is flipped instead of reloading the profile. For example, state 1
        // becomes 0 with the unfollow toast, and the button is restyled to match. If no profile
        // has loaded, only the cross-screen update below runs.
        if (homePageBean != null) {
            if (homePageBean.idFocuState()) {
                homePageBean.setFocuState(0);
                showToast(getString(R.string.follow_un_success_toast));
            } else {
                homePageBean.setFocuState(1);
                showToast(getString(R.string.follow_success_toast));
            }

            updateFollowButton();
        }
        // An open ShotVideoDetailActivity is told to refresh its follow state so both screens stay
        // in step.
        if (MyActivityManager.getInstance().findActivity(ShotVideoDetailActivity.class) != null) {
            MyActivityManager.getInstance().findActivity(ShotVideoDetailActivity.class).refreshFollowState();
        }
    }

    @Override
    public void showHomepage(PersonalHomePageBean bean) {
        // A null result is ignored, leaving the last shown profile and homePageBean unchanged.
        if (bean == null) {
            return;
        }
        homePageBean = bean;

        if (bean.getUserDomain() != null) {
            // The display name falls back from nickname to uid to empty text. The avatar is loaded
            // only when user details are present.
            if (!TextUtils.isEmpty(bean.getUserDomain().getNickName())) {
                tv_name.setText(bean.getUserDomain().getNickName());
            } else if (!TextUtils.isEmpty(bean.getUid())) {
                tv_name.setText(bean.getUid());
            } else {
                tv_name.setText("");
            }

            ImageLoader.getInstance().loadCircleImage(iv_avatar, bean.getUserDomain().getIcon());
        } else {
            tv_name.setText("");
        }

        // The description shows the user's words if present. Otherwise it shows an edit prompt on
        // the viewer's own page, which onViewClicked checks for, or a generic tip on anyone
        // else's.
        if (!TextUtils.isEmpty(bean.getPersonWords())) {
            tv_desc.setText(bean.getPersonWords());
        } else if (!TextUtils.isEmpty(Constants.User.uid) && Constants.User.uid.equals(userId)) {
            tv_desc.setText(R.string.personal_edit_bt_2);
        } else {
            tv_desc.setText(getString(R.string.personal_edit_tip));
        }

        // Only the value 1 gets the male icon and background. Any other value gets the female
        // ones.
        if (bean.getSex() == 1) {
            setTextViewDrawable(tv_sex, getContext().getResources().getDrawable(R.drawable.icon_nan));
            tv_sex.setBackgroundResource(R.drawable.bg_community_male);
        } else {
            setTextViewDrawable(tv_sex, getContext().getResources().getDrawable(R.drawable.icon_nv));
            tv_sex.setBackgroundResource(R.drawable.bg_community_female);
        }

        // The sex badge carries the age as its text, next to the icon.
        tv_sex.setText(String.valueOf(bean.getAge()));

        // The ranking line is shown only for a positive value, which is formatted into the string
        // resource.
        if (bean.getGodNum() > 0) {
            tv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setText(getString(R.string.personal_homepage_ranking, bean.getGodNum()));
        } else {
            tv_ranking.setVisibility(View.GONE);
        }

        // Counts are passed through StringUtils.getSimpleCount for display rather than shown raw.
        tv_zan_count.setText(StringUtils.getSimpleCount(bean.getGoodNum()));
        tv_follow_count.setText(StringUtils.getSimpleCount(bean.getFocusNum()));
        tv_fens_count.setText(StringUtils.getSimpleCount(bean.getFansNum()));
        tv_works_count.setText(StringUtils.getSimpleCount(bean.getOpusNum()));

        // On the viewer's own page only the label is set to the edit title. The follow styling is
        // applied only for other users.
        if (!TextUtils.isEmpty(Constants.User.uid) && Constants.User.uid.equals(userId)) {
            bt_follow.setText(R.string.personal_edit_title);
        } else {
            updateFollowButton();
        }
    }

    @Override
    public void showLoadError(String error) {
        showToast(error);
    }

    @Override
    public void showFollowError(String error) {
        showToast(error);
    }

    public void setTextViewDrawable(TextView textView, Drawable drawable) {
        // setCompoundDrawables draws using the drawable's existing bounds, so they are set to its
        // minimum size first or the icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

}

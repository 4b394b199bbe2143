/*
 * Drives the profile tab: it shows the signed-in user's avatar, nickname, day count,
 * unread-message counter and work count, and offers a grid of menu shortcuts plus an optional grid
 * of tool apps. Data comes from MyPresenter, which calls back into the View methods here, while
 * login, logout and red-point changes also arrive as EventBus events handled on the main thread.
 * initView chooses between loading the profile and showing the signed-out state. onResume re-syncs
 * from the static Constants.User fields and refreshes the counts, and clearUserInfo resets both
 * the stored session and the widgets. The unread count is mirrored in shared preferences under
 * "redPoint" so the launcher badge can be restored at start.
 */
package com.veldarex.client.ui.my;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.LoginSuccessEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.BadgeUtil;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.event.AddRedPointEvent;
import com.veldarex.client.event.ExitLoginEvent;
import com.veldarex.client.event.LoginOutEvent;
import com.veldarex.client.module.InterWebToken;
import com.veldarex.client.module.my.MyMenuBean;
import com.veldarex.client.module.user.UserMessageCountBean;
import com.veldarex.client.ui.knowledgecircle.KnowledgeCircleActivity;
import com.veldarex.client.ui.main.MainActivity;
import com.veldarex.client.ui.my.adapter.MyMenuAdapter;
import com.veldarex.client.ui.my.feedback.FeedBackActivity;
import com.veldarex.client.ui.my.userinfo.PersonalHomepageActivity;
import com.veldarex.client.ui.my.usermessage.UserMessageActivity;
import com.veldarex.client.ui.my.userrecord.UserRecordActivity;
import com.veldarex.client.utils.ShowDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class MyFragment extends BaseFragment<MyPresenter> implements MyConstract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * The view fields from here through srl_tool are assigned by MyFragment_ViewBinding's
     * constructor and set back to null by its unbind, so they are usable only while that binding
     * is active.
     */
    public RoundedImageView ivAvatar;
    public TextView username;
    public ImageView editNameIv;
    public TextView learnDay;
    public ImageView ivUserinfo;
    public TextView tvTodayMinCl;
    public TextView tvTodayMin;
    public TextView tvTargetDayCl;
    public TextView tvRecordNum;
    public RelativeLayout rlMyRecord;
    public ShadowLinearLayout rlTarget;
    public TextView userMsgNum;
    public RecyclerView rv_menu;

    public RecyclerView rv_tool;
    public RelativeLayout srl_tool;

    /**
     * Cast from getActivity in initView; onResume reads its todayLearnTime, so this fragment must
     * be hosted by MainActivity.
     */
    public MainActivity mainActivity;
    /**
     * Profile last received through loginSuc; onResume copies sex, icon and nickname from
     * Constants.User back into its data.
     */
    public UserDetailBean currentUserDetail;
    public MyMenuAdapter menuAdapter;
    /**
     * Created only outside audit mode, so it stays null while audit mode is on.
     */
    public MyMenuAdapter toolAdapter;


    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initListener() {
    }

    /**
     * The token check decides the first state. With a token, the profile request starts and its
     * reply comes back through showUserDetail; without one, the not-logged-in label is shown and
     * the counter hidden. In both cases the cached unread count is restored to the launcher badge
     * and the in-page counter before the grids are built.
     */
    @Override
    public void initView(View view) {
        mainActivity = (MainActivity) getActivity();
        if (MyApplication.hasToken()) {
            mPresenter.loadUserInfo();
        } else {
            username.setText("未登录");
            userMsgNum.setVisibility(View.GONE);
        }
        // The cast expects the Integer that showMessageCount(UserMessageCountBean) stores; the
        // default 0 applies when nothing has been stored yet.
        int redPoint = (Integer) SharedPreferenceUtil.get(getContext(), "redPoint", 0);
        BadgeUtil.setBadgeCount(getContext(), redPoint, R.drawable.badge);
        showMessageCount(redPoint);
        initRecyclerViews();
    }

    /**
     * Builds both grids. The menu grid uses this fragment as its click listener, and the tool grid
     * gets its own listener that works from the item's package name.
     */
    public final void initRecyclerViews() {
        //菜单项
        menuAdapter = new MyMenuAdapter(getMenuItems());
        menuAdapter.setOnItemClickListener(this);
        // Four columns, so seven menu items lay out as a row of four and a row of three, and six
        // items as four and two.
        rv_menu.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_menu.setAdapter(menuAdapter);

        //工具包
        if (BaseApplication.isAuditMode) {
            srl_tool.setVisibility(View.GONE);
        } else {
            srl_tool.setVisibility(View.VISIBLE);
            toolAdapter = new MyMenuAdapter(getToolItems());
            toolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MyMenuBean item = (MyMenuBean) adapter.getItem(position);
                    // Clicks whose position yields no item are ignored.
                    if (item == null) return;
                    // The package name is sent as the analytics event value and then passed to
                    // AppUtils.goRate.
                    MobclickAgent.onEvent(getContext(), "app_tool_click", item.getPackageName());
                    AppUtils.goRate(mContext, item.getPackageName());
                }
            });
            rv_tool.setLayoutManager(new GridLayoutManager(getContext(), 4));
            rv_tool.setAdapter(toolAdapter);
        }
    }

    //菜单项
    public final List<MyMenuBean> getMenuItems() {
        // Returns a fresh list on each call, because onResume rebuilds the menu with it so the
        // audit and channel check is applied again. The class entry is dropped only when audit
        // mode is on and the channel code equals one specific value. For example, audit on with
        // any other channel still gives all seven items.
        List<MyMenuBean> items = new ArrayList<>();
        if (!BaseApplication.isAuditMode || !MateDataUtils.getChannelCode(getContext()).equals("huawei")) {
            items.add(new MyMenuBean(R.drawable.ic_wodeke_0211, getString(R.string.mine_web_class)));
        }
        items.add(new MyMenuBean(R.drawable.ic_ziliaoquan_0211, getString(R.string.mine_know_circle)));
        items.add(new MyMenuBean(R.drawable.ic_peiyinqun_0320, getString(R.string.mine_dub_group)));
        items.add(new MyMenuBean(R.drawable.ic_fanju_0320, getString(R.string.mine_fanju_group)));
        items.add(new MyMenuBean(R.drawable.ic_weixin_0211, getString(R.string.mine_wx)));
        items.add(new MyMenuBean(R.drawable.ic_yijianfankui_0211, getString(R.string.mine_feedback)));
        items.add(new MyMenuBean(R.drawable.icon_sz, getString(R.string.mine_sys)));
        return items;
    }

    //工具包项
    public final List<MyMenuBean> getToolItems() {
        // Each tool carries a package name as its third value, which the tool click handler in
        // initRecyclerViews reads.
        List<MyMenuBean> items = new ArrayList<>();
        items.add(new MyMenuBean(R.drawable.hydc, getString(R.string.mine_tool_hydc), getString(R.string.mine_tool_hydc_package)));
        items.add(new MyMenuBean(R.drawable.ytry, getString(R.string.mine_tool_ytry), getString(R.string.mine_tool_ytry_package)));
        items.add(new MyMenuBean(R.drawable.ytyy, getString(R.string.mine_tool_ytyy), getString(R.string.mine_tool_ytyy_package)));
        items.add(new MyMenuBean(R.drawable.rydc, getString(R.string.mine_tool_rydc), getString(R.string.mine_tool_rydc_package)));
        return items;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When signed in, the unread count is refreshed from the server and arrives in
        // showMessageCount(UserMessageCountBean). When signed out, the counter is simply hidden.
        if (MyApplication.hasToken()) {
            //刷新用户消息数量
            mPresenter.loadMessageCount(1);
        } else {
            showMessageCount(0);
        }
        // Keeps the cached bean in step with whatever Constants.User currently holds for sex, icon
        // and nickname.
        if (currentUserDetail != null && currentUserDetail.getData() != null) {
            currentUserDetail.getData().setSex(Constants.User.sex);
            currentUserDetail.getData().setIcon(Constants.User.icon);
            currentUserDetail.getData().setNickName(Constants.User.nickName);
        }
        // Avatar and nickname are redrawn only when an icon is set. With an empty icon the widgets
        // keep their current content, such as the defaults written by clearUserInfo.
        if (!TextUtils.isEmpty(Constants.User.icon)) {
            ImageLoader.getInstance().loadCircleWithPlaceholder(ivAvatar, Constants.User.icon, R.drawable.default_headimg, R.drawable.default_headimg);
            username.setText(Constants.User.nickName);
        }
        // Requested whether or not a user is signed in; showWorkCount runs only for a success
        // reply with non-null data.
        mPresenter.loadRecordCount();
        tvTodayMin.setText(mainActivity.todayLearnTime + "");

        // The null check covers a resume before initRecyclerViews has created the adapter.
        if (menuAdapter != null) {
            menuAdapter.setNewData(getMenuItems());
        }
    }

    /**
     * Receives the four click listeners attached in MyFragment_ViewBinding and dispatches on the
     * view id. The message, record and profile screens open only when checkLoginOrRedirect returns
     * true. The tool section opens the full tool list without a login check.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_msg:
                //点击消息铃铛图标
                MobclickAgent.onEvent(getContext(), "my_message_centre");
                if (MyApplication.checkLoginOrRedirect(getActivity())) {
                    openActivity(UserMessageActivity.class);
                }
                break;
            case R.id.rl_my_record:
                MobclickAgent.onEvent(getContext(), "my_works");
                if (MyApplication.checkLoginOrRedirect(getActivity())) {
                    openActivity(UserRecordActivity.class);
                }
                break;
            case R.id.rl_user_info:
                MobclickAgent.onEvent(getContext(), "my_setting");
                if (MyApplication.checkLoginOrRedirect(getActivity())) {
                    PersonalHomepageActivity.launch(mContext, Constants.User.uid);
                }
                break;
            case R.id.srl_tool://工具包点击
                openActivity(AllToolActivity.class);
                break;
        }
    }

    @Override
    public MyPresenter createPresenter() {
        return new MyPresenter(this);
    }

    @Override
    public void showUserDetail(UserDetailBean bean) {
        // Instead of updating widgets directly, this posts LoginSuccessEvent, so loginSuc here and
        // any other subscriber apply the profile. It then sets a push alias built from the uid,
        // for example uid 42 gives "userid_korean_42", with alias type "WEIXIN".
        EventBus.getDefault().post(new LoginSuccessEvent(bean));
        PushAgent mPushAgent = PushAgent.getInstance(getContext());
        mPushAgent.setAlias("userid_korean_" + Constants.User.uid, "WEIXIN", (isSuccess, message) -> {
            String m = "onMessage: " + message;
        });
    }

    @Override
    public void showPersonWords(String words) {
        showToast(words);
    }

    @Override
    public void showMessageCount(UserMessageCountBean pushCountBean) {
        // A null bean or null data counts as 0. The total is also stored under "redPoint" so
        // initView can show it again on the next start.
        int i = 0;
        if (pushCountBean != null && pushCountBean.getData() != null) {
            i = pushCountBean.getData().getAll();
        }
        showMessageCount(i);
        SharedPreferenceUtil.put(getActivity(), "redPoint", i);
    }

    @Override
    public void showWorkCount(BaseDataT<Integer> BaseData) {
        // The presenter calls this only with non-null data, so the concatenation shows the number;
        // for example, 5 becomes "5".
        tvRecordNum.setText("" + BaseData.getData());
    }

    @Override
    public void showWebToken(InterWebToken webToken) {
        // The token is stored first and then read back, and navigation to the net-school route
        // happens only when the stored value is non-empty.
        DataPreferences.getInstance().setCourseSchoolToken(webToken.getData().getToken());
        if (!TextUtils.isEmpty(DataPreferences.getInstance().getCourseSchoolToken())) {
            ARouter.getInstance().build("/NetSchool/NetSchoolMain").navigation();
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToastShort(requireContext(), msg);
    }

    @Override
    public void dismissDialog() {
        // Called by the presenter after the server accepts a logout. It performs the same local
        // sign-out as exitLogin: it clears the session, hides the counter and resets the launcher
        // badge.
        clearUserInfo();//退出登录
        showMessageCount(0);
        BadgeUtil.resetBadgeCount(getActivity(), R.drawable.badge);
    }

    public final void clearUserInfo() {
        // Wipes every shared preference, including the "redPoint" count. It then clears the token
        // and the static user fields and puts the widgets back to their signed-out defaults.
        SharedPreferenceUtil.clear(getContext());
        BaseApplication.token = "";
        Constants.User.nickName = "";
        Constants.User.icon = "";
        Constants.User.userInfo = null;
        MyApplication.getInstance().resetLoginState();
        username.setText(getString(R.string.default_user_name));
        ivAvatar.setImageResource(R.drawable.default_headimg);
        userMsgNum.setVisibility(View.GONE);
        tvRecordNum.setText("-");
        learnDay.setText(getString(R.string.use_time_empty));
        // With the course token emptied, the next click on the class menu entry requests a new one
        // through loadWebToken.
        DataPreferences.getInstance().setCourseSchoolToken("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitLogin(ExitLoginEvent exitLoginEvent) {
        // An event that asks to keep user info leaves both the session and the widgets untouched.
        if (!exitLoginEvent.isKeepUserInfo()) {
            clearUserInfo();//退出登录
            showMessageCount(0);
            BadgeUtil.resetBadgeCount(getActivity(), R.drawable.badge); //清空桌面小红点
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSuccessEvent loginSuccessEvent) {
        // The event's bean must be non-null. If its data is null, only currentUserDetail changes.
        // Otherwise icon, nickname and sex go into Constants.User, which is what onResume reads
        // back later.
        UserDetailBean bean = loginSuccessEvent.getBean();
        this.currentUserDetail = bean;
        if (bean.getData() != null) {
            Constants.User.icon = bean.getData().getIcon();
            Constants.User.nickName = bean.getData().getNickName();
            Constants.User.sex = bean.getData().getSex();
            ImageLoader.getInstance().loadCircleWithPlaceholder(ivAvatar, Constants.User.icon, R.drawable.default_headimg, R.drawable.default_headimg);
            username.setText(bean.getData().getNickName());
            // The day number comes from getTuoAge; for example, 12 is placed before the closing 天
            // as 第12天.
            learnDay.setText("羊驼韩语陪伴你的第" + bean.getData().getTuoAge() + "天");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginOut(LoginOutEvent loginOutEvent) {
        // This only sends the request to the server; local clearing happens in dismissDialog after
        // a success reply.
        mPresenter.logout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRedPoint(AddRedPointEvent addRedPointEvent) {
        if (MyApplication.hasToken()) {
            mPresenter.loadMessageCount(1);
        }
    }

    public final void showMessageCount(int messageCount) {
        // Zero or a negative count hides the counter. The label is capped at 99: 150 shows "99+",
        // while 99 shows "99".
        if (messageCount > 0) {
            String lastMessageCount = messageCount > 99 ? "99+" : String.valueOf(messageCount);
            userMsgNum.setText(lastMessageCount);
            userMsgNum.setVisibility(View.VISIBLE);

        } else {
            userMsgNum.setVisibility(View.GONE);
        }
    }

    //菜单项点击
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the item's drawable id rather than its position, so dropping the optional
        // first entry does not shift the others.
        MyMenuBean myMenuBean = (MyMenuBean) adapter.getData().get(position);
        switch (myMenuBean.getLogoRes()) {
            case R.drawable.ic_wodeke_0211: //我的课
                MobclickAgent.onEvent(getContext(), "my_interWeb");
                if (MyApplication.checkLoginOrRedirect(getActivity())) {
                    // A stored course token is used directly. Otherwise loadWebToken fetches one,
                    // and showWebToken navigates once it has been stored.
                    if (!TextUtils.isEmpty(DataPreferences.getInstance().getCourseSchoolToken())) {
                        ARouter.getInstance().build("/NetSchool/NetSchoolMain").navigation();
                    } else {
                        mPresenter.loadWebToken();
                    }
                }
                break;
            case R.drawable.ic_ziliaoquan_0211://知识圈
                if (MyApplication.checkLoginOrRedirect(getActivity())) {
                    MobclickAgent.onEvent(getContext(), "my_know_cirle");
                    openActivity(KnowledgeCircleActivity.class);
                }
                break;
            case R.drawable.ic_yijianfankui_0211:
                if (MyApplication.checkLoginOrRedirect(getActivity())) {
                    openActivity(FeedBackActivity.class);
                }
                break;
            case R.drawable.ic_peiyinqun_0320://配音群
                MobclickAgent.onEvent(getContext(), "my_dub_group");
                // The dub group and the fanju group both open the mini program with the same
                // window type, "winType4".
                AppConfigUtils.gotoWxMiniProgram(mainActivity, "winType4");
                break;
            case R.drawable.ic_fanju_0320://番剧群
                MobclickAgent.onEvent(getContext(), "my_fanju");
                AppConfigUtils.gotoWxMiniProgram(mainActivity, "winType4");
                break;
            case R.drawable.ic_weixin_0211:
                MobclickAgent.onEvent(getContext(), "my_sharewx");
                showWechatDialog();
                break;
            //设置
            case R.drawable.icon_sz:
                if (MyApplication.checkLoginOrRedirect(getActivity())) {
                    openActivity(SysSettingActivity.class);
                }
                break;
        }
    }

    //公众号资讯弹框
    public final void showWechatDialog() {
        // Reads the "winType8" window config. When that config is absent, the account id becomes
        // an empty string and the dialog still opens.
        AppConfig.DataBean.AllWindowData allWindowData = AppConfigUtils.getAllWindowByType("winType8");
        String weixinNum = allWindowData == null ? "" : allWindowData.getWinWeixin();
        SpannableString content = new SpannableString("专业韩语备考平台\n关注即可免费领取\n“真题资料包”");
        // SpannableUtil recolours the two quoted phrases of the content in #ffff33 before the text
        // becomes the dialog's title content.
        SpannableString titleContent = SpannableUtil.changeTextColor(Color.parseColor("#ffff33"),
                content, "免费", "“真题资料包”");
        ShowDialogUtils.showCommonDialog(getContext(), "公众资讯", SpannableStringBuilder.valueOf(titleContent), "官方唯一公众号：" + weixinNum, "1.打开微信选择“+”菜单中“添加好友”\n2.选择公众号 粘贴搜索\n3.关注公众号~设置特别关注", R.drawable.gongzhong_tianjia, weixinNum, null, true);
    }

}

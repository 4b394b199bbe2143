/*
 * Shows one live course as a banner with its start time and a countdown, and handles sign-up,
 * sharing and contact with a teaching assistant over WeChat. initView reads the course from the
 * arguments. A sign-up tap may ask the presenter to register, which answers through onSignSuccess
 * or showSignError, and it also opens a popup showing the assistant's WeChat ID. chooseComit, an
 * EventBus handler, copies the ID that popup stored in teacherWeixin and opens WeChat.
 */
package com.veldarex.client.ui.course.topbanner;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.IsInstallWeChatOrAliPay;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.event.ChooseComitEvent;
import com.veldarex.client.module.course.LiveVideoData;
import com.veldarex.client.ui.web.WebViewActivity;
import com.veldarex.client.utils.CountDownTimerUtils;
import com.veldarex.client.utils.ShowPopWinowUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopBannerFragment extends BaseFragment<TopBannerPresenter> implements TopBannerConstract.View {
    public ImageView ivTopbanner;
    public TextView tvStopTime;
    public TextView tvStopSignCl;
    public ImageView ivPostSign;
    public ImageView ivSignMore;
    public TextView tvLiveTime;
    /**
     * Course taken from the arguments. Its isApply flag sets the sign-up icon and decides whether
     * another request is sent.
     */
    public LiveVideoData.DataBean liveData;
    /**
     * Set only by showCopyWeixinPopup, so it stays null until that popup has been shown once.
     */
    public String teacherWeixin;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_topbanner;
    }
    @Override
    public void initView(View view) {
        // The "topBannerData" argument is required, since every click path dereferences liveData.
        liveData = (LiveVideoData.DataBean) getArguments().getSerializable("topBannerData");
        //glideImage
        Glide.with(this).load(liveData.getCoverUrl()).into(ivTopbanner);
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        String liveTime = sdf.format(new Date(liveData.getStartTime()));
        tvLiveTime.setText("直播时间：" + liveTime);
        // The countdown is given tvStopTime together with 已结束. onViewClicked checks tvStopTime for
        // this same literal to decide whether booking has closed, so the two must match.
        CountDownTimerUtils.getTimer(CountDownTimerUtils.setYoursData(liveData.getStartTime()), tvStopTime, "已结束", true);

        if (liveData.isIsApply())
            ivPostSign.setImageResource(R.drawable.sign_success);
    }
    @Override
    public void initListener() {
    }
    /**
     * Runs on the main thread. It acts only for event type 2, the code passed to ShowChooseDialog
     * in showCopyWeixinPopup. If WeChat is missing, a toast is shown for any type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseComit(ChooseComitEvent event) {
        MobclickAgent.onEvent(getContext(), "course_ls_share_wx");
        if (IsInstallWeChatOrAliPay.isWeixinAvilible(getContext())) {
            if (event.getType() == 2) {//微信
                showToast("已成功复制助教老师的微信账号");
                ClipboardManager cmb = (ClipboardManager) (getContext().getSystemService(Context.CLIPBOARD_SERVICE));
                // Copies teacherWeixin, which is still null if the popup has not yet run.
                cmb.setText(teacherWeixin);
                PackageManager packageManager = getContext().getPackageManager();
                Intent it = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                // Builds a new launcher intent with NEW_TASK that keeps only WeChat's launch
                // component, so WeChat opens at its entry screen. The install check above ensures
                // getLaunchIntentForPackage finds the app.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(it.getComponent());
                startActivity(intent);
            }
        } else {
            showToast("您还未安装微信");
        }
    }
    /**
     * Reads the assistant's ID from the winType4 window config, using an empty string if absent,
     * and stores it in teacherWeixin. It then shows a focusable full-screen popup whose copy
     * button opens a choose dialog with code 2 and dismisses the popup.
     */
    public final void showCopyWeixinPopup() {
        AppConfig.DataBean.AllWindowData allWindowConfig = AppConfigUtils.getAllWindowByType("winType4");
        teacherWeixin = allWindowConfig == null ? "" : allWindowConfig.getWinWeixin();
        PopupWindow pop = new PopupWindow(getActivity());
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popupwindow_copy_wx, null);
        popView.findViewById(R.id.rl_back).setOnClickListener(v -> pop.dismiss());
        popView.findViewById(R.id.tv_copy).setOnClickListener(v -> {
            ShowPopWinowUtil.ShowChooseDialog(this, ivTopbanner, "已为您复制微信,是否前往微信进行添加", "取消", "前往", 2);
            pop.dismiss();
        });

        // Html.fromHtml renders the font tags, so the ID appears in blue inside the sentence.
        String text = "联系老师微信<font color='#3377ff'>" + teacherWeixin + "</font >报名直播课";
        TextView tvContent = (TextView) popView.findViewById(R.id.tv_content);
        tvContent.setText(Html.fromHtml(text));

        TextView tvPopTitle = (TextView) popView.findViewById(R.id.tv_poptitle);
        String text2 = "请及时联系助教，回复<font color='#ff8126'>“APP直播课” </font >获取<font color='#ff8126'>直播课观看地址</font >，免费观看直播";
        tvPopTitle.setText(Html.fromHtml(text2));
        pop.setContentView(popView);
        // 0x66000000 is ARGB black at alpha 0x66 (102 of 255), which dims the screen behind the
        // content.
        pop.setBackgroundDrawable(new ColorDrawable(0x66000000));
        // Anchored to the bottom and raised by the navigation bar height, so the bar does not
        // cover it.
        pop.showAtLocation(popView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(getContext()));
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public TopBannerPresenter createPresenter() {
        return new TopBannerPresenter(this);
    }
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topbanner:
                MobclickAgent.onEvent(getContext(), "course_ls_banner");
                // Whether the course page opens depends on the countdown text. Once it reads 已结束,
                // a toast is shown instead.
                if (!"已结束".equals(tvStopTime.getText().toString())) {
                    WebViewActivity.startSimple(getContext(), BaseHttpUrl.BaseURL.baseUrl + "static/share/courseShare.html?id=" + liveData.getId(), "", false, false, null, null);
                } else {
                    showToast("该课程预约已结束");
                }
                break;
            case R.id.iv_post_sign:
                MobclickAgent.onEvent(getContext(), "course_ls_freeapply");
                // Registration is sent only for a signed-in user who has not applied yet, but the
                // WeChat popup opens on every tap.
                if (MyApplication.hasToken() && !liveData.isIsApply()) {
                    presenter.applyCourse(liveData.getId());
                }
                showCopyWeixinPopup();
                break;
            case R.id.iv_sign_more:
                if (BaseApplication.shareFlag) {
                    ShowPopWinowUtil.showShareLink(this, BaseHttpUrl.BaseURL.baseUrl + "static/share/courseShare.html?id=" + liveData.getId(),
                            "我在示例学堂APP里发现一节好课~", "强烈建议你一起来听一听~", R.mipmap.ic_launcher);
                } else {
                    ShowPopWinowUtil.showShareLink(this, BaseHttpUrl.BaseURL.baseUrl + "static/share/courseShare.html?id=" + liveData.getId(),
                            "我在示例学堂APP里发现一节好课~", "强烈建议你一起来听一听~", R.mipmap.ic_launcher);
                }
                break;
        }
    }

    @Override
    public void onSignSuccess() {
        // Marking the course as applied stops later taps from sending another request.
        liveData.setIsApply(true);
        ivPostSign.setImageResource(R.drawable.sign_success);
        showToast("报名成功");
    }

    @Override
    public void showSignError(String msg) {
        showToast(msg);
    }
}

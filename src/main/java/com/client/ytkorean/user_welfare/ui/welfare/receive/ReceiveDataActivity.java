/*
 * Shows a welfare-claim screen that loads its data through ReceiveDataPresenter and renders the
 * result. initView wires the back and claim buttons and asks the presenter for data. When the data
 * arrives, showReceiveData fills the class list, avatars, score and user-count text, then starts a
 * one-second countdown. The countdown runs as message 98 through handleMessage, which reposts
 * itself while remainingMillis is still positive. finish cancels pending ticks, opens the
 * "/main/Main" route when no MainActivity is tracked, and posts a getWindowEvent; presenter errors
 * also end in finish through onError.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.os.Message;
import android.text.SpannableString;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.widgets.avatarview.DiscussionAvatarView;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Registered with ARouter under "/Welfare/Receive", so other modules open it by that path instead
 * of by class.
 */
@Route(path = "/Welfare/Receive")
public class ReceiveDataActivity extends BaseActivity<ReceiveDataPresenter> implements ReceiveDataConstract.View {
    /**
     * The view fields are public because ReceiveDataActivity_ViewBinding assigns them directly,
     * and clears them again in unbind.
     */
    public ImageView ivLeft;
    public TextView tvHeadback;
    public TextView tvTitle;
    public ImageView ivRight;
    public LinearLayout headAll;
    public TextView mCl1;
    public TextView mCl2;
    public TextView mCl3;
    public TextView mScore;
    public ImageView mCl4;
    public TextView mCl5;
    public ShadowRelativeLayout mRl1;
    public ImageView mCl6;
    public RecyclerView mRecycleView;
    public ShadowRelativeLayout mRl2;
    public DiscussionAvatarView headContainer;
    public TextView mText;
    public RelativeLayout rlLine;
    public TextView mCl7;
    public FrameLayout mGet;
    public TextView mPeople;
    public TextView mHour;
    public TextView mMin;
    public TextView mSecond;
    /**
     * Created in initRecyclerView; showReceiveData calls setNewData on it, so it must exist before
     * data is shown.
     */
    public WelfareClassAdapter adapter;
    public String hours;
    public String minutes;
    public String seconds;
    /**
     * Milliseconds left until the data's end time. showReceiveData sets it, each tick lowers it by
     * 1000, and finish reads it to decide whether to cancel ticks.
     */
    public long remainingMillis;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_data;
    }

    @Override
    public void initView() {
        tvTitle.setText("蓝鲸外语学习计划");
        ivLeft.setOnClickListener(v -> {
            MobclickAgent.onEvent(getContext(), "zhuceDataReceiveExit");
            finish();
        });

        // showReceiveData writes into the adapter, which initRecyclerView creates further down in
        // this method.
        mPresenter.loadReceiveData();
        mGet.setOnClickListener(v -> {
            MobclickAgent.onEvent(getContext(), "zhucelingqu");
            // The claim request is sent first. Whether the mini program opens depends only on the
            // "winType6" window config, not on the claim's result.
            mPresenter.receiveData();
            AppConfig.DataBean.AllWindowData allWindowByType = AppConfigUtils.getAllWindowByType("winType6");
            if (allWindowByType != null) {
                EventBus.getDefault().post(new SaveUserOperationEvent("counselor"));
                WxShareUtil.openMiniProgram(allWindowByType.getMiniprogramPath());
            }
        });
        initRecyclerView();
        // SpannableUtil colours only the substring "95%用户" inside the full sentence, and the line
        // below does the same for "9999+".
        mCl2.setText(SpannableUtil.changeTextColor(Color.parseColor("#ff3026"), "计划包括词汇，能力提升等，95%用户已得到提升", "95%用户"));
        mCl7.setText(SpannableUtil.changeTextColor(Color.parseColor("#ff733f"), "已有9999+用户领取成功", "9999+"));
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only message 98, the countdown tick, is handled here; every other message goes only to
        // the superclass.
        switch (msg.what) {
            // countdown tick, repeated every second until the deadline is reached
            case 98:
                if (remainingMillis > 0) {
                    // The value is lowered before formatting, so the first tick already shows one
                    // second less. For example, 3,725,000 becomes 3,724,000, which gives 01 hours,
                    // 62 % 60 = 02 minutes and 3724 % 60 = 04 seconds.
                    remainingMillis -= 1000;
                    // Hours are not taken modulo 24, so 30 hours left shows as "30". %02d only
                    // pads to at least two digits.
                    hours = String.format(Locale.US, "%02d", remainingMillis / 3600000L);
                    minutes = String.format(Locale.US, "%02d", (remainingMillis / 60000L) % 60);
                    seconds = String.format(Locale.US, "%02d", (remainingMillis / 1000L) % 60);
                    mHour.setText(hours);
                    mMin.setText(minutes);
                    mSecond.setText(seconds);
                    // The tick is reposted after every decrement; the check above stops the chain
                    // once the value is no longer positive.
                    mHandler.sendEmptyMessageDelayed(98, 1000);
                }
                break;
        }
    }

    @Override
    public void hideLoading2() {

    }

    /**
     * A successful claim changes nothing on this screen; only failures are acted on, through
     * onError.
     */
    @Override
    public void onWelfareReceived(BaseData result) {

    }


    @Override
    public void onError(String msg) {
        finish();
    }

    public final void initRecyclerView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WelfareClassAdapter(new ArrayList<>());
        mRecycleView.setAdapter(adapter);

    }

    @Override
    public void finish() {
        super.finish();
        // Queued tick messages are removed so handleMessage does not update views after the screen
        // is gone.
        if (remainingMillis > 0) {
            mHandler.removeMessages(98);
        }

        // When no activity named MainActivity is tracked, the main route is opened so that leaving
        // this screen does not end on an empty task.
        if (!MyActivityManager.getInstance().containActivityNamed(getContext(), "MainActivity")) {
            ARouter.getInstance().build("/main/Main").navigation();
        }
        // Posted on every finish, including the finish triggered by errors.
        EventBus.getDefault().post(new getWindowEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public ReceiveDataPresenter createPresenter() {
        return new ReceiveDataPresenter(this);
    }

    @Override
    public void showReceiveData(ReceiveDataBean receiveDataBean) {
        adapter.setNewData(receiveDataBean.getData().getClassList());
        // Raw cast: setAvatars takes an ArrayList, so the avatar list must really be an ArrayList
        // at runtime.
        headContainer.setAvatars((ArrayList) receiveDataBean.getData().getAvatars());
        mScore.setText(receiveDataBean.getData().getScore());
        SpannableString sp = new SpannableString(String.format("累计已有%s名用户成功达到TOPIK6", receiveDataBean.getData().getUserCount()));
        // The highlighted parts are the user count followed by "名", and "TOPIK6". They match only
        // if the formatted sentence contains them exactly.
        mPeople.setText(SpannableUtil.changeTextColor(Color.parseColor("#ff5f34"), sp, receiveDataBean.getData().getUserCount() + "名", "TOPIK6"));

        // The end time is treated as epoch milliseconds. An end time 10 s ahead gives 10000, and
        // the first tick displays 00:00:09; a past end time starts no countdown.
        remainingMillis = receiveDataBean.getData().getEndTime() - System.currentTimeMillis();
        if (remainingMillis > 0) {
            mHandler.sendEmptyMessage(98);
        }


    }


}

/*
 * Shows a fake loading counter that counts from 0 to 100 percent, then opens the data-receiving
 * screen. Handler message 106 drives a self-repeating loop. Each tick adds one percent and
 * reschedules itself 15 ms later, so the count takes about one and a half seconds. The bottom
 * panel appears for the last few percent.
 */
package com.client.ytkorean.user_welfare.ui.welfare.load;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.ui.welfare.receive.ReceiveDataActivity;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class LoadingActivity extends BaseActivity<LoadingPresenter> implements LoadingConstract.View {

    @BindView(R.id.mBottom)
    public ShadowRelativeLayout mBottom;
    public TextView mCl1;
    public ImageView mRight;
    @BindView(R.id.mPercentage)
    public TextView mPercentage;
    /**
     * Advanced only by the message 106 loop. At 100 the loop stops rescheduling itself.
     */
    public int progress = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public void initView() {
        // Starts the counter as soon as the view is set up.
        mHandler.sendEmptyMessage(106);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 106) {
            if (progress < 100) {
                progress += 1;
                // True from 96 to 100, so the bottom panel appears near the end.
                if (progress > 95) {
                    mBottom.setVisibility(View.VISIBLE);
                }
                mPercentage.setText(progress + "%");
                mHandler.sendEmptyMessageDelayed(106, 15L);
            } else {
                // At 100 no further tick is sent. The next screen opens 800 ms later, leaving 100%
                // on screen briefly.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(ReceiveDataActivity.class);
                    }
                }, 800L);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public LoadingPresenter createPresenter() {
        return new LoadingPresenter(this);
    }

    @Override
    public void hideLoading2() {
        // The only loading callback that acts: it sets the status bar to the theme colour.
        StatusBarUtil.setMode(this, true, getResources().getColor(R.color.bg_theme_color));
    }
}

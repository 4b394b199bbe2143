/*
 * Runs the study finish screen: it loads today's clock-in data through the presenter, shows the
 * streak, lets the user clock in, and builds a full-screen screenshot to share. Data arrives in
 * onClockDataLoaded, which keeps it and builds a share card; once the card reports its bitmap
 * done, the card is added to the layout and the background image is loaded; the image being ready
 * posts message 1452 after one second, and handleMessage then captures rlAll into shareBitmap.
 * Sharing does nothing until that chain has finished. The clock button calls presenter.clockIn,
 * answered by onClockSuccess or onFailure.
 */
package com.veldarex.client.ui.community.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.veldarex.client.R;
import com.veldarex.client.module.community.ClockData;
import com.veldarex.client.ui.community.contract.StudyFinishConstract;
import com.veldarex.client.ui.community.presenter.StudyFinishPresenter;
import com.veldarex.client.ui.community.widgets.ClockSuccessDialog;
import com.veldarex.client.utils.ScreenShotUtils;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.veldarex.client.widgets.CutWordShareCardView;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class StudyFinishActivity extends BaseActivity<StudyFinishPresenter> implements StudyFinishConstract.View {
    /**
     * Screenshot of rlAll used for sharing; null until message 1452 is handled, and recycled and
     * set back to null in recycleResources.
     */
    public Bitmap shareBitmap;
    /**
     * Assigned only in onClockDataLoaded, after its getData() has been checked, so a non-null
     * clockData always has non-null data.
     */
    public ClockData clockData;
    /**
     * Background image address from the clock data; it drives both the background load and the
     * hidden rl_bottom tap readout.
     */
    public String imageUrl;
    /**
     * Starts at 1, so the first rl_bottom tap makes 2 and the second makes 3, which is the first
     * multiple of 3; after that the readout shows on the fifth, eighth tap and so on.
     */
    public int clickCount = 1;
    public ClockSuccessDialog clockDialog;
    /**
     * A new card is built on each onClockDataLoaded; it stays null before that, which the share
     * click checks for.
     */
    public CutWordShareCardView shareCardView;
    @BindView(R.id.bt_clock)
    public TextView btClock;
    @BindView(R.id.bt_share)
    public TextView btShare;
    @BindView(R.id.iv_bg_blur)
    public ImageView ivBgBlur;
    @BindView(R.id.iv_finish_logo)
    public ImageView ivFinishLogo;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.ll_share_top)
    public LinearLayout llShareTop;
    @BindView(R.id.rl_all)
    public RelativeLayout rlAll;
    @BindView(R.id.rl_bottom)
    public ShadowRelativeLayout rlBottom;
    @BindView(R.id.rl_sava_pic)
    public ShadowRelativeLayout rlSavaPic;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_tx)
    public TextView tvTx;

    /**
     * Loads imageUrl center-cropped with full disk caching into a SimpleTarget, so the drawable is
     * set by hand and the screenshot is scheduled only after the image actually arrives.
     */
    public final void loadBlurBackground() {
        RequestOptions centerCrop = new RequestOptions().centerCrop();
        Glide.with(getActivity()).load(this.imageUrl).apply(centerCrop.diskCacheStrategy(DiskCacheStrategy.ALL)).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                StudyFinishActivity.this.ivBgBlur.setImageDrawable(drawable);
                // Take the share screenshot once the background has had time to render
                StudyFinishActivity.this.mHandler.sendEmptyMessageDelayed(1452, 1000L);
            }
        });
    }

    /**
     * Creates the dialog once and reuses it until dismissClockDialog. It is shown after a
     * successful clock-in, so it shows clockDayNum + 1 (a streak of 4 becomes 5), or 1 when no
     * data was loaded.
     */
    public final void showClockDialog() {
        if (this.clockDialog == null) {
            this.clockDialog = new ClockSuccessDialog(this.mActivity);
        }
        this.clockDialog.show();
        ClockData clockData = this.clockData;
        if (clockData != null) {
            this.clockDialog.setClockDayNum(clockData.getData().getClockDayNum() + 1);
        } else {
            this.clockDialog.setClockDayNum(1);
        }
    }

    @Override
    public StudyFinishPresenter createPresenter() {
        return new StudyFinishPresenter(this);
    }

    /**
     * Dismisses and drops the dialog so it does not outlive the activity; a later show builds a
     * new one.
     */
    public final void dismissClockDialog() {
        ClockSuccessDialog clockSuccessDialog = this.clockDialog;
        if (clockSuccessDialog != null) {
            clockSuccessDialog.dismiss();
            this.clockDialog = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_finish;
    }

    /**
     * Message 1451 asks the share card to render its bitmap. Message 1452 takes the screenshot:
     * the share-only parts are made visible first so they appear in the capture, and hidden again
     * afterwards. The capture is screen width by screen height plus the status bar height, for
     * example 1080 by 2160 + 72 = 2232.
     */
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int i = message.what;
        if (i == 1451) {
            this.shareCardView.createBitmap(false);
        } else if (i == 1452) {
            this.rlBottom.setVisibility(View.VISIBLE);
            this.llShareTop.setVisibility(View.VISIBLE);
            this.btClock.setVisibility(View.VISIBLE);
            this.btShare.setVisibility(View.VISIBLE);
            this.shareBitmap = ScreenShotUtils.createBitmap3(this.rlAll, DensityUtil.getScreenWidth(getActivity()), DensityUtil.getScreenHeight(getActivity()) + StatusBarUtil.getStatusBarHeight(BaseApplication.getContext()));
            this.ivLeft.setVisibility(View.VISIBLE);
            this.tvTitle.setVisibility(View.VISIBLE);
            // Resets the card's day with the same rule as setupShareCard: clockDayNum if already
            // clocked today, otherwise clockDayNum + 1.
            if (this.clockData != null) {
                if (this.clockData.getData().isClock()) {
                    this.shareCardView.setStudyDay(this.clockData.getData().getClockDayNum());
                } else {
                    this.shareCardView.setStudyDay(this.clockData.getData().getClockDayNum() + 1);
                }
            }
            this.rlBottom.setVisibility(View.GONE);
            this.llShareTop.setVisibility(View.GONE);
            hideLoading();
        }
    }

    /**
     * Immersive mode lets content draw under the status bar, so the back icon and the title are
     * pushed down by the status bar height. The data request starts here, and the rest of the
     * screen builds up from its callback.
     */
    @Override
    public void initViews() {
        StatusBarUtil.setImmersionMode(this.mActivity);
        this.mPresenter.loadClockToday();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this.mActivity);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.ivLeft.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        this.ivLeft.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.tvTitle.getLayoutParams();
        layoutParams2.topMargin = statusBarHeight;
        this.tvTitle.setLayoutParams(layoutParams2);
        ImageLoader.getInstance().loadImage(this.ivFinishLogo, Constants.AppConfig.FINISH_LOGO_URL);
    }

    /**
     * Null results or results without data are ignored and leave the screen as it is. Already
     * clocked shows the done button and the current streak; not clocked shows the clock button and
     * the streak it would reach, for example 6 when clockDayNum is 6 or 7 when it is 6 and
     * unclocked.
     */
    @Override
    public void onClockDataLoaded(ClockData clockData) {
        if (clockData != null && clockData.getData() != null) {
            this.clockData = clockData;
            setupShareCard(clockData);
            if (clockData.getData().isClock()) {
                this.btClock.setBackgroundResource(R.drawable.bg_community_19);
                this.btClock.setText(R.string.clock_bt_3);
                this.tvTx.setText(getString(R.string.clock_tip_1, new Object[]{Integer.valueOf(clockData.getData().getClockDayNum())}));
            } else {
                this.btClock.setBackgroundResource(R.drawable.bg_community_14);
                this.btClock.setText(R.string.clock_bt_1);
                this.tvTx.setText(getString(R.string.clock_tip_1, new Object[]{Integer.valueOf(clockData.getData().getClockDayNum() + 1)}));
            }
            // Assigned after setupShareCard, but it is read only later, when the card's listener
            // calls loadBlurBackground.
            this.imageUrl = clockData.getData().getImg();
        }
    }

    /**
     * Ignores its argument and derives the new day from the stored data plus one, matching
     * showClockDialog.
     */
    @Override
    public void onClockSuccess(ClockData clockData) {
        if (this.clockData != null) {
            this.shareCardView.setStudyDay(this.clockData.getData().getClockDayNum() + 1);
        } else {
            this.shareCardView.setStudyDay(1);
        }
        showClockDialog();
        this.btClock.setBackgroundResource(R.drawable.bg_community_19);
        this.btClock.setText(R.string.clock_bt_3);
        hideLoading();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissClockDialog();
    }

    @Override
    public void onFailure(String str) {
        showFailureMessage(str);
        hideLoading();
    }

    @Override
    public void onNoData() {
    }


    /**
     * Dispatches by the tapped view's id: clock in, share, back, or the hidden bottom-area tap
     * counter. Any other id does nothing.
     */
    @OnClick({R.id.bt_clock, R.id.bt_share, R.id.iv_left, R.id.rl_bottom})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.bt_clock) {
            if (id != R.id.bt_share) {
                if (id == R.id.iv_left) {
                    finish();
                    return;
                } else if (id != R.id.rl_bottom || TextUtils.isEmpty(this.imageUrl)) {
                    return;
                } else {
                    // Every third tap on the bottom area shows the background image address
                    this.clickCount++;
                    int i = this.clickCount;
                    // The address is shown only when it contains no space; otherwise a message
                    // saying it has spaces is shown instead.
                    if (i % 3 == 0) {
                        if (!TextUtils.isEmpty(this.imageUrl)) {
                            if (this.imageUrl.indexOf(" ") == -1) {
                                showToast(this.imageUrl);
                                return;
                            } else {
                                showToast("图片中存在空格");
                                return;
                            }
                        }
                        showToast("图片地址为空");
                        return;
                    }
                    return;
                }
            }
            // Sharing waits for the card and the screenshot to exist. shareBitmap stays null until
            // the 1452 screenshot has run.
            CutWordShareCardView cutWordShareCardView = this.shareCardView;
            // Both checks are needed: the card exists after the data loads, but shareBitmap only
            // after the delayed screenshot.
            if (cutWordShareCardView != null && this.shareBitmap != null) {
                ShowPopWinowUtil.showSharePic(this, this.shareBitmap);
                return;
            }
            return;
        }
        // The event is reported before the checks, so it is counted even when no request is sent.
        reportEvent("Click_the_sign_in_button");
        if (this.mPresenter == null || this.clockData == null || this.clockData.getData() == null) {
            return;
        }
        this.mPresenter.clockIn(this.clockData.getData().getId());
    }

    /**
     * Frees image memory on teardown: it clears the background drawable, recycles the screenshot
     * once (the isRecycled check stops a second recycle), and removes rlAll's children before
     * dropping both references.
     */
    @Override
    public void recycleResources() {
        super.recycleResources();
        ImageView imageView = this.ivBgBlur;
        if (imageView != null) {
            imageView.setImageResource(0);
        }
        Bitmap bitmap = this.shareBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            this.shareBitmap.recycle();
            this.shareBitmap = null;
        }
        RelativeLayout relativeLayout = this.rlAll;
        if (relativeLayout != null && relativeLayout.getChildCount() > 0) {
            this.rlAll.removeAllViewsInLayout();
        }
        this.ivBgBlur = null;
        this.rlAll = null;
        System.gc();
        System.runFinalization();
    }

    /**
     * Builds a fresh card from the data and sets its day by the clocked-or-next rule. Its done
     * listener is what continues the chain toward the screenshot.
     */
    public void setupShareCard(ClockData clockData) {
        this.shareCardView = new CutWordShareCardView(this);
        this.shareCardView.setmActivity(getActivity());
        this.shareCardView.setInfo(clockData.getData());
        if (clockData.getData().isClock()) {
            this.shareCardView.setStudyDay(clockData.getData().getClockDayNum());
        } else {
            this.shareCardView.setStudyDay(clockData.getData().getClockDayNum() + 1);
        }
        this.shareCardView.setmBitmapDoneListener(new CutWordShareCardView.BitmapDoneListener() {
            @Override
            public void onBitmapDone(Bitmap bitmap) {
                // If adding the card fails, for example because it already has a parent, the error
                // is shown as a toast and the background load still runs, so the screenshot step
                // is not skipped.
                try {
                    StudyFinishActivity.this.rlSavaPic.addView(StudyFinishActivity.this.shareCardView);
                } catch (Exception e) {
                    StudyFinishActivity.this.showToast("获得分享图片错误：" + e.getMessage());
                }
                StudyFinishActivity.this.loadBlurBackground();
            }
        });
    }

    @Override
    public void showMessage(String str) {
        showToast(str);
    }
}

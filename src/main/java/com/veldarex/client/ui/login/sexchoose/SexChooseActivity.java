/*
 * Lets the user pick a sex by tapping one of two rows. The chosen icon grows from 0.75 to full
 * size and the other shrinks back. The choice lives in selectedSex, and 0 means nothing is picked
 * yet, so commit does nothing. On commit the value goes to SexChoosePresenter. When the server
 * confirms, onSexSaved updates Constants.User, opens DialogueIndexActivity and finishes.
 */
package com.veldarex.client.ui.login.sexchoose;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.veldarex.client.R;
import com.veldarex.client.module.user.UserInfo;
import com.veldarex.client.ui.dialogue.DialogueIndexActivity;

/**
 * @Description: 性别选择页
 */
public class SexChooseActivity extends BaseActivity<SexChoosePresenter> implements SexChooseConstract.View {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_boy)
    public ImageView ivBoy;
    @BindView(R.id.iv_girl)
    public ImageView ivGirl;
    @BindView(R.id.ll_boy)
    public LinearLayout llBoy;
    @BindView(R.id.ll_girl)
    public LinearLayout llGirl;
    public TextView tvCommit;
    public LoadingDialog loadingDialog;
    // 1男，2女
    public int selectedSex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sex_choose;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        loadingDialog = createLoadingDialog();
        ivBack.setOnClickListener(view -> finish());
        // Both icons start at 0.75, the start value of scaleUp and the end value of scaleDown.
        ivBoy.setScaleX(0.75f);
        ivBoy.setScaleY(0.75f);
        ivGirl.setScaleX(0.75f);
        ivGirl.setScaleY(0.75f);
        llBoy.setOnClickListener(view -> {
            scaleUp(ivBoy);
            // On the first tap selectedSex is still 0, so the other icon is already at 0.75 and is
            // not shrunk.
            if (selectedSex != 0) {
                scaleDown(ivGirl);
            }
            selectedSex = 1;
        });
        llGirl.setOnClickListener(view -> {
            scaleUp(ivGirl);
            if (selectedSex != 0) {
                scaleDown(ivBoy);
            }
            selectedSex = 2;
        });
    }

    public final void scaleUp(ImageView imageView) {
        // Scales both axes together from 0.75 to 1 over 300 ms at a constant rate, with a new
        // animator on each call; scaleDown mirrors this from 1 to 0.75 in 200 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.75f, 1f);
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float curValue = (float) animation.getAnimatedValue();
                imageView.setScaleY(curValue);//Y轴上放大
                imageView.setScaleX(curValue);//X轴上放大
            }
        });
        valueAnimator.start();
    }

    public final void scaleDown(ImageView imageView) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0.75f);
        valueAnimator.setDuration(200);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float curValue = (float) animation.getAnimatedValue();
                imageView.setScaleY(curValue);//Y轴上缩小
                imageView.setScaleX(curValue);//X轴上缩小
            }
        });
        valueAnimator.start();
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onSexSaved(UserInfo userInfo, int sex) {
        // The icon is updated only when the response has data. The stored sex is the value that
        // was sent, not one read from the response.
        if (userInfo.getData() != null) {
            Constants.User.icon = userInfo.getData().getIcon();
        }
        Constants.User.sex = sex;
        openActivity(DialogueIndexActivity.class);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // With nothing picked the tap is ignored and no request is sent.
        if (selectedSex != 0) {
            presenter.chooseSex(selectedSex);
        }
    }

    @Override
    public SexChoosePresenter createPresenter() {
        return new SexChoosePresenter(this);
    }
}

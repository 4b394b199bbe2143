/*
 * Lets the user submit a course-refuel appointment. initView hides the next button and requests
 * config. onCourseConfigLoaded then shows the button and stores the server time and wxCode. It
 * also loads the cover image and labels the button according to the app-config appointment switch.
 * Tapping next with switch 0 opens a time chooser whose callback submits the chosen range. With
 * switch 1 it submits zeros at once. isSubmitting blocks duplicate requests until a failure clears
 * it. Success instead saves the appointment time locally, opens BookCourseActivity with the
 * booking dialog and finishes this screen.
 */
package com.veldarex.client.ui.courserefuel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.module.courserefuel.CourseRefuelAdd;
import com.veldarex.client.module.courserefuel.CourseRefuelCfgData;
import com.veldarex.client.ui.courserefuel.presenter.CustomPresenter;
import com.veldarex.client.utils.CourseRefuelUtils;
import com.veldarex.client.utils.ShowPopWinowUtil;

public class CustomCourseActivity extends BaseActivity<CustomPresenter> implements CourseRefuelConstract.CustonCourseView {


    @BindView(R.id.tv_headback)
    public TextView tvHeadback;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.iv_cover)
    public ImageView ivCover;
    @BindView(R.id.ll_success)
    public LinearLayout llSuccess;
    @BindView(R.id.ll_book)
    public LinearLayout llBook;
    @BindView(R.id.tv_success)
    public TextView tvSuccess;

    /**
     * Built at the end of initView and shown only in the time-chooser callback, before the request
     * is sent.
     */
    public LoadingDialog loadingDialog;
    /**
     * Server time from the config response, passed to the time chooser as its reference point; it
     * stays 0 until config arrives.
     */
    public long currentTime;
    public String wxCode;
    /**
     * Kept so onAppointmentSaved can close the chooser if it is still open when the request
     * succeeds.
     */
    public Dialog chooseTimeDialog;
    /**
     * Set when a request starts and cleared only in onCommitFailed; success finishes the activity
     * instead of clearing it.
     */
    public boolean isSubmitting = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_course;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.custom_course));
        tvNext.setVisibility(View.GONE);
        llSuccess.setVisibility(View.GONE);
        llBook.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(v -> {
            confirmExit();
        });
        tvSuccess.setOnClickListener(v -> {
            BookCourseActivity.startBookCourse((BaseActivity) CustomCourseActivity.this, wxCode);
            finish();
        });
        tvNext.setOnClickListener(v -> {
            // The switch is read again on every tap, so a config change between load and tap
            // changes the behaviour; values other than 0 and 1 do nothing.
            int appointmentSwitch = AppConfigUtils.getAppConfigData().getCourseRefuel().getAppointmentSwitch();
            switch (appointmentSwitch) {
                case 0: {
                    chooseTimeDialog = ShowPopWinowUtil.showChooseBookTimeDialog(CustomCourseActivity.this, currentTime, (startTime, endTime) -> {
                        loadingDialog.show();
                        MobclickAgent.onEvent(CustomCourseActivity.this, "course_refuel_commit_time");

                        submitAppointment(startTime, endTime);
                    });
                    MobclickAgent.onEvent(CustomCourseActivity.this, "course_refuel_choose_time");
                    break;
                }
                case 1: {
                    submitAppointment(0, 0);
                    break;
                }
            }
        });
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        fetchCourseConfig();
    }

    public final void fetchCourseConfig() {
        presenter.loadCustomList();
    }

    public final void confirmExit() {
        ShowPopWinowUtil.showChooseDialog(CustomCourseActivity.this, "就差一步预约成功，不要放弃啊~", "继续退出", "取消");
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while a request is in flight, so the exit prompt cannot appear
        // during submission.
        if (!isSubmitting) {
            confirmExit();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onCommitFailed(String msg) {
        isSubmitting = false;
        loadingDialog.dismiss();
        showToast(msg);
    }

    @Override
    public void onAppointmentSaved() {
        loadingDialog.dismiss();
        // The null check covers the switch 1 path, where no chooser was ever created.
        if (chooseTimeDialog != null && chooseTimeDialog.isShowing()) {
            chooseTimeDialog.dismiss();
        }
        CourseRefuelUtils.saveAppointmentTime(CustomCourseActivity.this);
        BookCourseActivity.startBookCourse((BaseActivity) CustomCourseActivity.this, wxCode);
        finish();
    }

    @Override
    public CustomPresenter createPresenter() {
        return new CustomPresenter(this);
    }

    public final void submitAppointment(long startTime, long endTime) {
        // A second tap or a second chooser confirmation during a pending request returns here
        // without sending anything.
        if (isSubmitting) {
            return;
        }
        isSubmitting = true;
        int appointmentSwitch = AppConfigUtils.getAppConfigData().getCourseRefuel().getAppointmentSwitch();
        // The request type is the switch plus one. Switch 0 sends type 1 with the chosen times,
        // and switch 1 sends type 2 with both times set to 0.
        presenter.addCourse(new CourseRefuelAdd(startTime, endTime, appointmentSwitch + 1));
    }

    @Override
    public void onCourseConfigLoaded(CourseRefuelCfgData response) {
        CourseRefuelCfgData.DataBean data = response.getData();
        if (data == null) {
            return;
        }
        tvNext.setVisibility(View.VISIBLE);
        // Without response data the next button stays hidden, as BookCourseActivity also checks
        // for null. The local shadows the field, which is assigned a few lines below.
        long currentTime = data.getCurrentTime();
        wxCode = data.getWx();
        String img = data.getImg();
        this.currentTime = currentTime;
        ImageLoader.getInstance().loadImage(ivCover, img);
        // The button label follows the same switch that tvNext's click handler branches on; other
        // values leave the text unchanged.
        int appointmentSwitch = AppConfigUtils.getAppConfigData().getCourseRefuel().getAppointmentSwitch();
        switch (appointmentSwitch) {
            case 0: {
                tvNext.setText(getString(R.string.choose_time));
                break;
            }
            case 1: {
                tvNext.setText(getString(R.string.free_get));
                break;
            }
        }
    }
}

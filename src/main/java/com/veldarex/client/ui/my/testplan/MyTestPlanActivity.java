/*
 * Shows and edits a six-question study plan form. initData opens the loading dialog and asks the
 * presenter for the stored plan; onLoadSuccess fills the six string fields and checks the matching
 * radio buttons. Each group's listener copies the chosen button's text into its field. Two flags
 * drive the save button through updateSaveButton: saved marks a complete plan as stored, and
 * modified marks edits since then. A save click sends the six strings only when the form is
 * complete and modified, and the presenter answers through onSaveSuccess or onSaveError.
 */
package com.veldarex.client.ui.my.testplan;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.AppConfig;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.base.activity.BaseActivity;
import com.veldarex.client.common.Constants;
import com.veldarex.client.module.BaseData;
import com.veldarex.client.module.user.TestPlanUserInfo;
import com.veldarex.client.utils.AppConfigUtils;
import com.veldarex.client.utils.SharedPreferenceUtil;
import com.veldarex.client.utils.ShowDialogUtils;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.veldarex.client.utils.SpannableUtil;
import com.veldarex.client.widgets.XRadioGroup;

public class MyTestPlanActivity extends BaseActivity<TestPlanPresenter> implements TestPlanConstract.View {
    public TextView tvHeadback;
    public TextView tvTitle;
    public LinearLayout headAll;
    public RelativeLayout headContainer;
    public ImageView ivLeft;
    public ImageView ivLeft2;
    public TextView tvShare;
    public LinearLayout llShare;
    public ImageView ivRight;
    public ImageView ivShare;
    public TextView tvSave;

    public RadioButton rbNow1;
    public RadioButton rbNow2;
    public RadioButton rbNow3;
    public RadioButton rbNow4;
    public RadioButton rbMd1;
    public RadioButton rbMd2;
    public RadioButton rbMd3;
    public RadioButton rbMd4;
    public RadioButton rbMd5;
    public RadioButton rbMd6;
    public RadioButton rbBasic1;
    public RadioButton rbBasic2;
    public RadioButton rbBasic3;
    public RadioButton rbBasic4;
    public RadioButton rbBasic5;
    public RadioButton rbBasic6;
    public RadioButton rbTime1;
    public RadioButton rbTime2;
    public RadioButton rbTime3;
    public RadioButton rbTime4;
    public RadioButton rbJlpt1;
    public RadioButton rbJlpt2;
    public RadioButton rbTrain1;
    public RadioButton rbTrain2;

    /**
     * Created at the end of initViews, yet used by initData and every callback, so initViews must
     * run before initData.
     */
    public LoadingDialog loadingDialog2;
    /**
     * Six answers, each the text of the checked button in its group or the value from a load; null
     * or empty means unanswered.
     */
    public String statusQuo;
    public String learningGoals;
    public String jpLevel;
    public String learningTime;
    public String isJlpt;
    public String training;
    /**
     * True once any answer changed since the last load or send.
     */
    public boolean modified = false;
    /**
     * True when a complete plan counts as stored; it unlocks sharing and the guide action.
     */
    public boolean saved = false;
    /**
     * The value of saved just before a send, put back by onSaveError.
     */
    private boolean savedBeforeRequest = false;
    public RadioGroup rgTime;
    public RadioGroup rgNow;
    public XRadioGroup rgMd;
    public XRadioGroup rgBasic;
    public XRadioGroup rgJlpt;
    public XRadioGroup rgTrain;

    @Override
    public void initData() {
        // Shown before the request; onLoadSuccess and onLoadError both dismiss it.
        loadingDialog2.show();
        presenter.loadTestPlan();
    }

    @Override
    public void initViews() {
        tvTitle.setText("我的备考计划");
        // Records in shared preferences that this screen was opened, storing 1 under a fixed key.
        SharedPreferenceUtil.put(this, "me_test_plan_click", 1);
        // With both flags still false, the button starts with the unsaved label on the unchecked
        // background.
        updateSaveButton();

        // Each listener reads the label of the checked button, so labels must equal the strings
        // fillForm compares or a reload will not check them. Any check change, including those
        // fillForm makes, sets modified.
        rgNow.setOnCheckedChangeListener((radioGroup, i) -> {
            statusQuo = ((RadioButton) radioGroup.findViewById(i)).getText().toString();
            modified = true;
            updateSaveButton();
        });
        rgMd.setOnCheckedChangeListener((radioGroup, i) -> {
            learningGoals = ((RadioButton) radioGroup.findViewById(i)).getText().toString();
            modified = true;
            updateSaveButton();
        });
        rgBasic.setOnCheckedChangeListener((radioGroup, i) -> {
            jpLevel = ((RadioButton) radioGroup.findViewById(i)).getText().toString();
            modified = true;
            updateSaveButton();
        });
        rgTime.setOnCheckedChangeListener((radioGroup, i) -> {
            learningTime = ((RadioButton) radioGroup.findViewById(i)).getText().toString();
            modified = true;
            updateSaveButton();
        });
        rgJlpt.setOnCheckedChangeListener((radioGroup, i) -> {
            isJlpt = ((RadioButton) radioGroup.findViewById(i)).getText().toString();
            modified = true;
            updateSaveButton();
        });
        rgTrain.setOnCheckedChangeListener((radioGroup, i) -> {
            training = ((RadioButton) radioGroup.findViewById(i)).getText().toString();
            modified = true;
            updateSaveButton();
        });
        loadingDialog2 = ShowPopWinowUtil.initDialog(this);

    }

    /**
     * True only when all six answers are non-null and non-empty; for example, five answered with
     * training null gives false.
     */
    public final boolean isFormComplete() {
        return !(TextUtils.isEmpty(statusQuo)
                || TextUtils.isEmpty(learningGoals)
                || TextUtils.isEmpty(jpLevel)
                || TextUtils.isEmpty(learningTime)
                || TextUtils.isEmpty(isJlpt)
                || TextUtils.isEmpty(training));
    }

    /**
     * Looks up the window config of type winType7 for the contact id; when there is none, the id
     * is empty but the dialog still opens.
     */
    public final void showGuideDialog() {
        AppConfig.DataBean.AllWindowData data = AppConfigUtils.getAllWindowByType("winType7");
        String weixin = data == null ? "" : data.getWinWeixin();
        ShowDialogUtils.showCommonDialog(this, "免费指导",
                SpannableStringBuilder.valueOf(SpannableUtil.changeTextColor(Color.parseColor("#ffff33"), "制定专属学习路线\n快速达到学习目标", "专属学习路线")),
                "备考顾问微信号：" + weixin,
                "1.打开微信选择“+”菜单中“添加好友”\n2.粘贴微信号即可搜索并添加顾问", R.drawable.intro_0325, weixin);
    }

    /**
     * When saved is true, the background is always the normal one and modified picks the label.
     * When saved is false, the label is always the same, and the background is normal only when
     * the form is modified and complete. For example, a load with no stored plan followed by
     * answering all six gives saved false, modified true and complete, so the normal background.
     */
    public final void updateSaveButton() {
        if (saved) {
            tvSave.setBackgroundResource(R.drawable.shape_test_plan_normal_bg);
            if (modified) {
                tvSave.setText("修改并保存");
            } else {
                tvSave.setText("获取备考计划指导");
            }
        } else {
            tvSave.setText("完成并保存");
            if (modified) {
                if (isFormComplete()) {
                    tvSave.setBackgroundResource(R.drawable.shape_test_plan_normal_bg);
                } else {
                    tvSave.setBackgroundResource(R.drawable.shape_test_plan_uncheck_bg);
                }
            } else {
                tvSave.setBackgroundResource(R.drawable.shape_test_plan_uncheck_bg);
            }
        }
    }

    @Override
    public void onSaveSuccess(BaseData data) {
        // The label already switched at click time, when saved became true and modified false, so
        // updateSaveButton is not called again here.
        showGuideDialog();
        saved = true;
        showToast("保存成功");
        loadingDialog2.dismiss();
    }

    @Override
    public void onSaveError(String msg) {
        // Puts saved back to its value before the send and sets modified, so the button again
        // offers to save; msg is not shown.
        saved = savedBeforeRequest;
        modified = true;
        updateSaveButton();
        loadingDialog2.dismiss();
    }

    @Override
    public void onLoadSuccess(TestPlanUserInfo info) {
        // fillForm checks radio buttons whose listeners set modified, so modified is cleared
        // afterwards to show the loaded plan as unedited.
        fillForm(info);
        modified = false;
        updateSaveButton();
        loadingDialog2.dismiss();
    }

    public final void fillForm(TestPlanUserInfo info) {
        // saved is computed from the loaded strings before any button is checked. A stored value
        // that matches no option leaves its group unchecked, yet the field keeps it, so it still
        // counts as answered.
        TestPlanUserInfo.DataBean data = info.getData();
        statusQuo = data.getStatusQuo();
        learningGoals = data.getLearningGoals();
        jpLevel = data.getJpLevel();
        learningTime = data.getLearningTime();
        isJlpt = data.getIsJlpt();
        training = data.getTraining();
        saved = isFormComplete();
        // Matching uses exact strings with the literal on the left, so a null value matches no
        // option and checks nothing.
        if ("工作".equals(statusQuo)) {
            rbNow1.setChecked(true);
        } else if ("大学".equals(statusQuo)) {
            rbNow2.setChecked(true);
        } else if ("高中".equals(statusQuo)) {
            rbNow3.setChecked(true);
        } else if ("初中及以下".equals(statusQuo)) {
            rbNow4.setChecked(true);
        }

        if ("赴日求职".equals(learningGoals)) {
            rbMd1.setChecked(true);
        } else if ("赴日留学".equals(learningGoals)) {
            rbMd2.setChecked(true);
        } else if ("日语高考".equals(learningGoals)) {
            rbMd3.setChecked(true);
        } else if ("日语考研".equals(learningGoals)) {
            rbMd4.setChecked(true);
        } else if ("兴趣爱好".equals(learningGoals)) {
            rbMd5.setChecked(true);
        }

        if ("零基础".equals(jpLevel)) {
            rbBasic1.setChecked(true);
        } else if ("五十音".equals(jpLevel)) {
            rbBasic2.setChecked(true);
        } else if ("N5入门".equals(jpLevel)) {
            rbBasic3.setChecked(true);
        } else if ("N4基础".equals(jpLevel)) {
            rbBasic4.setChecked(true);
        } else if ("N3初级".equals(jpLevel)) {
            rbBasic5.setChecked(true);
        } else if ("N2及以上".equals(jpLevel)) {
            rbBasic6.setChecked(true);
        }

        if ("每日".equals(learningTime)) {
            rbTime1.setChecked(true);

        } else if ("工作日白天".equals(learningTime)) {
            rbTime2.setChecked(true);

        } else if ("工作日晚上".equals(learningTime)) {
            rbTime3.setChecked(true);

        } else if ("周末".equals(learningTime)) {
            rbTime4.setChecked(true);
        }
        if ("参加过".equals(isJlpt)) {
            rbJlpt1.setChecked(true);
        } else if ("没有".equals(isJlpt)) {
            rbJlpt2.setChecked(true);
        }

        if ("参加过".equals(training)) {
            rbTrain1.setChecked(true);
        } else if ("没有".equals(training)) {
            rbTrain2.setChecked(true);
        }
    }

    /**
     * Back finishes the screen. Share opens the link only once saved is true, building the URL
     * from the exam plan base plus the user id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.ll_share:
                MobclickAgent.onEvent(this, "my_test_plan_share");
                if (saved) {
                    ShowPopWinowUtil.showShareLink(this, Constants.WebUrl.examPlanUrl + BaseApplication.userId,
                            "已生成您的专属备考方案，分享给老师详细解析", "全面分析，精准定制", R.mipmap.ic_launcher);
                }
                break;

            case R.id.tv_save:
                MobclickAgent.onEvent(this, "my_test_plan_save");
                // saved and modified are set as soon as the request is sent, before any reply, and
                // restored if the request fails. A complete, unedited form shows the guide dialog
                // instead. An incomplete form does nothing.
                if (isFormComplete() && modified) {
                    presenter.saveTestPlan(new TestPlanUserInfo.DataBean(statusQuo, learningGoals, jpLevel, learningTime, isJlpt, training));
                    // Kept so that onSaveError can restore the earlier state; for example, a first
                    // save that fails returns saved to false.
                    savedBeforeRequest = saved;
                    saved = true;
                    modified = false;
                    updateSaveButton();
                    loadingDialog2.show();
                } else if (isFormComplete() && !modified) {
                    showGuideDialog();
                }
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_test_plan;
    }

    @Override
    public TestPlanPresenter createPresenter() {
        return new TestPlanPresenter(this);
    }


    @Override
    public void onLoadError(String msg) {
        // Only hides the dialog; the form stays empty and saved stays false, so the button keeps
        // its unsaved label.
        loadingDialog2.dismiss();
    }
}

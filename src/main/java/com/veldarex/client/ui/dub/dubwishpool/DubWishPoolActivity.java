/*
 * Runs the dubbing wish screen: the user fills in a work title, a role name, a scene and an
 * optional note, submits them, and on success the form is swapped for a panel that offers a WeChat
 * contact. initView sizes the layout, reads the winType9 window config into the WeChat fields and
 * attaches text watchers, which recolor the submit button whenever the three required fields
 * change. Tapping submit runs checkInput, shows the loading dialog and passes the trimmed text to
 * DubWishPoolPresenter, which answers through onWishSuccess or onWishError. pageState, read by
 * updatePageState, decides which of the two panels is visible.
 */
package com.veldarex.client.ui.dub.dubwishpool;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.utils.WxUtil;
import com.veldarex.client.R;

import org.greenrobot.eventbus.EventBus;

public class DubWishPoolActivity extends BaseActivity<DubWishPoolPresenter> implements DubWishPoolConstract.View {

    /**
     * Only onWishSuccess changes this, from 1 to 2; nothing in this class sets it back to 1.
     */
    public int pageState = 1; //1是提交心愿 2是提交成功

    public ImageView ivLeft;
    public TextView tvTitle;
    public ImageView ivRight;
    public TextView tvHeadback;
    public LinearLayout headAll;
    public LinearLayout llContainer;
    public NestedScrollView layoutEdit;
    public EditText etName;
    public EditText etRole;
    public EditText etScene;
    public EditText etOther;
    public TextView tvGoWish;
    public RelativeLayout layoutCommitSucc;
    public ImageView ivCopyWx;
    public TextView tvWxNum;
    public TextView tvBackHome;
    /**
     * Created in initView; submitWish shows it and both presenter callbacks dismiss it, so a
     * submit must not happen before initView has run.
     */
    public LoadingDialog loadingDialog;
    /**
     * These three hold the winType9 config values, or empty strings when that config is missing;
     * miniProgramPath decides what the copy button does.
     */
    public String wxAccount;
    public String wxTip;
    public String miniProgramPath;


    @Override
    public int getLayoutId() {
        return R.layout.activity_dub_wish_pool;
    }

    @Override
    public void initView() {
        tvTitle.setText("配音许愿池");
        loadingDialog = createLoadingDialog();
        // Runs with the initial pageState of 1, so the form shows and the success panel starts
        // hidden.
        updatePageState();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llContainer.getLayoutParams();
        // The float cast keeps 320/750 from being integer division, which would give 0; on a 1080
        // px wide screen the margin is 1080 × 0.4267 ≈ 460.8, truncated to 460.
        layoutParams.topMargin = (int) (DensityUtil.getScreenWidth(this) * ((float) 320 / 750));
        llContainer.setLayoutParams(layoutParams);

        // When no winType9 entry exists, all three values fall back to empty strings, so the
        // WeChat tip shows blank and the copy button takes the copy-account branch.
        AppConfig.DataBean.AllWindowData allWindowData = AppConfigUtils.getAllWindowByType("winType9");
        wxAccount = allWindowData==null?"":allWindowData.getWinWeixin();
        wxTip = allWindowData==null?"":allWindowData.getWinMsg();
        miniProgramPath = allWindowData==null?"":allWindowData.getMiniprogramPath();
        tvWxNum.setText(wxTip);

        // etOther is not watched because it is optional and never affects the button state.
        watchInput(etName);
        watchInput(etRole);
        watchInput(etScene);
    }

    public final void updatePageState() {
        // Any value other than 1 or 2 leaves both panels as they are.
        if (pageState == 1) {
            layoutEdit.setVisibility(View.VISIBLE);
            layoutCommitSucc.setVisibility(View.GONE);
        }
        if (pageState == 2) {
            layoutEdit.setVisibility(View.GONE);
            layoutCommitSucc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {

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
    public DubWishPoolPresenter createPresenter() {
        return new DubWishPoolPresenter(this);
    }

    /**
     * Checks name, then role, then scene, and stops at the first empty one with its own toast;
     * trimming means a field of only spaces counts as empty.
     */
    public final boolean checkInput() {
        String input1 = etName.getText().toString().trim();
        String input2 = etRole.getText().toString().trim();
        String input3 = etScene.getText().toString().trim();
        boolean input1Ok = input1.length() != 0;
        boolean input2Ok = input2.length() != 0;
        boolean input3Ok = input3.length() != 0;

        if (!input1Ok) {
            showToast("请输入作品名");
            return false;
        }

        if (!input2Ok) {
            showToast("请输入作品角色名");
            return false;
        }

        if (!input3Ok) {
            showToast("请输入具体片段");
            return false;
        }
        return true;
    }

    public final void submitWish() {
        if (!checkInput()) {
            return;
        }
        // Shown only after validation passes, and dismissed by onWishSuccess or onWishError.
        loadingDialog.show();
        String name = etName.getText().toString().trim();
        String role = etRole.getText().toString().trim();
        String scene = etScene.getText().toString().trim();
        // The optional note is sent even when it is empty.
        String other = etOther.getText().toString().trim();

        presenter.submitWish(name, role, scene, other);
    }

    public final void watchInput(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit to a watched field, so the button look tracks the live
                // text.
                refreshSubmitButton();
            }
        });
    }

    /**
     * Uses the same emptiness rule as checkInput but only swaps the button background; the button
     * still receives clicks when fields are empty, and checkInput is what blocks the request.
     */
    public final void refreshSubmitButton() {
        String input1 = etName.getText().toString().trim();
        String input2 = etRole.getText().toString().trim();
        String input3 = etScene.getText().toString().trim();
        boolean input1Ok = input1.length() != 0;
        boolean input2Ok = input2.length() != 0;
        boolean input3Ok = input3.length() != 0;

        if (input1Ok && input2Ok && input3Ok) {
            tvGoWish.setBackgroundResource(R.drawable.shape_dub_wish_pool_btn_choose_bg);
        } else {
            tvGoWish.setBackgroundResource(R.drawable.shape_dub_wish_pool_btn_normal_bg);
        }
    }


    @Override
    public void onWishSuccess() {
        loadingDialog.dismiss();

        // The state must change before updatePageState, which reads it to hide the form and show
        // the success panel.
        pageState = 2;
        updatePageState();
        tvTitle.setText("许愿成功！");
    }

    @Override
    public void onWishError(String msg) {
        // The form stays visible with its text intact, so the user can submit again.
        loadingDialog.dismiss();
        showToast(msg);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_go_wish:
                submitWish();
                break;
            case R.id.iv_copy_wx:
                // A configured mini program path wins: it posts a counselor operation event, opens
                // the mini program and returns; only without a path is the WeChat account copied
                // and opened.
                if (!TextUtils.isEmpty(miniProgramPath)){
                    EventBus.getDefault().post(new SaveUserOperationEvent("counselor"));
                    WxShareUtil.openMiniProgram(miniProgramPath);
                    return;
                }
                WxUtil.copyWxAndOpen(this,wxAccount);
                break;

            case R.id.tv_back_home:
                finish();
                break;
        }
    }
}

/*
 * Makes the user pick an option in a radio group before moving on to CustomCourseActivity. The
 * next button is styled and made clickable only after the first selection. Both the back key and
 * the left header icon open the same exit confirmation instead of closing directly.
 */
package com.veldarex.client.ui.courserefuel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.utils.ShowPopWinowUtil;
import com.veldarex.client.widgets.XRadioGroup;

public class ReferenceBasisA extends BaseActivity {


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
    @BindView(R.id.rg_ietls)
    public XRadioGroup rgIetls;
    /**
     * Set on the first selection change and never reset, so the button stays enabled once any
     * option has been picked.
     */
    public boolean isChecked = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reference_basis;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.reference_basis_title));
        tvNext.setOnClickListener(v -> {
            goToActivity(CustomCourseActivity.class);
            MobclickAgent.onEvent(ReferenceBasisA.this, "course_refuel_basics");
        });
        rgIetls.setOnCheckedChangeListener((group, checkedId) -> {
            isChecked = true;
            updateNextButton();
        });
        // Must run after setOnClickListener above, since assigning a listener makes the view
        // clickable and this call switches it back off.
        updateNextButton();
    }

    public final void updateNextButton() {
        if (isChecked) {
            tvNext.setBackgroundResource(R.drawable.shape_custom_btn_bg);
            tvNext.setClickable(true);
        } else {
            tvNext.setBackgroundResource(R.drawable.shape_custom_btn_uncheck_bg);
            tvNext.setClickable(false);
        }
    }

    public final void confirmExit() {
        ShowPopWinowUtil.showChooseDialog(ReferenceBasisA.this, "就差一步预约成功，不要放弃啊~", "继续退出", "取消");
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The left icon is bound twice: this annotation handler and the visibility set in initView
     * both target it, and the id check guards against other views.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_left) {
            confirmExit();
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        // No presenter is created; this screen sends no requests.
        return null;
    }
}

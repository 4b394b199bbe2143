/*
 * Implements the pull-to-refresh library's PtrUIHandler callbacks to switch one centred grey label
 * between the pull, release, refreshing and done texts. Reset and prepare show the pull text,
 * begin and complete mark the refresh, and position changes update the label while the user drags.
 */
package com.veldarex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.veldarex.client.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header: a line of text that follows the pull (pull, release, refreshing, done).
 */
public class MyCustomHeader extends FrameLayout implements PtrUIHandler {

    private final TextView tvState;

    public MyCustomHeader(Context context) {
        this(context, null);
    }

    public MyCustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvState = new TextView(context);
        tvState.setGravity(Gravity.CENTER);
        tvState.setTextColor(0xff999999);
        // The 15 dp above and below the text give the header its height.
        int padding = DensityUtil.dip2px(context, 15);
        tvState.setPadding(0, padding, 0, padding);
        addView(tvState, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvState.setText("下拉刷新");
        // the ids under which a page finds the header's background and text to colour them
        setId(R.id.ll_head);
        tvState.setId(R.id.tv_load);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        tvState.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        tvState.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        tvState.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        tvState.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // Only a drag still under the finger in the prepare state changes the text, so the
        // refreshing and done texts are not overwritten.
        if (status != PtrFrameLayout.PTR_STATUS_PREPARE || !isUnderTouch) {
            return;
        }
        // Compares the pull so far with the offset the frame needs to refresh; past it, letting go
        // starts the refresh, so the label asks for release.
        boolean overRefreshLine = indicator.getCurrentPosY() >= indicator.getOffsetToRefresh();
        tvState.setText(overRefreshLine ? "释放立即刷新" : "下拉刷新");
    }
}

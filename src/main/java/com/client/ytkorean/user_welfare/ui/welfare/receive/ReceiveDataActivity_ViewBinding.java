/*
 * Puts ReceiveDataActivity's views into its public fields and releases them later. The constructor
 * looks up each view by id in source. Utils.findRequiredViewAsType throws an
 * IllegalStateException, naming the field, when a view is missing or has the wrong type. unbind
 * sets every field it assigned back to null, and it can run only once. The activity's initView and
 * showReceiveData use these fields, so a layout lacking one of these ids fails here instead of
 * later with a null field.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.avatarview.DiscussionAvatarView;
import com.client.ytkorean.user_welfare.R;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class ReceiveDataActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the bindings as already cleared.
     */
    public ReceiveDataActivity target;

    @UiThread
    public ReceiveDataActivity_ViewBinding(ReceiveDataActivity target, View source) {
        this.target = target;

        // The field description string is used only in the exception message when the lookup
        // fails.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        target.mCl1 = Utils.findRequiredViewAsType(source, R.id.mCl1, "field 'mCl1'", TextView.class);
        target.mCl2 = Utils.findRequiredViewAsType(source, R.id.mCl2, "field 'mCl2'", TextView.class);
        target.mCl3 = Utils.findRequiredViewAsType(source, R.id.mCl3, "field 'mCl3'", TextView.class);
        target.mScore = Utils.findRequiredViewAsType(source, R.id.mScore, "field 'mScore'", TextView.class);
        target.mCl4 = Utils.findRequiredViewAsType(source, R.id.mCl4, "field 'mCl4'", ImageView.class);
        target.mCl5 = Utils.findRequiredViewAsType(source, R.id.mCl5, "field 'mCl5'", TextView.class);
        target.mRl1 = Utils.findRequiredViewAsType(source, R.id.mRl1, "field 'mRl1'", ShadowRelativeLayout.class);
        target.mCl6 = Utils.findRequiredViewAsType(source, R.id.mCl6, "field 'mCl6'", ImageView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
        target.mRl2 = Utils.findRequiredViewAsType(source, R.id.mRl2, "field 'mRl2'", ShadowRelativeLayout.class);
        // The expected type is the custom DiscussionAvatarView, so a plain view under
        // head_container fails the type check.
        target.headContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'headContainer'", DiscussionAvatarView.class);
        target.mText = Utils.findRequiredViewAsType(source, R.id.mText, "field 'mText'", TextView.class);
        target.rlLine = Utils.findRequiredViewAsType(source, R.id.rl_line, "field 'rlLine'", RelativeLayout.class);
        target.mCl7 = Utils.findRequiredViewAsType(source, R.id.mCl7, "field 'mCl7'", TextView.class);
        target.mGet = Utils.findRequiredViewAsType(source, R.id.mGet, "field 'mGet'", FrameLayout.class);
        target.mPeople = Utils.findRequiredViewAsType(source, R.id.mPeople, "field 'mPeople'", TextView.class);
        target.mHour = Utils.findRequiredViewAsType(source, R.id.mHour, "field 'mHour'", TextView.class);
        target.mMin = Utils.findRequiredViewAsType(source, R.id.mMin, "field 'mMin'", TextView.class);
        target.mSecond = Utils.findRequiredViewAsType(source, R.id.mSecond, "field 'mSecond'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiveDataActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so later calls see the cleared
        // state.
        this.target = null;

        // Nulling every view field stops the activity from holding the view hierarchy after
        // unbinding.
        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.headAll = null;
        target.mCl1 = null;
        target.mCl2 = null;
        target.mCl3 = null;
        target.mScore = null;
        target.mCl4 = null;
        target.mCl5 = null;
        target.mRl1 = null;
        target.mCl6 = null;
        target.mRecycleView = null;
        target.mRl2 = null;
        target.headContainer = null;
        target.mText = null;
        target.rlLine = null;
        target.mCl7 = null;
        target.mGet = null;
        target.mPeople = null;
        target.mHour = null;
        target.mMin = null;
        target.mSecond = null;
    }
}

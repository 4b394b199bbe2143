/*
 * Looks up each view by id in the given source and stores it into the matching UserRecordActivity
 * field, routing the iv_left click to onViewClicked. The clicked view is kept in viewIvLeft so
 * unbind can detach its listener. Because unbind nulls every bound field, activity code that may
 * run later checks its view fields for null.
 */
package com.veldarex.client.ui.my.userrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldarex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the layout's views into UserRecordActivity fields and wires the back button. unbind() clears
 * them again.
 */
public class UserRecordActivity_ViewBinding implements Unbinder {
    public UserRecordActivity target;

    /**
     * Held only so unbind can remove the click listener.
     */
    public View viewIvLeft;

    @UiThread
    public UserRecordActivity_ViewBinding(final UserRecordActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when the layout
        // lacks this id.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        // The debouncing listener ignores rapid repeated clicks, so one burst of taps closes the
        // screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserRecordActivity target = this.target;
        // Because target is cleared first, a second unbind call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.headAll = null;
        target.rvRecord = null;
        target.ivEmpty = null;
        target.ptrframe = null;

        // Detaching the listener keeps a late click from calling into the unbound activity.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
    }
}

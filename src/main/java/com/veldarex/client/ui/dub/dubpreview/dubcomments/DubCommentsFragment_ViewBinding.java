/*
 * Fills the comments fragment's list, refresh frame and sticky layout fields from source in the
 * constructor, and nulls all three in unbind.
 */
package com.veldarex.client.ui.dub.dubpreview.dubcomments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.veldarex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Assigns the comment list, its pull-to-refresh frame and the sticky layout.
 */
public class DubCommentsFragment_ViewBinding implements Unbinder {
    public DubCommentsFragment target;

    @UiThread
    public DubCommentsFragment_ViewBinding(final DubCommentsFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is absent or
        // the view has another class, so a layout missing one of these fails at bind time.
        target.rvDubComment = Utils.findRequiredViewAsType(source, R.id.rv_dub_comment, "field 'rvDubComment'", RecyclerView.class);
        target.ptrFrameComment = Utils.findRequiredViewAsType(source, R.id.ptr_frame_comment, "field 'ptrFrameComment'", PtrClassicFrameLayout.class);
        target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyLayout'", StickyNestedScrollLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DubCommentsFragment target = this.target;
        // The held target is cleared before the fields, so a second unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDubComment = null;
        target.ptrFrameComment = null;
        target.stickyLayout = null;
    }
}

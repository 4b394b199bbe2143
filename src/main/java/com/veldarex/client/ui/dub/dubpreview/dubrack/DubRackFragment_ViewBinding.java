/*
 * Fills the ranking fragment's list and refresh frame fields from source in the constructor, and
 * nulls both in unbind, which may run only once.
 */
package com.veldarex.client.ui.dub.dubpreview.dubrack;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldarex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Assigns the ranking list and its pull-to-refresh frame.
 */
public class DubRackFragment_ViewBinding implements Unbinder {
    public DubRackFragment target;

    @UiThread
    public DubRackFragment_ViewBinding(final DubRackFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the quoted field when the layout lacks the id or
        // holds another view class there.
        target.rvDubRack = Utils.findRequiredViewAsType(source, R.id.rv_dub_rack, "field 'rvDubRack'", RecyclerView.class);
        target.ptrFrameRack = Utils.findRequiredViewAsType(source, R.id.ptr_frame_rack, "field 'ptrFrameRack'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DubRackFragment target = this.target;
        // A null target here means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDubRack = null;
        target.ptrFrameRack = null;
    }
}

/*
 * Fills the parts list fragment's refresh frame and grid fields from source in the constructor and
 * nulls them in unbind, which may run only once.
 */
package com.veldarex.client.ui.dub.dubfailarmy.partslist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldarex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Assigns the part's grid and its pull-to-refresh frame.
 */
public class DubFailarmyDetailListFragment_ViewBinding implements Unbinder {
    public DubFailarmyDetailListFragment target;

    @UiThread
    public DubFailarmyDetailListFragment_ViewBinding(final DubFailarmyDetailListFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is absent or
        // of another type, so both views must exist in the fragment's layout.
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.mPtrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DubFailarmyDetailListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtrFrame = null;
        target.mRecyclerView = null;
    }
}

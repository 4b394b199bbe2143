/*
 * Fills the type list fragment's grid and refresh frame fields from source in the constructor, and
 * nulls them in unbind, which is allowed only once.
 */
package com.veldarex.client.ui.dub.dubplaytyps.typelist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldarex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Assigns the series grid and its pull-to-refresh frame.
 */
public class DubPlayTypesListFragment_ViewBinding implements Unbinder {
    public DubPlayTypesListFragment target;

    @UiThread
    public DubPlayTypesListFragment_ViewBinding(final DubPlayTypesListFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is missing or
        // the view is of another class, so the layout must hold both ids.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.mPtrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DubPlayTypesListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPtrFrame = null;
    }
}

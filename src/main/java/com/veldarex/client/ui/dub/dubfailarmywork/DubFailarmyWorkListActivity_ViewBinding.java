/*
 * Sets the work list activity's only view field from the inflated source in the constructor, and
 * clears it together with the held target in unbind.
 */
package com.veldarex.client.ui.dub.dubfailarmywork;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldarex.client.R;

/**
 * Assigns the pager-like list of works.
 */
public class DubFailarmyWorkListActivity_ViewBinding implements Unbinder {
    public DubFailarmyWorkListActivity target;

    @UiThread
    public DubFailarmyWorkListActivity_ViewBinding(final DubFailarmyWorkListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DubFailarmyWorkListActivity target = this.target;
        // A second unbind finds target null and throws, so the activity must unbind at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}

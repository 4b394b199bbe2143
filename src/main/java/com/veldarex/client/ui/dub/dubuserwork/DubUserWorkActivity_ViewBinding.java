/*
 * Looks up the activity's back button, its two tab lists and its bottom pager in the given root
 * view and stores them in the activity's fields; unbind sets them back to null. Each lookup is
 * required, so a layout that lacks any of the four ids fails while the binding is built.
 */
package com.veldarex.client.ui.dub.dubuserwork;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldarex.client.R;

/**
 * Assigns the back button, the two tag rows and the pager of work lists.
 */
public class DubUserWorkActivity_ViewBinding implements Unbinder {
    public DubUserWorkActivity target;

    @UiThread
    public DubUserWorkActivity_ViewBinding(final DubUserWorkActivity target, View source) {
        this.target = target;

        target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", ImageView.class);
        target.rv_tab_1 = Utils.findRequiredViewAsType(source, R.id.rv_tab_1, "field 'rv_tab_1'", RecyclerView.class);
        target.rv_tab_2 = Utils.findRequiredViewAsType(source, R.id.rv_tab_2, "field 'rv_tab_2'", RecyclerView.class);
        target.mVpBottom = Utils.findRequiredViewAsType(source, R.id.mVpBottom, "field 'mVpBottom'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DubUserWorkActivity target = this.target;
        // Calling unbind a second time throws, because the first call has already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt_back = null;
        target.rv_tab_1 = null;
        target.rv_tab_2 = null;
        target.mVpBottom = null;
    }
}

/*
 * Fills the type page fragment's pager and tab strip fields from source in the constructor, and
 * nulls them in unbind, which throws if called a second time.
 */
package com.veldarex.client.ui.dub.dubplaytyps;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.veldarex.client.R;

/**
 * Assigns the type page's pager and its tab strip.
 */
public class DubPlayTypesFragment_ViewBinding implements Unbinder {
    public DubPlayTypesFragment target;

    @UiThread
    public DubPlayTypesFragment_ViewBinding(final DubPlayTypesFragment target, View source) {
        this.target = target;

        // The pager is looked up as the library's CustomViewPager, so a layout holding a plain
        // ViewPager at this id fails here with IllegalStateException naming the field.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
        target.mCustomSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mCustomSlidingTabLayout, "field 'mCustomSlidingTabLayout'", CustomSlidingTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DubPlayTypesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mCustomSlidingTabLayout = null;
    }
}

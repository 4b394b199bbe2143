/*
 * Binds the fragment's ll_empty, mPtrClassicFrameLayout and rv fields to views found by id in the
 * inflated layout, and sets them back to null on unbind.
 */
package com.veldarex.client.ui.community.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldarex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CommunityUserSubFragment_ViewBinding implements Unbinder {
  public CommunityUserSubFragment target;

  @UiThread
  public CommunityUserSubFragment_ViewBinding(CommunityUserSubFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has another type, so the
    // layout must contain all three views.
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityUserSubFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_empty = null;
    target.mPtrClassicFrameLayout = null;
    target.rv = null;
  }
}

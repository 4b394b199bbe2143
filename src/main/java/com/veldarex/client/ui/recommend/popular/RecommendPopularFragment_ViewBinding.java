/*
 * Looks up the popular page's three views by id, stores them in the fragment's fields, and lets
 * unbind() null them again. A second call to unbind() throws.
 */
package com.veldarex.client.ui.recommend.popular;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldarex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the popular page's layout onto RecommendPopularFragment's fields: the feed list, its
 * pull-to-refresh frame and the festival float.
 */
public class RecommendPopularFragment_ViewBinding implements Unbinder {
  public RecommendPopularFragment target;

  @UiThread
  public RecommendPopularFragment_ViewBinding(RecommendPopularFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, so a
    // layout change shows up here rather than as a later null pointer.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.mPtrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.homeHappy = Utils.findRequiredViewAsType(source, R.id.home_happy, "field 'homeHappy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendPopularFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a second unbind() fails the null check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrame = null;
    target.homeHappy = null;
  }
}

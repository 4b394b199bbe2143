/*
 * Connects CommunityUserActivity's tab layout and pager fields to views found in the source
 * layout, and sends iv_left clicks to its onViewClicked. unbind undoes both steps and may be
 * called only once.
 */
package com.veldarex.client.ui.community.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.veldarex.client.R;

public class CommunityUserActivity_ViewBinding implements Unbinder {
  public CommunityUserActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  public View ivLeftView;

  @UiThread
  public CommunityUserActivity_ViewBinding(final CommunityUserActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups are required and throw if the id is missing or the view has another type, with
    // the quoted field name in the message.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", CustomSlidingTabLayout.class);
    target.vp_bottom = Utils.findRequiredViewAsType(source, R.id.vp_bottom, "field 'vp_bottom'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not call
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityUserActivity target = this.target;
    // target is cleared right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.vp_bottom = null;

    // Removing the listener stops the view from keeping the activity reachable through the click
    // handler.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}

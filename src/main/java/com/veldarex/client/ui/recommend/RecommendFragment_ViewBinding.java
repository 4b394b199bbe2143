/*
 * Binds RecommendFragment's fields to views in its layout and routes clicks on six of them to
 * onViewClicked through DebouncingOnClickListener. Each clickable view is also kept in a field of
 * this class so unbind can detach its listener. unbind clears the target reference first, then the
 * fragment's fields, then the listeners and their views. A second call throws.
 */
package com.veldarex.client.ui.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldarex.client.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  public RecommendFragment target;

  /**
   * Kept alongside the fragment field so unbind can detach this view's listener; the other five
   * view fields work the same way.
   */
  public View llMessageView;

  public View studyBoxView;

  public View fiftyMapView;

  public View rlIdolView;

  public View tvOnlineView;

  public View tvQuickSearchView;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped view long enough to cast it and attach
    // a listener.
    View view;
    target.vp_recommend_content = Utils.findRequiredViewAsType(source, R.id.vp_recommend_content, "field 'vp_recommend_content'", ViewPager.class);
    // Bound as a plain View without a cast; the fragment only changes its visibility.
    target.tvMessage = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.userMsg = Utils.findRequiredViewAsType(source, R.id.user_msg, "field 'userMsg'", ImageView.class);
    // The lookup and the cast are separate steps, so the untyped view can be kept for the listener
    // while the typed one goes to the field; the message names both field and method for the
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", RelativeLayout.class);
    llMessageView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The final target parameter is captured; passing the clicked view lets onViewClicked
        // switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_box, "field 'studyBox' and method 'onViewClicked'");
    target.studyBox = Utils.castView(view, R.id.study_box, "field 'studyBox'", LinearLayout.class);
    studyBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fifty_map, "field 'fiftyMap' and method 'onViewClicked'");
    target.fiftyMap = Utils.castView(view, R.id.fifty_map, "field 'fiftyMap'", LinearLayout.class);
    fiftyMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStudy = Utils.findRequiredViewAsType(source, R.id.tv_study, "field 'tvStudy'", TextView.class);
    target.tvIdol = Utils.findRequiredViewAsType(source, R.id.tv_idol, "field 'tvIdol'", TextView.class);
    target.ivIdol = Utils.findRequiredViewAsType(source, R.id.iv_idol, "field 'ivIdol'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_idol, "field 'rlIdol' and method 'onViewClicked'");
    target.rlIdol = Utils.castView(view, R.id.rl_idol, "field 'rlIdol'", LinearLayout.class);
    rlIdolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online, "field 'tvOnline' and method 'onViewClicked'");
    target.tvOnline = Utils.castView(view, R.id.tv_online, "field 'tvOnline'", TextView.class);
    tvOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quick_search, "field 'tvQuickSearch' and method 'onViewClicked'");
    target.tvQuickSearch = Utils.castView(view, R.id.tv_quick_search, "field 'tvQuickSearch'", TextView.class);
    tvQuickSearchView = view;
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
    RecommendFragment target = this.target;
    // A second unbind finds target null and throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding counts as cleared
    // even if a later step fails.
    this.target = null;

    target.vp_recommend_content = null;
    target.tvMessage = null;
    target.userMsg = null;
    target.llMessage = null;
    target.studyBox = null;
    target.fiftyMap = null;
    target.tvStudy = null;
    target.tvIdol = null;
    target.ivIdol = null;
    target.rlIdol = null;
    target.tvOnline = null;
    target.tvQuickSearch = null;

    // Each listener holds the fragment; removing it keeps the view from calling into an unbound
    // fragment or keeping it reachable.
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    studyBoxView.setOnClickListener(null);
    studyBoxView = null;
    fiftyMapView.setOnClickListener(null);
    fiftyMapView = null;
    rlIdolView.setOnClickListener(null);
    rlIdolView = null;
    tvOnlineView.setOnClickListener(null);
    tvOnlineView = null;
    tvQuickSearchView.setOnClickListener(null);
    tvQuickSearchView = null;
  }
}

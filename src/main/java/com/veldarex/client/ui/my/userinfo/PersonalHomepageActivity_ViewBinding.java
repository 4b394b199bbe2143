/*
 * Wires the personal homepage screen to its layout: the constructor looks up each view by resource
 * id under the given root, assigns fifteen of them to the activity's fields, and attaches a
 * debounced click listener to eight views that all forward to the activity's onViewClicked. The
 * eight clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners later. Construction needs the layout to be in place already. unbind may run only once,
 * and afterwards both the activity fields and the listener fields are null.
 */
package com.veldarex.client.ui.my.userinfo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PersonalHomepageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  public PersonalHomepageActivity target;

  /**
   * Each clickable view gets one field here only so unbind can clear its listener. Four of them
   * (iv_left, bt_more, bt_follow_count, bt_fens_count) have no matching field on the activity and
   * are reachable only through this object.
   */
  public View tvDescView;

  public View btFollowView;

  public View tvFollowCountView;

  public View tvFensCountView;

  public View btFollowCountView;

  public View ivLeftView;

  public View btMoreView;

  public View btFensCountView;

  @UiThread
  public PersonalHomepageActivity_ViewBinding(final PersonalHomepageActivity target,
      View source) {
    this.target = target;

    // Reused for every view that needs both a field and a click listener. findRequiredView throws
    // an IllegalStateException naming the quoted description if the id is absent from source, so a
    // layout missing any of these ids fails during binding.
    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // tv_desc is both a field and a click target, so it is found once as a plain View, cast
    // separately, and kept in tvDescView.
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'tv_desc' and method 'onViewClicked'");
    target.tv_desc = Utils.castView(view, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    tvDescView = view;
    // The debouncing listener ignores a click that arrives while a previous one is still pending.
    // It then passes the clicked view to the activity, whose single handler can tell the eight
    // sources apart only by that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_ranking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_follow, "field 'bt_follow' and method 'onViewClicked'");
    target.bt_follow = Utils.castView(view, R.id.bt_follow, "field 'bt_follow'", TextView.class);
    btFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_zan_count = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tv_zan_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_count, "field 'tv_follow_count' and method 'onViewClicked'");
    target.tv_follow_count = Utils.castView(view, R.id.tv_follow_count, "field 'tv_follow_count'", TextView.class);
    tvFollowCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fens_count, "field 'tv_fens_count' and method 'onViewClicked'");
    target.tv_fens_count = Utils.castView(view, R.id.tv_fens_count, "field 'tv_fens_count'", TextView.class);
    tvFensCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_works_count = Utils.findRequiredViewAsType(source, R.id.tv_works_count, "field 'tv_works_count'", TextView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", CustomSlidingTabLayout.class);
    target.vp_bottom = Utils.findRequiredViewAsType(source, R.id.vp_bottom, "field 'vp_bottom'", CustomViewPager.class);
    target.head_container = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'head_container'", RelativeLayout.class);
    target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    // From here on the views have a listener but no activity field, so there is no castView step
    // and their type is never checked.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_more, "method 'onViewClicked'");
    btMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_follow_count, "method 'onViewClicked'");
    btFollowCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_fens_count, "method 'onViewClicked'");
    btFensCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalHomepageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_desc = null;
    target.tv_sex = null;
    target.tv_ranking = null;
    target.iv_avatar = null;
    target.bt_follow = null;
    target.tv_zan_count = null;
    target.tv_follow_count = null;
    target.tv_fens_count = null;
    target.tv_works_count = null;
    target.tab_layout = null;
    target.vp_bottom = null;
    target.head_container = null;
    target.mStickyNestedScrollLayout = null;
    target.mPtrClassicFrameLayout = null;

    // Listeners are removed before the fields are nulled because the views are reachable only
    // through these fields; after this the views no longer call into the activity.
    tvDescView.setOnClickListener(null);
    tvDescView = null;
    btFollowView.setOnClickListener(null);
    btFollowView = null;
    tvFollowCountView.setOnClickListener(null);
    tvFollowCountView = null;
    tvFensCountView.setOnClickListener(null);
    tvFensCountView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btMoreView.setOnClickListener(null);
    btMoreView = null;
    btFollowCountView.setOnClickListener(null);
    btFollowCountView = null;
    btFensCountView.setOnClickListener(null);
    btFensCountView = null;
  }
}

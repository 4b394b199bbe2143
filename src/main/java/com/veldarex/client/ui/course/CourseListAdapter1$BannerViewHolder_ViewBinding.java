/*
 * Wires a CourseListAdapter1.BannerViewHolder to its layout: the constructor finds the five views
 * under source by id, casts each to its field's type and stores it, and unbind sets them back to
 * null. unbind works once; a second call throws IllegalStateException because target is already
 * null.
 */
package com.veldarex.client.ui.course;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldarex.client.R;
import com.veldarex.client.widgets.CustomViewPager;

public class CourseListAdapter1$BannerViewHolder_ViewBinding implements Unbinder {
  public CourseListAdapter1.BannerViewHolder target;

  @UiThread
  public CourseListAdapter1$BannerViewHolder_ViewBinding(CourseListAdapter1.BannerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, so
    // item_classes_banner must hold all five ids.
    target.liveSign = Utils.findRequiredViewAsType(source, R.id.live_sign, "field 'liveSign'", TextView.class);
    target.vpTopbannner = Utils.findRequiredViewAsType(source, R.id.vp_topbannner, "field 'vpTopbannner'", CustomViewPager.class);
    target.courseSign = Utils.findRequiredViewAsType(source, R.id.course_sign, "field 'courseSign'", TextView.class);
    target.vpMidbannner = Utils.findRequiredViewAsType(source, R.id.vp_midbannner, "field 'vpMidbannner'", CustomViewPager.class);
    target.publicSign = Utils.findRequiredViewAsType(source, R.id.public_sign, "field 'publicSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListAdapter1.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveSign = null;
    target.vpTopbannner = null;
    target.courseSign = null;
    target.vpMidbannner = null;
    target.publicSign = null;
  }
}

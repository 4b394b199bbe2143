/*
 * Looks up each view the experience fragment needs from its inflated root and stores it in the
 * fragment's public fields, then clears those same fields on unbind. The constructor does every
 * lookup eagerly, so a layout that lacks one of these ids, or holds a view of another type under
 * one, fails at bind time rather than later when the field is used. The constructor and unbind
 * work as a pair: unbind can run once, and the two field lists must stay in step whenever a view
 * is added or removed.
 */
package com.client.ytkorean.module_experience.ui.experience;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;

import com.client.ytkorean.module_experience.widgets.recyclerbanner.BannerLayout2;
import com.dreamliner.ptrlib.PtrClassicFrameLayout;
import com.ytejapanese.client.module_experience.R;

public class ExperienceFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which fragment to clear; it is set to null once cleared, which is also
   * how a second unbind is detected.
   */
  public ExperienceFragment target;

  @UiThread
  public ExperienceFragment_ViewBinding(ExperienceFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name goes into that error message to point at the failing field.
    target.tvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'tvOnlineTime'", TextView.class);
    target.tvAllCourse = Utils.findRequiredViewAsType(source, R.id.tv_allCourse, "field 'tvAllCourse'", TextView.class);
    target.tvWithPractice = Utils.findRequiredViewAsType(source, R.id.tv_withPractice, "field 'tvWithPractice'", TextView.class);
    // Library widget types here (banner, custom pager, pull-to-refresh frame) must match the tags
    // in the layout, since the cast is checked.
    target.headBanner = Utils.findRequiredViewAsType(source, R.id.headBanner, "field 'headBanner'", BannerLayout2.class);
    target.vpClassThree = Utils.findRequiredViewAsType(source, R.id.vp_class_three, "field 'vpClassThree'", CustomViewPager.class);
    target.rvFree = Utils.findRequiredViewAsType(source, R.id.rv_free, "field 'rvFree'", RecyclerView.class);
    target.rvSelf = Utils.findRequiredViewAsType(source, R.id.rv_self, "field 'rvSelf'", RecyclerView.class);
    target.tvBasicsTitle = Utils.findRequiredViewAsType(source, R.id.tv_basics_title, "field 'tvBasicsTitle'", TextView.class);
    target.tvBasicsContent = Utils.findRequiredViewAsType(source, R.id.tv_basics_content, "field 'tvBasicsContent'", TextView.class);
    target.tvOnlineTitle = Utils.findRequiredViewAsType(source, R.id.tv_online_title, "field 'tvOnlineTitle'", TextView.class);
    target.tvOnlineContent = Utils.findRequiredViewAsType(source, R.id.tv_online_content, "field 'tvOnlineContent'", TextView.class);
    target.ivOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'ivOnline'", ImageView.class);
    target.rlBasic = Utils.findRequiredViewAsType(source, R.id.rl_basic, "field 'rlBasic'", RelativeLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.rlOnline = Utils.findRequiredViewAsType(source, R.id.rl_online, "field 'rlOnline'", RelativeLayout.class);
    // This field is typed as LinearLayout although it is named like the RelativeLayout fields, so
    // the layout must declare rl_timer as a LinearLayout.
    target.rlTimer = Utils.findRequiredViewAsType(source, R.id.rl_timer, "field 'rlTimer'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.nsView = Utils.findRequiredViewAsType(source, R.id.ns_view, "field 'nsView'", NestedScrollView.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
    target.rlFree = Utils.findRequiredViewAsType(source, R.id.rl_free, "field 'rlFree'", RelativeLayout.class);
    target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tvClassTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before the views are nulled, so a repeated call finds null
    // and throws instead of silently doing nothing.
    ExperienceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the fragment's references to the old view tree, so that tree
    // can be released while the fragment instance lives on; a field left out here would keep it
    // reachable.
    target.tvOnlineTime = null;
    target.tvAllCourse = null;
    target.tvWithPractice = null;
    target.headBanner = null;
    target.vpClassThree = null;
    target.rvFree = null;
    target.rvSelf = null;
    target.tvBasicsTitle = null;
    target.tvBasicsContent = null;
    target.tvOnlineTitle = null;
    target.tvOnlineContent = null;
    target.ivOnline = null;
    target.rlBasic = null;
    target.tvOrder = null;
    target.rlOnline = null;
    target.rlTimer = null;
    target.tvTime = null;
    target.nsView = null;
    target.ptrframe = null;
    target.rlFree = null;
    target.tvClassTitle = null;
  }
}

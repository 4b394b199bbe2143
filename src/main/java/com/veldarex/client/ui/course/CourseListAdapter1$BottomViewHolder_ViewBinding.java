/*
 * Binds ivLoadMore and tvMore of a CourseListAdapter1.BottomViewHolder from its row view and nulls
 * them on unbind, which throws IllegalStateException if called a second time.
 */
package com.veldarex.client.ui.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldarex.client.R;

public class CourseListAdapter1$BottomViewHolder_ViewBinding implements Unbinder {
  public CourseListAdapter1.BottomViewHolder target;

  @UiThread
  public CourseListAdapter1$BottomViewHolder_ViewBinding(CourseListAdapter1.BottomViewHolder target,
      View source) {
    this.target = target;

    target.ivLoadMore = Utils.findRequiredViewAsType(source, R.id.iv_loadmore, "field 'ivLoadMore'", ImageView.class);
    // BottomViewHolder attaches its click listener to tvMore right after this binding, so this
    // field must be set by then.
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListAdapter1.BottomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoadMore = null;
    target.tvMore = null;
  }
}

/*
 * Binds the five views of a CourseListAdapter1.ItemViewHolder by id from its row view and sets
 * them back to null on unbind; a second unbind throws IllegalStateException because target is
 * already cleared.
 */
package com.veldarex.client.ui.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;

public class CourseListAdapter1$ItemViewHolder_ViewBinding implements Unbinder {
  public CourseListAdapter1.ItemViewHolder target;

  @UiThread
  public CourseListAdapter1$ItemViewHolder_ViewBinding(CourseListAdapter1.ItemViewHolder target,
      View source) {
    this.target = target;

    // The view under iv_video_pic must be a RoundedImageView in the layout; a plain ImageView
    // there fails the type check and throws here.
    target.ivVideoPic = Utils.findRequiredViewAsType(source, R.id.iv_video_pic, "field 'ivVideoPic'", RoundedImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvPlayerCount = Utils.findRequiredViewAsType(source, R.id.tv_player_count, "field 'tvPlayerCount'", TextView.class);
    target.tvVideoTeacher = Utils.findRequiredViewAsType(source, R.id.tv_video_teacher, "field 'tvVideoTeacher'", TextView.class);
    target.ivClPlay = Utils.findRequiredViewAsType(source, R.id.iv_cl_play, "field 'ivClPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListAdapter1.ItemViewHolder target = this.target;
    // Reading target into a local before nulling the field lets the lines below still clear the
    // views after this.target is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoPic = null;
    target.tvVideoTitle = null;
    target.tvPlayerCount = null;
    target.tvVideoTeacher = null;
    target.ivClPlay = null;
  }
}

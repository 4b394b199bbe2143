/*
 * Looks up each view of the message list layout by id, stores it in the activity's fields, and
 * sends the left arrow's clicks to onViewClicked through a debouncing listener. The constructor
 * needs the layout already in place, because any missing id makes it throw. unbind() nulls every
 * field and detaches the click listener, and a second call to it throws.
 */
package com.veldarex.client.ui.my.usermessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldarex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the message list's layout onto UserMessageListActivity's fields; the back arrow goes to
 * onViewClicked.
 */
public class UserMessageListActivity_ViewBinding implements Unbinder {
  public UserMessageListActivity target;

  /**
   * Kept apart from target.ivLeft so that unbind() can still detach the click listener after the
   * field has been cleared.
   */
  public View ivLeftView;

  @UiThread
  public UserMessageListActivity_ViewBinding(final UserMessageListActivity target, View source) {
    this.target = target;

    View view;
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    // Looked up as a plain View first because the same view both fills ivLeft and receives the
    // listener; the description string names both uses in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on one already handled,
    // so a quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMessageListActivity target = this.target;
    // this.target is cleared just below, so a second unbind() fails this check instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headAll = null;
    target.ptrframe = null;
    target.rvMessage = null;
    target.tvHeadback = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivEmpty = null;

    // The anonymous listener captured target, so removing it keeps the view from holding the
    // activity reachable.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}

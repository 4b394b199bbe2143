/*
 * Binds the six view fields of a message-row holder to views in an inflated row layout, and clears
 * them again. The constructor looks up each view by id and casts it to the field's type. unbind
 * drops the holder reference before nulling the fields, so a second call finds it null and throws.
 */
package com.veldarex.client.ui.my.usermessage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;

public class UserMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  public UserMessageAdapter.ViewHolder target;

  @UiThread
  public UserMessageAdapter$ViewHolder_ViewBinding(UserMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.meMsgTv = Utils.findRequiredViewAsType(source, R.id.me_msg_tv, "field 'meMsgTv'", TextView.class);
    target.meMsgContent = Utils.findRequiredViewAsType(source, R.id.me_msg_content, "field 'meMsgContent'", TextView.class);
    target.meMsgIcon = Utils.findRequiredViewAsType(source, R.id.me_msg_icon, "field 'meMsgIcon'", RoundedImageView.class);
    // The unread marker is looked up under the iv_unread id, not an id named after the field;
    // renaming either side breaks the lookup.
    target.meMsgRed = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'meMsgRed'", RoundedImageView.class);
    target.meMsgName = Utils.findRequiredViewAsType(source, R.id.me_msg_name, "field 'meMsgName'", TextView.class);
    target.meMsgTime = Utils.findRequiredViewAsType(source, R.id.me_msg_time, "field 'meMsgTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.meMsgTv = null;
    target.meMsgContent = null;
    target.meMsgIcon = null;
    target.meMsgRed = null;
    target.meMsgName = null;
    target.meMsgTime = null;
  }
}

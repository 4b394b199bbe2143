/*
 * Looks up ten child views of one record row by resource id and stores them in the matching public
 * fields of UserRecordAdapter.ViewHolder. unbind later sets those fields to null. The constructor
 * runs once per row view. unbind can succeed only once: it clears the target reference first and
 * throws on any later call.
 */
package com.veldarex.client.ui.my.userrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class UserRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder so unbind can reach it; null means the bindings have already been
   * cleared.
   */
  public UserRecordAdapter.ViewHolder target;

  @UiThread
  public UserRecordAdapter$ViewHolder_ViewBinding(UserRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted field name is used only in that error message.
    target.srl_my_user_work = Utils.findRequiredViewAsType(source, R.id.srl_my_user_work, "field 'srl_my_user_work'", ShadowRelativeLayout.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserRight = Utils.findRequiredViewAsType(source, R.id.tv_user_right, "field 'tvUserRight'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivRecordCover = Utils.findRequiredViewAsType(source, R.id.iv_record_cover, "field 'ivRecordCover'", RoundedImageView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRecordAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a failure while clearing still
    // leaves this binding marked as cleared.
    this.target = null;

    target.srl_my_user_work = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserRight = null;
    target.tvTime = null;
    target.ivShare = null;
    target.tvContent = null;
    target.ivRecordCover = null;
    target.tvPlayCount = null;
    target.tvCommentNum = null;
  }
}

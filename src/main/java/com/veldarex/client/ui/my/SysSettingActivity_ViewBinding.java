/*
 * Connects the settings activity's layout to its public view fields and sends taps on twelve
 * clickable views to onViewClicked. The constructor finds each view by id inside the source view
 * and casts it to the field's type. Each clickable view also gets a debouncing click listener and
 * is kept in a view field so that listener can be removed later. unbind undoes this once: it
 * clears target, nulls every bound field on the activity and detaches each listener, and a second
 * call throws IllegalStateException. Until unbind runs, the listeners keep a reference to the
 * activity.
 */
package com.veldarex.client.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;

public class SysSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  public SysSettingActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; each points at the same
   * view as the matching activity field.
   */
  public View viewIvLeft;

  public View viewEditUserIcon;

  public View viewEditUserName;

  public View viewRecommendToFriend;

  public View viewClear;

  public View viewGiveHighPraise;

  public View viewEditVersioncode;

  public View viewPrivacy;

  public View viewProtocol;

  public View viewExitLogin;

  public View viewEditUserSex;

  public View viewLoginOut;

  /**
   * Runs on the UI thread. source is the root searched for every id below, and a missing required
   * id makes the lookup throw with the description string in its message.
   */
  @UiThread
  public SysSettingActivity_ViewBinding(final SysSettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast into the field, saved,
    // then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener drops further taps until the re-enable posted after the previous
    // click has run on the main thread, so a quick double tap calls onViewClicked once. The
    // anonymous class captures target, which keeps the activity reachable until unbind clears the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call, and the binding does not keep
    // them.
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'headContainer'", RelativeLayout.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.inviteHead = Utils.findRequiredViewAsType(source, R.id.invite_head, "field 'inviteHead'", LinearLayout.class);
    // The layout must hold a RoundedImageView under this id; the cast fails for any other view
    // type.
    target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", RoundedImageView.class);
    // Same find, save and listener pattern as iv_left. Every clickable view sends to the single
    // onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.edit_user_icon, "field 'editUserIcon' and method 'onViewClicked'");
    target.editUserIcon = Utils.castView(view, R.id.edit_user_icon, "field 'editUserIcon'", RelativeLayout.class);
    viewEditUserIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.usernameTitle = Utils.findRequiredViewAsType(source, R.id.usernameTitle, "field 'usernameTitle'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_user_name, "field 'editUserName' and method 'onViewClicked'");
    target.editUserName = Utils.castView(view, R.id.edit_user_name, "field 'editUserName'", RelativeLayout.class);
    viewEditUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recommendToFriend, "field 'rlRecommendToFriend' and method 'onViewClicked'");
    target.rlRecommendToFriend = Utils.castView(view, R.id.rl_recommendToFriend, "field 'rlRecommendToFriend'", RelativeLayout.class);
    viewRecommendToFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wechatContent = Utils.findRequiredViewAsType(source, R.id.wechat_content, "field 'wechatContent'", TextView.class);
    target.wechatCode = Utils.findRequiredViewAsType(source, R.id.wechat_code, "field 'wechatCode'", TextView.class);
    // clearSize is the label the activity rewrites in updateCacheSize after each resume and each
    // cache clear.
    target.clearSize = Utils.findRequiredViewAsType(source, R.id.clear_size, "field 'clearSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear, "field 'rlClear' and method 'onViewClicked'");
    target.rlClear = Utils.castView(view, R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_giveHighPraise, "field 'rlGiveHighPraise' and method 'onViewClicked'");
    target.rlGiveHighPraise = Utils.castView(view, R.id.rl_giveHighPraise, "field 'rlGiveHighPraise'", RelativeLayout.class);
    viewGiveHighPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // versioncode receives the "v" version text in initData, while editVersioncode below is the
    // tap target that starts a version check.
    target.versioncode = Utils.findRequiredViewAsType(source, R.id.versioncode, "field 'versioncode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_versioncode, "field 'editVersioncode' and method 'onViewClicked'");
    target.editVersioncode = Utils.castView(view, R.id.edit_versioncode, "field 'editVersioncode'", RelativeLayout.class);
    viewEditVersioncode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "field 'rlPrivacy' and method 'onViewClicked'");
    target.rlPrivacy = Utils.castView(view, R.id.rl_privacy, "field 'rlPrivacy'", RelativeLayout.class);
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_protocol, "field 'rlProtocol' and method 'onViewClicked'");
    target.rlProtocol = Utils.castView(view, R.id.rl_protocol, "field 'rlProtocol'", RelativeLayout.class);
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_login, "field 'tvExitLogin' and method 'onViewClicked'");
    target.tvExitLogin = Utils.castView(view, R.id.tv_exit_login, "field 'tvExitLogin'", TextView.class);
    viewExitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.usersexTitle = Utils.findRequiredViewAsType(source, R.id.usersexTitle, "field 'usersexTitle'", TextView.class);
    // The sex label and image bound here are the ones initData and showSexUpdateResult set from
    // the sex code.
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_user_sex, "field 'editUserSex' and method 'onViewClicked'");
    target.editUserSex = Utils.castView(view, R.id.edit_user_sex, "field 'editUserSex'", RelativeLayout.class);
    viewEditUserSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvLoginOut and tvExitLogin both route to onViewClicked, where they open different dialogs
    // with the same token guard.
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    viewLoginOut = view;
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
    SysSettingActivity target = this.target;
    // A second call finds target already null and throws instead of touching the cleared fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so the guard above trips on any later call.
    this.target = null;

    // Nulling every bound field drops the activity's references to the views, so any later use of
    // them in the activity meets null.
    target.ivLeft = null;
    target.ivLeft2 = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headContainer = null;
    target.headAll = null;
    target.inviteHead = null;
    target.usericon = null;
    target.editUserIcon = null;
    target.usernameTitle = null;
    target.username = null;
    target.editUserName = null;
    target.rlRecommendToFriend = null;
    target.wechatContent = null;
    target.wechatCode = null;
    target.clearSize = null;
    target.rlClear = null;
    target.rlGiveHighPraise = null;
    target.versioncode = null;
    target.editVersioncode = null;
    target.rlPrivacy = null;
    target.rlProtocol = null;
    target.tvExitLogin = null;
    target.usersexTitle = null;
    target.tvSex = null;
    target.ivSex = null;
    target.ivArrow = null;
    target.editUserSex = null;
    target.tvLoginOut = null;

    // Each listener is detached before its reference is dropped, which releases the anonymous
    // listener and the target it captured. The twelve pairs match the twelve clickable views set
    // up in the constructor.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewEditUserIcon.setOnClickListener(null);
    viewEditUserIcon = null;
    viewEditUserName.setOnClickListener(null);
    viewEditUserName = null;
    viewRecommendToFriend.setOnClickListener(null);
    viewRecommendToFriend = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewGiveHighPraise.setOnClickListener(null);
    viewGiveHighPraise = null;
    viewEditVersioncode.setOnClickListener(null);
    viewEditVersioncode = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
    viewExitLogin.setOnClickListener(null);
    viewExitLogin = null;
    viewEditUserSex.setOnClickListener(null);
    viewEditUserSex = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
  }
}

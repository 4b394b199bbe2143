/*
 * Connects a MyTestPlanActivity to the views of its inflated layout, and later undoes that link.
 * The constructor looks up every view by id under the given root, casts it to the field's type and
 * stores it on the target. For three views it also installs a click listener that forwards to the
 * target's onClick. unbind may run only once after construction: it nulls every field it set and
 * removes the three listeners, using view references the constructor kept for that purpose.
 */
package com.veldarex.client.ui.my.testplan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldarex.client.R;
import com.veldarex.client.widgets.XRadioGroup;

/**
 * Implements Unbinder so the activity can release all of its views through the single unbind call.
 */
public class MyTestPlanActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  public MyTestPlanActivity target;

  /**
   * Kept only so unbind can remove the click listener; the ivLeft field on the target is cleared
   * separately.
   */
  public View ivLeftView;

  /**
   * Same role as ivLeftView, for the share row and the save text; both references are needed to
   * detach their listeners.
   */
  public View shareView;
  public View saveView;
  /**
   * Runs on the UI thread with source as the root to search. A missing id or a view of the wrong
   * class makes the ButterKnife lookup throw, so the layout must contain every id listed here with
   * the matching widget type.
   */
  @UiThread
  public MyTestPlanActivity_ViewBinding(final MyTestPlanActivity target, View source) {
    this.target = target;

    // Reused for each of the three clickable views, which need the raw View both for the cast and
    // for attaching the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops a click that follows another too quickly, so a quick double
    // tap calls onClick once. The real View is passed through so onClick can tell the three
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clashName) {
        target.onClick(clashName);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'headContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View attentionBt) {
        target.onClick(attentionBt);
      }
    });
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.rbNow1 = Utils.findRequiredViewAsType(source, R.id.rb_now_1, "field 'rbNow1'", RadioButton.class);
    target.rbNow2 = Utils.findRequiredViewAsType(source, R.id.rb_now_2, "field 'rbNow2'", RadioButton.class);
    target.rbNow3 = Utils.findRequiredViewAsType(source, R.id.rb_now_3, "field 'rbNow3'", RadioButton.class);
    target.rbNow4 = Utils.findRequiredViewAsType(source, R.id.rb_now_4, "field 'rbNow4'", RadioButton.class);
    target.rgNow = Utils.findRequiredViewAsType(source, R.id.rg_now, "field 'rgNow'", RadioGroup.class);
    target.rbMd1 = Utils.findRequiredViewAsType(source, R.id.rb_md_1, "field 'rbMd1'", RadioButton.class);
    target.rbMd2 = Utils.findRequiredViewAsType(source, R.id.rb_md_2, "field 'rbMd2'", RadioButton.class);
    target.rbMd3 = Utils.findRequiredViewAsType(source, R.id.rb_md_3, "field 'rbMd3'", RadioButton.class);
    target.rbMd4 = Utils.findRequiredViewAsType(source, R.id.rb_md_4, "field 'rbMd4'", RadioButton.class);
    target.rbMd5 = Utils.findRequiredViewAsType(source, R.id.rb_md_5, "field 'rbMd5'", RadioButton.class);
    target.rbMd6 = Utils.findRequiredViewAsType(source, R.id.rb_md_6, "field 'rbMd6'", RadioButton.class);
    // The md, basic, jlpt and train groups are looked up as XRadioGroup, while now and time use
    // the plain RadioGroup. The activity's field types must match these classes or the cast fails.
    target.rgMd = Utils.findRequiredViewAsType(source, R.id.rg_md, "field 'rgMd'", XRadioGroup.class);
    target.rbBasic1 = Utils.findRequiredViewAsType(source, R.id.rb_basic_1, "field 'rbBasic1'", RadioButton.class);
    target.rbBasic2 = Utils.findRequiredViewAsType(source, R.id.rb_basic_2, "field 'rbBasic2'", RadioButton.class);
    target.rbBasic3 = Utils.findRequiredViewAsType(source, R.id.rb_basic_3, "field 'rbBasic3'", RadioButton.class);
    target.rbBasic4 = Utils.findRequiredViewAsType(source, R.id.rb_basic_4, "field 'rbBasic4'", RadioButton.class);
    target.rbBasic5 = Utils.findRequiredViewAsType(source, R.id.rb_basic_5, "field 'rbBasic5'", RadioButton.class);
    target.rbBasic6 = Utils.findRequiredViewAsType(source, R.id.rb_basic_6, "field 'rbBasic6'", RadioButton.class);
    target.rgBasic = Utils.findRequiredViewAsType(source, R.id.rg_basic, "field 'rgBasic'", XRadioGroup.class);
    target.rbTime1 = Utils.findRequiredViewAsType(source, R.id.rb_time_1, "field 'rbTime1'", RadioButton.class);
    target.rbTime2 = Utils.findRequiredViewAsType(source, R.id.rb_time_2, "field 'rbTime2'", RadioButton.class);
    target.rbTime3 = Utils.findRequiredViewAsType(source, R.id.rb_time_3, "field 'rbTime3'", RadioButton.class);
    target.rbTime4 = Utils.findRequiredViewAsType(source, R.id.rb_time_4, "field 'rbTime4'", RadioButton.class);
    target.rgTime = Utils.findRequiredViewAsType(source, R.id.rg_time, "field 'rgTime'", RadioGroup.class);
    target.rbJlpt1 = Utils.findRequiredViewAsType(source, R.id.rb_jlpt_1, "field 'rbJlpt1'", RadioButton.class);
    target.rbJlpt2 = Utils.findRequiredViewAsType(source, R.id.rb_jlpt_2, "field 'rbJlpt2'", RadioButton.class);
    target.rgJlpt = Utils.findRequiredViewAsType(source, R.id.rg_jlpt, "field 'rgJlpt'", XRadioGroup.class);
    target.rbTrain1 = Utils.findRequiredViewAsType(source, R.id.rb_train_1, "field 'rbTrain1'", RadioButton.class);
    target.rbTrain2 = Utils.findRequiredViewAsType(source, R.id.rb_train_2, "field 'rbTrain2'", RadioButton.class);
    target.rgTrain = Utils.findRequiredViewAsType(source, R.id.rg_train, "field 'rgTrain'", XRadioGroup.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    // The save text is the third and last clickable view; its listener also goes to the shared
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View changeOrder) {
        target.onClick(changeOrder);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, as the annotation requires.
   */
  @CallSuper
  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before any other work, so a repeated
    // call throws at the check instead of clearing twice.
    MyTestPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled so the activity holds no views after unbinding.
    target.ivLeft = null;
    target.ivLeft2 = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headContainer = null;
    target.llShare = null;
    target.headAll = null;
    target.rbNow1 = null;
    target.rbNow2 = null;
    target.rbNow3 = null;
    target.rbNow4 = null;
    target.rgNow = null;
    target.rbMd1 = null;
    target.rbMd2 = null;
    target.rbMd3 = null;
    target.rbMd4 = null;
    target.rbMd5 = null;
    target.rbMd6 = null;
    target.rgMd = null;
    target.rbBasic1 = null;
    target.rbBasic2 = null;
    target.rbBasic3 = null;
    target.rbBasic4 = null;
    target.rbBasic5 = null;
    target.rbBasic6 = null;
    target.rgBasic = null;
    target.rbTime1 = null;
    target.rbTime2 = null;
    target.rbTime3 = null;
    target.rbTime4 = null;
    target.rgTime = null;
    target.rbJlpt1 = null;
    target.rbJlpt2 = null;
    target.rgJlpt = null;
    target.rbTrain1 = null;
    target.rbTrain2 = null;
    target.rgTrain = null;
    target.ivShare = null;
    target.tvShare = null;
    target.tvSave = null;

    // Listeners are removed from the kept views so they no longer reach the activity through the
    // captured target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }

}

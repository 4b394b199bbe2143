/*
 * Looks up each required view by id in the source view and assigns it to the matching activity
 * field; if a view is missing or of the wrong type, it fails at once with a message naming that
 * field. The three clickable views are also kept in this binding's own fields, so that unbind can
 * detach their shared listener after the activity's fields are cleared. unbind can succeed only
 * once; a second call throws.
 */
package com.veldarex.client.ui.dialogue.dialoguestation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldarex.client.R;

/**
 * Binds the station layout onto the activity's fields and sends clicks on the back, previous and
 * next buttons to onViewClicked; unbind() undoes both.
 */
public class DialogueStationActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind; null afterwards marks the bindings as cleared.
     */
    public DialogueStationActivity target;
    /**
     * The clickable views are kept here as well as on target, because unbind nulls target's fields
     * before it removes their listeners.
     */
    public View lastView;
    public View leftView;
    public View nextView;

    @UiThread
    public DialogueStationActivity_ViewBinding(DialogueStationActivity target, View source) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        // Uses findRequiredView and then castView instead of findRequiredViewAsType, because the
        // plain View is also needed for the listener; the description string names both the field
        // and the method in any error.
        leftView = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(leftView, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.headContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'headContainer'", RelativeLayout.class);
        target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        target.rvStation = Utils.findRequiredViewAsType(source, R.id.rv_station, "field 'rvStation'", RecyclerView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", LinearLayout.class);
        target.tvStudyNum = Utils.findRequiredViewAsType(source, R.id.tv_study_num, "field 'tvStudyNum'", TextView.class);
        target.tvStudyTotal = Utils.findRequiredViewAsType(source, R.id.tv_study_total, "field 'tvStudyTotal'", TextView.class);
        target.tvStudyCl = Utils.findRequiredViewAsType(source, R.id.tv_study_cl, "field 'tvStudyCl'", TextView.class);
        lastView = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
        target.ivLast = Utils.castView(lastView, R.id.iv_last, "field 'ivLast'", ImageView.class);
        nextView = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(nextView, R.id.iv_next, "field 'ivNext'", ImageView.class);
        target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rlMenu'", LinearLayout.class);
        target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
        // One debouncing listener serves all three buttons, and onViewClicked tells them apart by
        // the clicked view. A rapid repeat click that comes before the first has been handled is
        // dropped.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        };
        leftView.setOnClickListener(click);
        lastView.setOnClickListener(click);
        nextView.setOnClickListener(click);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogueStationActivity target = this.target;
        // target is set to null just below, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, so the activity keeps no view references after unbind.
        target.ivPic = null;
        target.ivLeft = null;
        target.tvHeadback = null;
        target.headContainer = null;
        target.headAll = null;
        target.rvStation = null;
        target.rlTop = null;
        target.tvStudyNum = null;
        target.tvStudyTotal = null;
        target.tvStudyCl = null;
        target.ivLast = null;
        target.ivNext = null;
        target.rlMenu = null;
        target.ivLeft2 = null;
        target.ivRight = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvAdress = null;

        // Each listener is removed before its reference is dropped, so the view stops calling into
        // the activity.
        leftView.setOnClickListener(null);
        leftView = null;
        lastView.setOnClickListener(null);
        lastView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}

/*
 * Binds sixteen views of the wish pool activity into its fields and wires four of them to the
 * activity's single onClick. onClick gets the tapped view as its only clue to which of the four
 * was hit. The four clickable views are kept in clickView0 to clickView3 so that unbind can detach
 * their listeners. unbind then clears every field and may run only once.
 */
package com.veldarex.client.ui.dub.dubwishpool;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldarex.client.R;

/**
 * Assigns the title bar, the wish form and the success panel, and routes back, submit, copy
 * and back-home clicks to onClick.
 */
public class DubWishPoolActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public DubWishPoolActivity target;
    /**
     * These references exist only so that unbind can remove the listener each one carries.
     */
    public View clickView0;
    public View clickView1;
    public View clickView2;
    public View clickView3;

    @UiThread
    public DubWishPoolActivity_ViewBinding(final DubWishPoolActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", NestedScrollView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etRole = Utils.findRequiredViewAsType(source, R.id.et_role, "field 'etRole'", EditText.class);
        target.etScene = Utils.findRequiredViewAsType(source, R.id.et_scene, "field 'etScene'", EditText.class);
        target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
        target.tvGoWish = Utils.findRequiredViewAsType(source, R.id.tv_go_wish, "field 'tvGoWish'", TextView.class);
        target.layoutCommitSucc = Utils.findRequiredViewAsType(source, R.id.layout_commit_succ, "field 'layoutCommitSucc'", RelativeLayout.class);
        target.ivCopyWx = Utils.findRequiredViewAsType(source, R.id.iv_copy_wx, "field 'ivCopyWx'", ImageView.class);
        target.tvWxNum = Utils.findRequiredViewAsType(source, R.id.tv_wx_num, "field 'tvWxNum'", TextView.class);
        target.tvBackHome = Utils.findRequiredViewAsType(source, R.id.tv_back_home, "field 'tvBackHome'", TextView.class);
        // iv_left is looked up again by id instead of reusing target.ivLeft; both lookups give the
        // same view, so the field and this listener refer to one widget.
        clickView0 = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has run its next posted task, so a quick double tap reaches onClick once.
        clickView0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The submit button goes to the same onClick as back, copy and back-home, so onClick must
        // use the view it is given to tell a submit apart from the others.
        clickView1 = Utils.findRequiredView(source, R.id.tv_go_wish, "method 'onClick'");
        clickView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        clickView2 = Utils.findRequiredView(source, R.id.iv_copy_wx, "method 'onClick'");
        clickView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        clickView3 = Utils.findRequiredView(source, R.id.tv_back_home, "method 'onClick'");
        clickView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DubWishPoolActivity target = this.target;
        // The check on target comes before anything is cleared, so a second call fails before it
        // touches a field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvHeadback = null;
        target.headAll = null;
        target.llContainer = null;
        target.layoutEdit = null;
        target.etName = null;
        target.etRole = null;
        target.etScene = null;
        target.etOther = null;
        target.tvGoWish = null;
        target.layoutCommitSucc = null;
        target.ivCopyWx = null;
        target.tvWxNum = null;
        target.tvBackHome = null;
        // Each listener is removed before its view reference is dropped, so the view no longer
        // calls into the activity's onClick after unbind.
        clickView0.setOnClickListener(null);
        clickView0 = null;
        clickView1.setOnClickListener(null);
        clickView1 = null;
        clickView2.setOnClickListener(null);
        clickView2 = null;
        clickView3.setOnClickListener(null);
        clickView3 = null;
    }
}

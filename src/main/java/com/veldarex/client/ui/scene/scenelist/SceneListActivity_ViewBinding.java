/*
 * Looks up the scene list layout's required views by id into SceneListActivity's fields, and puts
 * a debounced click listener on iv_cancel that forwards to the activity's onClick. Every lookup in
 * the constructor fails when a view is absent or has another type. unbind() nulls every field,
 * then detaches the listener through cancelView, and may run only once.
 */
package com.veldarex.client.ui.scene.scenelist;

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
import com.veldarex.client.widgets.StickyNestedScrollLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the scene list layout onto the activity's fields and wires the cancel button to onClick;
 * unbind() undoes both.
 */
public class SceneListActivity_ViewBinding implements Unbinder {
    public SceneListActivity target;

    /**
     * Kept so unbind() can detach the click listener after the activity's fields are nulled.
     */
    public View cancelView;

    @UiThread
    public SceneListActivity_ViewBinding(SceneListActivity target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover,
                "field 'ivCover'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc,
                "field 'tvDesc'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source,
                R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
                "field 'tvTitle'", TextView.class);
        View view;
        // iv_cancel is first fetched without a type so the same view can serve both the field and
        // the listener; castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_cancel,
                "field 'ivCancel' and method 'onClick'");
        target.ivCancel = Utils.castView(view,
                R.id.iv_cancel,
                "field 'ivCancel'", ImageView.class);
        cancelView = view;
        // DebouncingOnClickListener ignores taps that come in quick succession, so onClick does
        // not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // target is the constructor parameter, so the listener keeps calling this activity
                // until unbind() removes it.
                target.onClick(clicked);
            }
        });
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title,
                "field 'llTitle'", LinearLayout.class);
        // mTopView and mNavView are bound as plain View with no type check, so any element class
        // works for these ids.
        target.mTopView = Utils.findRequiredView(source, R.id.mTopView,
                "field 'mTopView'");
        target.mNavView = Utils.findRequiredView(source, R.id.mNavView,
                "field 'mNavView'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source,
                R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'",  StickyNestedScrollLayout.class);
        target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source,
                R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'",  PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SceneListActivity target = this.target;
        // Once cleared, target is null, so a second unbind() call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy keeps the activity reachable for the resets below after the field is
        // cleared.
        this.target = null;

        target.ivCover = null;
        target.tvDesc = null;
        target.rlTitle = null;
        target.tvTitle = null;
        target.ivCancel = null;
        target.llTitle = null;
        target.mTopView = null;
        target.mNavView = null;
        target.mRecyclerView = null;
        target.mStickyNestedScrollLayout = null;
        target.mPtrClassicFrameLayout = null;

        // The listener is removed last, through cancelView, because target.ivCancel was already
        // set to null above.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}

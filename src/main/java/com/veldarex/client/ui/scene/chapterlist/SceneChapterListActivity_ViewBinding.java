/*
 * Binds the activity's view fields and click handlers, and clears them again. The constructor
 * looks up the list, the refresh layout, the back button and the feedback text by id, casts each
 * to its field type, and sends both clicks through debouncing listeners to the activity's onClick.
 * unbind nulls the fields and listeners and works only once: a second call throws.
 */
package com.veldarex.client.ui.scene.chapterlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldarex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SceneChapterListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    public SceneChapterListActivity target;

    /**
     * Kept so unbind can remove this view's click listener.
     */
    public View ivBackView;

    public View tvFadebackView;

    @UiThread
    public SceneChapterListActivity_ViewBinding(final SceneChapterListActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the view is missing; the description string names the
        // field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fadeback, "field 'tvFadeback' and method 'onClick'");
        target.tvFadeback = Utils.castView(view, R.id.tv_fadeback, "field 'tvFadeback'", TextView.class);
        tvFadebackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SceneChapterListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPtrClassicFrameLayout = null;
        target.ivBack = null;
        target.tvFadeback = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvFadebackView.setOnClickListener(null);
        tvFadebackView = null;
    }
}

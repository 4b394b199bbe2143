package com.veldarex.client.ui.my.userrecord;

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
 * Binds the layout's views into UserRecordActivity fields and wires the back button. a() clears
 * them again.
 */
public class UserRecordActivity_ViewBinding implements Unbinder {
    public UserRecordActivity target;

    public View viewIvLeft;

    @UiThread
    public UserRecordActivity_ViewBinding(final UserRecordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.a(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.a(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        // Kept so the click listener can be removed when unbinding.
        viewIvLeft = view;
        // Butterknife's debouncing listener ignores rapid repeated taps on back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View clickedView) {
                target.onViewClicked();
            }
        });
        target.tvHeadback = Utils.b(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.b(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.b(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.headAll = Utils.b(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        target.rvRecord = Utils.b(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
        target.ivEmpty = Utils.b(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.ptrframe = Utils.b(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
    }

    /**
     * After this every bound field in the activity is null, which the delayed refresh there checks
     * for.
     */
    @Override
    @CallSuper
    public void a() {
        UserRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second call throws the exception above.
        this.target = null;

        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.headAll = null;
        target.rvRecord = null;
        target.ivEmpty = null;
        target.ptrframe = null;

        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
    }
}

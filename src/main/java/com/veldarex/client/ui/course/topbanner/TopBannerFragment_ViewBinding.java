/*
 * Binds the live-class banner's views into TopBannerFragment's fields by id. It puts debouncing
 * click listeners on the three clickable images, and each listener calls onViewClicked with the
 * view tapped. It also keeps those three views so unbind can detach them. unbind nulls the fields
 * and throws if called twice.
 */
package com.veldarex.client.ui.course.topbanner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldarex.client.R;

/**
 * Binds the live-class banner and routes the cover, sign-up and share clicks to onViewClicked.
 */
public class TopBannerFragment_ViewBinding implements Unbinder {
    public TopBannerFragment target;

    public View ivTopbannerView;
    public View ivPostSignView;
    public View ivSignMoreView;

    @UiThread
    public TopBannerFragment_ViewBinding(final TopBannerFragment target, View source) {
        this.target = target;

        // One local is reused for each clickable view: the view is found, cast into the target
        // field, kept in its own field, then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_topbanner, "field 'ivTopbanner' and method 'onViewClicked'");
        target.ivTopbanner = Utils.castView(view, R.id.iv_topbanner, "field 'ivTopbanner'", ImageView.class);
        ivTopbannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain text views get a typed lookup only and no listener, so unbind only has to null
        // them.
        target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
        target.tvStopSignCl = Utils.findRequiredViewAsType(source, R.id.tv_stop_sign_cl, "field 'tvStopSignCl'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_post_sign, "field 'ivPostSign' and method 'onViewClicked'");
        target.ivPostSign = Utils.castView(view, R.id.iv_post_sign, "field 'ivPostSign'", ImageView.class);
        ivPostSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sign_more, "field 'ivSignMore' and method 'onViewClicked'");
        target.ivSignMore = Utils.castView(view, R.id.iv_sign_more, "field 'ivSignMore'", ImageView.class);
        ivSignMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopBannerFragment target = this.target;
        // target is set to null on the first call, and that is what makes a second call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTopbanner = null;
        target.tvStopTime = null;
        target.tvStopSignCl = null;
        target.ivPostSign = null;
        target.ivSignMore = null;
        target.tvLiveTime = null;

        // Each listener holds target, so it is removed to stop the views keeping the fragment
        // reachable after unbind.
        ivTopbannerView.setOnClickListener(null);
        ivTopbannerView = null;
        ivPostSignView.setOnClickListener(null);
        ivPostSignView = null;
        ivSignMoreView.setOnClickListener(null);
        ivSignMoreView = null;
    }
}

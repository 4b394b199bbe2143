/*
 * Binds SplashActivity's pager and indicator fields from the layout by id, failing at once when
 * either is missing or of the wrong class. unbind() clears both fields and rejects a second call.
 */
package com.veldarex.client.ui.splash;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldarex.client.R;
import com.veldarex.client.widgets.SplashIndicatorView;

/**
 * Binds the guide's pager and its page indicator onto SplashActivity's fields.
 */
public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        // The cast passes only if the layout declares SplashIndicatorView itself or a subclass at
        // this id.
        target.mSplashIndicatorView = Utils.findRequiredViewAsType(source, R.id.mSplashIndicatorView, "field 'mSplashIndicatorView'", SplashIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the null check above guards against unbinding
        // twice.
        this.target = null;

        target.mViewPager = null;
        target.mSplashIndicatorView = null;
    }
}

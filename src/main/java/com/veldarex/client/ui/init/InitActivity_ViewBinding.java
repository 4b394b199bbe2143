/*
 * Looks up four views in the given source and stores them in InitActivity's fields, and unbind
 * sets those fields back to null. Each lookup fails at construction if the id is missing or the
 * view has the wrong type. The target reference is dropped on unbind, so a second unbind throws.
 */
package com.veldarex.client.ui.init;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldarex.client.R;

/**
 * Binds the start screen's layout onto InitActivity's fields: the welcome image that anchors the
 * update pop-up, and the download progress with its text.
 */
public class InitActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the check at the start of unbind relies on this.
     */
    public InitActivity target;

    @UiThread
    public InitActivity_ViewBinding(InitActivity target, View source) {
        this.target = target;

        // The description string is used only to name the field in the error raised when the view
        // is absent or has the wrong type.
        target.ivWelcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'ivWelcome'", ImageView.class);
        target.sbDownload = Utils.findRequiredViewAsType(source, R.id.sb_download, "field 'sbDownload'", ProgressBar.class);
        target.tvSb = Utils.findRequiredViewAsType(source, R.id.tv_sb, "field 'tvSb'", TextView.class);
        target.tvInitSign = Utils.findRequiredViewAsType(source, R.id.tv_init_sign, "field 'tvInitSign'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivWelcome = null;
        target.sbDownload = null;
        target.tvSb = null;
        target.tvInitSign = null;
    }
}

/*
 * Looks up three views of a SuperviseFragment's layout by id and stores them in the fragment's
 * fields, then clears them in unbind; the fragment may use these fields only between the two
 * calls.
 */
package com.client.ytkorean.module_experience.ui.experience;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.module_experience.widgets.ClassTabView;
import com.ytejapanese.client.module_experience.R;

/**
 * Binds the supervise card: its schedule view and the two parts that open the class.
 */
public class SuperviseFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, which is how a second unbind is detected.
     */
    public SuperviseFragment target;

    @UiThread
    public SuperviseFragment_ViewBinding(final SuperviseFragment target, View source) {
        this.target = target;

        target.ctab = Utils.findRequiredViewAsType(source, R.id.ctab, "field 'ctab'", ClassTabView.class);
        target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", LinearLayout.class);
        target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuperviseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctab = null;
        target.rlTab = null;
        target.rlCover = null;
    }
}

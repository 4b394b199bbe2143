/*
 * Binds SuperviseServiceFragment's rlImage to the rl_image view of the inflated layout and clears
 * it again on unbind; a missing view fails in the constructor, and a second unbind throws because
 * target is nulled by the first.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ytejapanese.client.module_experience.R;

public class SuperviseServiceFragment_ViewBinding implements Unbinder {
    public SuperviseServiceFragment target;

    @UiThread
    public SuperviseServiceFragment_ViewBinding(SuperviseServiceFragment target, View source) {
        this.target = target;

        target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuperviseServiceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlImage = null;
    }
}

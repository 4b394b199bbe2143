/*
 * Fills the subtitle fragment's list field from source when constructed, and nulls it together
 * with the held target on the single allowed unbind.
 */
package com.veldarex.client.ui.dub.dubfinalpreview.subtitleshow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldarex.client.R;

/**
 * Assigns the final preview's subtitle list.
 */
public class SubtitleShowFragment_ViewBinding implements Unbinder {
    public SubtitleShowFragment target;

    @UiThread
    public SubtitleShowFragment_ViewBinding(final SubtitleShowFragment target, View source) {
        this.target = target;

        // The lookup throws IllegalStateException naming the quoted field if the layout lacks this
        // id or the view there is not a RecyclerView.
        target.rv_dub_finalpreview_subtitle = Utils.findRequiredViewAsType(source, R.id.rv_dub_finalpreview_subtitle, "field 'rv_dub_finalpreview_subtitle'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubtitleShowFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_dub_finalpreview_subtitle = null;
    }
}

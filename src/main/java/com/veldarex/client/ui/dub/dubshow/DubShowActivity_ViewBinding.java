/*
 * Fills the dubbing screen's player and subtitle list fields from source in the constructor, and
 * nulls both together with the held target in a single allowed unbind.
 */
package com.veldarex.client.ui.dub.dubshow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldarex.client.R;
import com.veldarex.client.widgets.CustomDubGSYVideoPlayer;

/**
 * Assigns the player and the subtitle list.
 */
public class DubShowActivity_ViewBinding implements Unbinder {
    public DubShowActivity target;

    @UiThread
    public DubShowActivity_ViewBinding(final DubShowActivity target, View source) {
        this.target = target;

        // The player must be the app's CustomDubGSYVideoPlayer at this id. Any other class or a
        // missing id makes the lookup throw IllegalStateException naming the field.
        target.ivv_dub_video_show = Utils.findRequiredViewAsType(source, R.id.ivv_dub_video_show, "field 'ivv_dub_video_show'", CustomDubGSYVideoPlayer.class);
        target.rv_dub_subtitle_pool = Utils.findRequiredViewAsType(source, R.id.rv_dub_subtitle_pool, "field 'rv_dub_subtitle_pool'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DubShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivv_dub_video_show = null;
        target.rv_dub_subtitle_pool = null;
    }
}

/*
 * Binds the song search screen: it looks up each view by id into SearchSongActivity's fields and
 * routes four clickable views through one shared debouncing listener to onViewClicked, which
 * receives the clicked view. The add-song view gets the listener but no field. clickViews
 * remembers exactly those four, so unbind() can detach them after the fields are nulled. unbind()
 * may run only once, because a second call throws.
 */
package com.veldarex.client.ui.song;

import android.view.View;
import android.widget.EditText;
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

/**
 * Binds the song search layout onto the activity's fields and sends clicks on cancel, clear,
 * search and add-song to onViewClicked; unbind() undoes both.
 */
public class SearchSongActivity_ViewBinding implements Unbinder {
    public SearchSongActivity target;
    /**
     * Holds the four click targets in registration order; it is the only reference to the add-song
     * view.
     */
    public View[] clickViews;

    @UiThread
    public SearchSongActivity_ViewBinding(SearchSongActivity target, View source) {
        this.target = target;

        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        View clear = Utils.findRequiredView(source, R.id.bt_clear, "field 'bt_clear' and method 'onViewClicked'");
        target.bt_clear = Utils.castView(clear, R.id.bt_clear, "field 'bt_clear'", ImageView.class);
        View search = Utils.findRequiredView(source, R.id.bt_search, "field 'bt_search' and method 'onViewClicked'");
        target.bt_search = Utils.castView(search, R.id.bt_search, "field 'bt_search'", TextView.class);
        View cancel = Utils.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'onViewClicked'");
        target.bt_cancel = Utils.castView(cancel, R.id.bt_cancel, "field 'bt_cancel'", TextView.class);
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.rv_song = Utils.findRequiredViewAsType(source, R.id.rv_song, "field 'rv_song'", RecyclerView.class);
        // Only the click is bound for this view; no field of the activity receives it.
        View addSong = Utils.findRequiredView(source, R.id.bt_add_song, "method 'onViewClicked'");
        clickViews = new View[]{clear, search, cancel, addSong};
        // A single listener serves all four views, so a debounced tap on one also blocks an
        // immediate tap on another.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        };
        for (View view : clickViews) {
            view.setOnClickListener(click);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchSongActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here makes the null check above reject a second unbind().
        this.target = null;

        target.et_search = null;
        target.bt_clear = null;
        target.bt_search = null;
        target.bt_cancel = null;
        target.ll_top = null;
        target.ll_empty = null;
        target.rv_song = null;

        // Detaching every listener frees the captured target from the views.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}

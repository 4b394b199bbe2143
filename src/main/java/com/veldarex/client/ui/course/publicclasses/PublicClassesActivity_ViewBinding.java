/*
 * Binds the public-classes screen's views into the activity's fields by id when constructed, and
 * undoes this in unbind. The three clickable images are also kept in fields of their own so unbind
 * can detach their listeners. Each click goes through a debouncing listener to onViewClicked with
 * the tapped view, so the activity tells the clicks apart by id. unbind may run once; a second
 * call throws.
 */
package com.veldarex.client.ui.course.publicclasses;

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

import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.veldarex.client.R;

/**
 * Binds the public-classes screen and routes the back, share and study clicks to onViewClicked.
 */
public class PublicClassesActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the null check there is how a second call is detected.
     */
    public PublicClassesActivity target;

    /**
     * The clickable views are held apart from target's fields because those fields are nulled
     * first, yet the listeners still have to be removed.
     */
    public View ivLeftView;
    public View ivRightView;
    public View ivStudyView;

    @UiThread
    public PublicClassesActivity_ViewBinding(final PublicClassesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is of
        // another type; the quoted field name goes into that error message.
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Views with a click are found and cast in two steps, so the untyped view can also be kept
        // for the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener drops a click that arrives in the same moment as the one before,
        // so a double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.tvVideoTeacher = Utils.findRequiredViewAsType(source, R.id.tv_video_teacher, "field 'tvVideoTeacher'", TextView.class);
        target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rvVideoList'", RecyclerView.class);
        target.mGSYVideoPlayer = Utils.findRequiredViewAsType(source, R.id.mGSYVideoPlayer, "field 'mGSYVideoPlayer'", NormalGSYVideoPlayer.class);
        view = Utils.findRequiredView(source, R.id.iv_study, "field 'ivStudy' and method 'onViewClicked'");
        target.ivStudy = Utils.castView(view, R.id.iv_study, "field 'ivStudy'", ImageView.class);
        ivStudyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublicClassesActivity target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before its fields, so the check above fails for any later call.
        this.target = null;

        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.headAll = null;
        target.tvVideoTitle = null;
        target.tvVideoTeacher = null;
        target.rvVideoList = null;
        target.mGSYVideoPlayer = null;
        target.ivStudy = null;

        // Each listener captures target, so the listeners are removed too; otherwise the views
        // would keep the activity reachable.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        ivStudyView.setOnClickListener(null);
        ivStudyView = null;
    }
}

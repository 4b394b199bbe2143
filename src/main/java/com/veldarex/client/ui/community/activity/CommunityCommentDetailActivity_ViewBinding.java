/*
 * Binds CommunityCommentDetailActivity's view fields to the views in a layout and routes clicks on
 * five of them to its onViewClicked. The constructor looks up each id in the source view and
 * assigns the typed views to the activity's fields. It also keeps the clickable views in its own
 * fields so that unbind can later detach their listeners. unbind works only once after
 * construction: it clears the activity's fields and listeners and drops its reference to the
 * activity.
 */
package com.veldarex.client.ui.community.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;
import com.veldarex.client.widgets.like.LikeButton;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CommunityCommentDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is set to null by unbind, which is how a second
     * unbind call is detected.
     */
    public CommunityCommentDetailActivity target;

    /**
     * These are the clickable views, kept so that unbind can remove their listeners; three of them
     * (back, answer and top) have no matching field on the activity.
     */
    public View avatarView;
    public View sortView;
    public View backView;
    public View topView;
    public View answerView;

    @UiThread
    public CommunityCommentDetailActivity_ViewBinding(final CommunityCommentDetailActivity target, View source) {
        this.target = target;

        View view;
        // The avatar both fills a field and takes clicks, so it is looked up untyped and then
        // cast, rather than fetched with findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClicked'");
        target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
        avatarView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onViewClicked once; every listener passes the clicked view so the activity can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", LikeButton.class);
        target.tv_zan_count = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tv_zan_count'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_by_time_or_zan, "field 'bt_by_time_or_zan' and method 'onViewClicked'");
        target.bt_by_time_or_zan = Utils.castView(view, R.id.bt_by_time_or_zan, "field 'bt_by_time_or_zan'", TextView.class);
        sortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back, answer and top views are bound only for clicks, so each is stored here and not
        // on the activity.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_answer, "method 'onViewClicked'");
        answerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_top, "method 'onViewClicked'");
        topView = view;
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
        // The target is read into a local and the field is nulled first, so a repeated call throws
        // instead of touching the views twice.
        CommunityCommentDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_avatar = null;
        target.tv_name = null;
        target.tv_time = null;
        target.iv_zan = null;
        target.tv_zan_count = null;
        target.tv_content = null;
        target.rv = null;
        target.mPtrClassicFrameLayout = null;
        target.ll_empty = null;
        target.et = null;
        target.bt_by_time_or_zan = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners, each of which references the activity.
        avatarView.setOnClickListener(null);
        avatarView = null;
        sortView.setOnClickListener(null);
        sortView = null;
        backView.setOnClickListener(null);
        backView = null;
        answerView.setOnClickListener(null);
        answerView = null;
        topView.setOnClickListener(null);
        topView = null;
    }
}

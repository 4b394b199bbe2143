/*
 * Connects MyFragment to its inflated layout. The constructor looks up each required view by id,
 * casts it and stores it in the fragment's public fields. It also attaches debounced click
 * listeners that all forward to target.onViewClicked. The four clickable views are kept in this
 * class so that unbind can detach their listeners. unbind works once; it nulls the fragment's
 * fields and the kept views, and a second call throws IllegalStateException.
 */
package com.veldarex.client.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class MyFragment_ViewBinding implements Unbinder {
    public MyFragment target;

    @UiThread
    public MyFragment_ViewBinding(MyFragment target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.editNameIv = Utils.findRequiredViewAsType(source, R.id.edit_name_iv, "field 'editNameIv'", ImageView.class);
        target.learnDay = Utils.findRequiredViewAsType(source, R.id.learn_day, "field 'learnDay'", TextView.class);
        target.ivUserinfo = Utils.findRequiredViewAsType(source, R.id.iv_userinfo, "field 'ivUserinfo'", ImageView.class);
        target.tvTodayMinCl = Utils.findRequiredViewAsType(source, R.id.tv_today_min_cl, "field 'tvTodayMinCl'", TextView.class);
        target.tvTodayMin = Utils.findRequiredViewAsType(source, R.id.tv_today_min, "field 'tvTodayMin'", TextView.class);
        target.tvTargetDayCl = Utils.findRequiredViewAsType(source, R.id.tv_target_day_cl, "field 'tvTargetDayCl'", TextView.class);
        target.tvRecordNum = Utils.findRequiredViewAsType(source, R.id.tv_record_num, "field 'tvRecordNum'", TextView.class);
        // rl_my_record is both a field and a click source, so it is fetched as a plain View, cast
        // for the field, and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.rl_my_record, "field 'rlMyRecord' and method 'onViewClicked'");
        target.rlMyRecord = Utils.castView(view, R.id.rl_my_record, "field 'rlMyRecord'", RelativeLayout.class);
        this.rlMyRecordView = view;
        // A DebouncingOnClickListener drops a tap that follows another too quickly, so a fast
        // double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        target.rlTarget = Utils.findRequiredViewAsType(source, R.id.rl_target, "field 'rlTarget'", ShadowLinearLayout.class);
        target.userMsgNum = Utils.findRequiredViewAsType(source, R.id.user_msg_num, "field 'userMsgNum'", TextView.class);
        target.rv_menu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rv_menu'", RecyclerView.class);
        target.rv_tool = Utils.findRequiredViewAsType(source, R.id.rv_tool, "field 'rv_tool'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.srl_tool, "field 'srl_tool' and method 'onViewClicked'");
        target.srl_tool = Utils.castView(view, R.id.srl_tool, "field 'srl_tool'", RelativeLayout.class);
        this.srlToolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        // rl_user_info and bt_msg have no field in MyFragment, so they are kept only here, for
        // their listeners.
        view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
        this.rlUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_msg, "method 'onViewClicked'");
        this.btMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field cleared before anything else, so a repeat
        // call fails at the check.
        MyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.username = null;
        target.editNameIv = null;
        target.learnDay = null;
        target.ivUserinfo = null;
        target.tvTodayMinCl = null;
        target.tvTodayMin = null;
        target.tvTargetDayCl = null;
        target.tvRecordNum = null;
        target.rlMyRecord = null;
        target.rlTarget = null;
        target.userMsgNum = null;
        target.rv_menu = null;
        target.rv_tool = null;
        target.srl_tool = null;

        // Clearing the listeners removes the views' references to the anonymous listeners, which
        // hold the fragment.
        rlMyRecordView.setOnClickListener(null);
        rlMyRecordView = null;
        srlToolView.setOnClickListener(null);
        srlToolView = null;
        rlUserInfoView.setOnClickListener(null);
        rlUserInfoView = null;
        btMsgView.setOnClickListener(null);
        btMsgView = null;
    }

    /**
     * Click sources held between the constructor and unbind; each is null after unbind.
     */
    public View rlMyRecordView;
    public View srlToolView;
    public View rlUserInfoView;
    public View btMsgView;
}

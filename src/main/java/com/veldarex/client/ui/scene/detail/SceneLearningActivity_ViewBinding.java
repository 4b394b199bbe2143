/*
 * Looks up each view of the scene learning layout by id and stores it in the matching
 * SceneLearningActivity field, and unbind() later resets those same fields to null. The
 * constructor must run on the UI thread once the layout exists, because every lookup is required
 * and fails when a view is absent or has another type. Fields written in the constructor and
 * fields reset in unbind() must stay in step, since the stored target is the only link between the
 * two halves.
 */
package com.veldarex.client.ui.scene.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldarex.client.R;

/**
 * Binds the layout's views onto SceneLearningActivity's fields; unbind() clears them again.
 */
public class SceneLearningActivity_ViewBinding implements Unbinder {
    public SceneLearningActivity target;

    /**
     * Each lookup passes a string naming the field, and the library puts it in the exception
     * raised when the id is missing from source or the view has the wrong class.
     */
    @UiThread
    public SceneLearningActivity_ViewBinding(SceneLearningActivity target, View source) {
        // target is kept so unbind() can null the same fields later.
        this.target = target;

        // rlContainer, flContainer and rlBgAll are all cast to FrameLayout here, so each of those
        // ids must be a FrameLayout or a subclass in the layout.
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container,
                "field 'rlContainer'", FrameLayout.class);
        target.flContainer = Utils.findRequiredViewAsType(source,
                R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.rlBgAll = Utils.findRequiredViewAsType(source,
                R.id.rl_bg_all, "field 'rlBgAll'", FrameLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back,
                "field 'ivBack'", ImageView.class);
        target.tvChapterTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_chapter_title, "field 'tvChapterTitle'", TextView.class);
        target.tvSectionTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_section_title, "field 'tvSectionTitle'", TextView.class);
        target.ivSectionContinue = Utils.findRequiredViewAsType(source,
                R.id.iv_section_continue, "field 'ivSectionContinue'", ImageView.class);
        target.ivSectionOver = Utils.findRequiredViewAsType(source,
                R.id.iv_section_over, "field 'ivSectionOver'", ImageView.class);
        target.ivChapterContinue = Utils.findRequiredViewAsType(source,
                R.id.iv_chapter_continue, "field 'ivChapterContinue'", ImageView.class);
        // flDialogNpc and flDialogZhujue are separate FrameLayouts, while llDialogContainer below
        // is a LinearLayout; each cast must match the layout element.
        target.flDialogNpc = Utils.findRequiredViewAsType(source,
                R.id.fl_dialog_npc, "field 'flDialogNpc'", FrameLayout.class);
        target.flDialogZhujue = Utils.findRequiredViewAsType(source,
                R.id.fl_dialog_zhujue, "field 'flDialogZhujue'", FrameLayout.class);
        target.llDialogContainer = Utils.findRequiredViewAsType(source,
                R.id.ll_dialog_container, "field 'llDialogContainer'", LinearLayout.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint,
                "field 'tvHint'", TextView.class);
        target.tvHintType = Utils.findRequiredViewAsType(source,
                R.id.tv_hint_type, "field 'tvHintType'", TextView.class);
        target.layoutHint = Utils.findRequiredViewAsType(source,
                R.id.layout_hint, "field 'layoutHint'", LinearLayout.class);
        target.ivUserIcon = Utils.findRequiredViewAsType(source,
                R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
        target.flTipsNext = Utils.findRequiredViewAsType(source,
                R.id.fl_tips_next, "field 'flTipsNext'", FrameLayout.class);
        // ivRecord, ivNext and ivRecordPlay are ImageViews grouped around layoutRecord and
        // rlUserRecord, which are typed LinearLayout and RelativeLayout.
        target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record,
                "field 'ivRecord'", ImageView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next,
                "field 'ivNext'", ImageView.class);
        target.layoutRecord = Utils.findRequiredViewAsType(source,
                R.id.layout_record, "field 'layoutRecord'", LinearLayout.class);
        target.ivRecordPlay = Utils.findRequiredViewAsType(source,
                R.id.iv_record_play, "field 'ivRecordPlay'", ImageView.class);
        // rlUserRecord is the only RelativeLayout bound, so changing that element's class in the
        // layout breaks this cast.
        target.rlUserRecord = Utils.findRequiredViewAsType(source,
                R.id.rl_user_record, "field 'rlUserRecord'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SceneLearningActivity target = this.target;
        // Once cleared, target is null, so a second unbind() call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy keeps the activity reachable for the resets below after the field is
        // cleared.
        this.target = null;

        // Every field set in the constructor is reset here, so the activity holds no view
        // references after unbind; a field added above needs a matching line here.
        target.rlContainer = null;
        target.flContainer = null;
        target.rlBgAll = null;
        target.ivBack = null;
        target.tvChapterTitle = null;
        target.tvSectionTitle = null;
        target.ivSectionContinue = null;
        target.ivSectionOver = null;
        target.ivChapterContinue = null;
        target.flDialogNpc = null;
        target.flDialogZhujue = null;
        target.llDialogContainer = null;
        target.tvHint = null;
        target.tvHintType = null;
        target.layoutHint = null;
        target.ivUserIcon = null;
        target.flTipsNext = null;
        target.ivRecord = null;
        target.ivNext = null;
        target.layoutRecord = null;
        target.ivRecordPlay = null;
        target.rlUserRecord = null;
    }
}

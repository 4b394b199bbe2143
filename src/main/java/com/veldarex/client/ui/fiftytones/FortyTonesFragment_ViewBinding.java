/*
 * Connects FortyTonesFragment to its layout. The constructor finds each view by id, stores it in
 * the fragment's public fields, and sends taps on seven of them to the fragment's onViewClicked.
 * unbind undoes this by clearing every field and removing the click listeners, and it may run only
 * once per binding. A missing view or a wrong type makes the lookup fail during construction, so
 * no field is left null.
 */
package com.veldarex.client.ui.fiftytones;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldarex.client.R;
import com.veldarex.client.widgets.CircularProgressView;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class FortyTonesFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    public FortyTonesFragment target;

    /**
     * Views that received click listeners are kept here, so unbind can detach them even after the
     * fragment's fields are cleared.
     */
    public View fortyLearnView;
    public View rlReviewView;
    public View rlNewclassView;
    public View rlRuleTestView;
    public View tvQuickSearchView;
    public View tvOralVoiceView;
    public View llHydcView;

    /**
     * Must run on the UI thread. The descriptive string passed with each lookup names the field
     * and method, and it appears in the error when a view is missing.
     */
    @UiThread
    public FortyTonesFragment_ViewBinding(final FortyTonesFragment target, View source) {
        this.target = target;

        target.tvFiftyTitle = Utils.findRequiredViewAsType(source, R.id.tv_fifty_title, "field 'tvFiftyTitle'", TextView.class);
        target.tvFiftyIntr = Utils.findRequiredViewAsType(source, R.id.tv_fifty_intr, "field 'tvFiftyIntr'", TextView.class);
        target.circlePro = Utils.findRequiredViewAsType(source, R.id.circle_pro, "field 'circlePro'", CircularProgressView.class);
        target.tvFortyNum = Utils.findRequiredViewAsType(source, R.id.tv_forty_num, "field 'tvFortyNum'", TextView.class);
        // Reused for each clickable view: it is found once as a plain View, cast to the field's
        // type, remembered, and then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.forty_learn, "field 'fortyLearn' and method 'onViewClicked'");
        target.fortyLearn = Utils.castView(view, R.id.forty_learn, "field 'fortyLearn'", ShadowRelativeLayout.class);
        fortyLearnView = view;
        // The debouncing listener ignores further taps until the main thread re-enables it, so a
        // quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvReviewNum = Utils.findRequiredViewAsType(source, R.id.tv_review_num, "field 'tvReviewNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_review, "field 'rlReview' and method 'onViewClicked'");
        target.rlReview = Utils.castView(view, R.id.rl_review, "field 'rlReview'", ShadowRelativeLayout.class);
        rlReviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_newclass, "field 'rlNewclass' and method 'onViewClicked'");
        target.rlNewclass = Utils.castView(view, R.id.rl_newclass, "field 'rlNewclass'", ShadowRelativeLayout.class);
        rlNewclassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlSkill = Utils.findRequiredViewAsType(source, R.id.rl_skill, "field 'rlSkill'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_rule_test, "field 'rlRuleTest' and method 'onViewClicked'");
        target.rlRuleTest = Utils.castView(view, R.id.rl_rule_test, "field 'rlRuleTest'", ShadowRelativeLayout.class);
        rlRuleTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvZimu = Utils.findRequiredViewAsType(source, R.id.tv_zimu, "field 'tvZimu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_quick_search, "field 'tvQuickSearch' and method 'onViewClicked'");
        target.tvQuickSearch = Utils.castView(view, R.id.tv_quick_search, "field 'tvQuickSearch'", TextView.class);
        tvQuickSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_oral_voice, "field 'tvOralVoice' and method 'onViewClicked'");
        target.tvOralVoice = Utils.castView(view, R.id.tv_oral_voice, "field 'tvOralVoice'", TextView.class);
        tvOralVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlZimu = Utils.findRequiredViewAsType(source, R.id.rl_zimu, "field 'rlZimu'", LinearLayout.class);
        target.tvRecently = Utils.findRequiredViewAsType(source, R.id.tv_recently, "field 'tvRecently'", TextView.class);
        target.tvRecentlyType = Utils.findRequiredViewAsType(source, R.id.tv_recently_type, "field 'tvRecentlyType'", TextView.class);
        target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", RelativeLayout.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        target.tvGoLearn = Utils.findRequiredViewAsType(source, R.id.tv_go_learn, "field 'tvGoLearn'", TextView.class);
        target.tvGoPractice = Utils.findRequiredViewAsType(source, R.id.tv_go_practice, "field 'tvGoPractice'", TextView.class);
        target.rlItemAll = Utils.findRequiredViewAsType(source, R.id.rl_item_all, "field 'rlItemAll'", ShadowRelativeLayout.class);
        target.rlRecently = Utils.findRequiredViewAsType(source, R.id.rl_recently, "field 'rlRecently'", RelativeLayout.class);
        target.tvWordType = Utils.findRequiredViewAsType(source, R.id.tv_word_type, "field 'tvWordType'", TextView.class);
        // Bound as a plain View with no listener; taps on the promoted-app entry go through llHydc
        // instead.
        target.btHydc = Utils.findRequiredView(source, R.id.bt_hydc, "field 'btHydc'");
        view = Utils.findRequiredView(source, R.id.ll_hydc, "field 'llHydc' and method 'onViewClicked'");
        // Stored without a cast because the field is declared as View.
        target.llHydc = view;
        llHydcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last lookup. The fragment's setupToolList depends on this field being set.
        target.rvAllTool = Utils.findRequiredViewAsType(source, R.id.rv_all_tool, "field 'rvAllTool'", RecyclerView.class);
    }

    /**
     * Clears the target first, so a repeated call throws instead of nulling the fields twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        FortyTonesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field, so the fragment no longer holds the view tree once it is torn
        // down.
        target.tvFiftyTitle = null;
        target.tvFiftyIntr = null;
        target.circlePro = null;
        target.tvFortyNum = null;
        target.fortyLearn = null;
        target.tvReviewNum = null;
        target.rlReview = null;
        target.rlNewclass = null;
        target.rlSkill = null;
        target.rlRuleTest = null;
        target.tvZimu = null;
        target.tvQuickSearch = null;
        target.tvOralVoice = null;
        target.rlZimu = null;
        target.tvRecently = null;
        target.tvRecentlyType = null;
        target.tvWord = null;
        target.ratingBar = null;
        target.viewEmpty = null;
        target.ivPlay = null;
        target.tvGoLearn = null;
        target.tvGoPractice = null;
        target.rlItemAll = null;
        target.rlRecently = null;
        target.tvWordType = null;
        target.btHydc = null;
        target.llHydc = null;
        target.rvAllTool = null;

        // Removes each listener before dropping the reference. The listeners capture the fragment,
        // so leaving them in place would keep it reachable from the views.
        this.fortyLearnView.setOnClickListener(null);
        this.fortyLearnView = null;
        this.rlReviewView.setOnClickListener(null);
        this.rlReviewView = null;
        this.rlNewclassView.setOnClickListener(null);
        this.rlNewclassView = null;
        this.rlRuleTestView.setOnClickListener(null);
        this.rlRuleTestView = null;
        this.tvQuickSearchView.setOnClickListener(null);
        this.tvQuickSearchView = null;
        this.tvOralVoiceView.setOnClickListener(null);
        this.tvOralVoiceView = null;
        this.llHydcView.setOnClickListener(null);
        this.llHydcView = null;
    }
}

/*
 * Binds the community search screen's views from its inflated root onto fields of the activity and
 * sends clicks on nine views to the activity's one onViewClicked handler. The constructor looks up
 * each view by resource id; the clickable ones are also kept in this object's own fields so that
 * unbind can later detach their listeners. unbind clears every activity field and listener and
 * works once: it must follow construction, and a second call throws.
 */
package com.veldarex.client.ui.community.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.veldarex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DynamicSearchListActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this object fills; unbind sets it to null, and that null is what marks
     * the bindings as already cleared.
     */
    public DynamicSearchListActivity target;
    /**
     * Each view that got a click listener is held here, so unbind can remove the listener; for
     * bt_cancel and bt_refresh these fields are the only references, since the activity has no
     * field for them.
     */
    public View viewIvClear;
    public View viewBtSearch;
    public View viewBtHistoryAll;
    public View viewBtMoreTopic;
    public View viewBtNew;
    public View viewBtHot;
    public View viewBtMoreUser;
    public View viewBtCancel;
    public View viewBtRefresh;

    /**
     * Must run on the main thread and after the layout holding every id below is inflated under
     * view. A missing id or a view of the wrong class makes the Utils lookup throw, and the quoted
     * description names the field or method in that error.
     */
    @UiThread
    public DynamicSearchListActivity_ViewBinding(DynamicSearchListActivity dynamicSearchListActivity, View view) {
        this.target = dynamicSearchListActivity;
        dynamicSearchListActivity.et = Utils.findRequiredViewAsType(view, R.id.et, "field 'et'", EditText.class);
        // Lookup and cast are split here, unlike the plain fields, because the same View is both
        // stored typed in the activity and kept untyped for its listener.
        View clearView = Utils.findRequiredView(view, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
        dynamicSearchListActivity.iv_clear = Utils.castView(clearView, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        this.viewIvClear = clearView;
        // Each debouncing listener forwards the tapped view itself, so all nine share
        // onViewClicked and that method must tell them apart by view id.
        clearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dynamicSearchListActivity.onViewClicked(v);
            }
        });
        View searchView = Utils.findRequiredView(view, R.id.bt_search, "field 'bt_search' and method 'onViewClicked'");
        dynamicSearchListActivity.bt_search = Utils.castView(searchView, R.id.bt_search, "field 'bt_search'", TextView.class);
        this.viewBtSearch = searchView;
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dynamicSearchListActivity.onViewClicked(v);
            }
        });
        // Containers and lists that only need a reference, with no click handling, are found and
        // cast in a single call.
        dynamicSearchListActivity.rl_history = Utils.findRequiredViewAsType(view, R.id.rl_history, "field 'rl_history'", LinearLayout.class);
        dynamicSearchListActivity.rv_history = Utils.findRequiredViewAsType(view, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
        View historyAllView = Utils.findRequiredView(view, R.id.bt_history_all, "field 'bt_history_all' and method 'onViewClicked'");
        dynamicSearchListActivity.bt_history_all = Utils.castView(historyAllView, R.id.bt_history_all, "field 'bt_history_all'", TextView.class);
        this.viewBtHistoryAll = historyAllView;
        historyAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dynamicSearchListActivity.onViewClicked(v);
            }
        });
        dynamicSearchListActivity.rl_hot = Utils.findRequiredViewAsType(view, R.id.rl_hot, "field 'rl_hot'", RelativeLayout.class);
        dynamicSearchListActivity.rv_hot = Utils.findRequiredViewAsType(view, R.id.rv_hot, "field 'rv_hot'", RecyclerView.class);
        dynamicSearchListActivity.ll_empty = Utils.findRequiredViewAsType(view, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        dynamicSearchListActivity.tv_tip = Utils.findRequiredViewAsType(view, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        dynamicSearchListActivity.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(view, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
        dynamicSearchListActivity.rl_topic = Utils.findRequiredViewAsType(view, R.id.rl_topic, "field 'rl_topic'", RelativeLayout.class);
        dynamicSearchListActivity.rv_topic = Utils.findRequiredViewAsType(view, R.id.rv_topic, "field 'rv_topic'", RecyclerView.class);
        View moreTopicView = Utils.findRequiredView(view, R.id.bt_more_topic, "field 'bt_more_topic' and method 'onViewClicked'");
        dynamicSearchListActivity.bt_more_topic = Utils.castView(moreTopicView, R.id.bt_more_topic, "field 'bt_more_topic'", TextView.class);
        this.viewBtMoreTopic = moreTopicView;
        moreTopicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dynamicSearchListActivity.onViewClicked(v);
            }
        });
        // The description uses the activity's field name btNew rather than the id bt_new, so an
        // error message points at the Java field.
        View newView = Utils.findRequiredView(view, R.id.bt_new, "field 'btNew' and method 'onViewClicked'");
        dynamicSearchListActivity.btNew = Utils.castView(newView, R.id.bt_new, "field 'btNew'", TextView.class);
        this.viewBtNew = newView;
        newView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dynamicSearchListActivity.onViewClicked(v);
            }
        });
        View hotView = Utils.findRequiredView(view, R.id.bt_hot, "field 'btHot' and method 'onViewClicked'");
        dynamicSearchListActivity.btHot = Utils.castView(hotView, R.id.bt_hot, "field 'btHot'", TextView.class);
        this.viewBtHot = hotView;
        hotView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dynamicSearchListActivity.onViewClicked(v);
            }
        });
        // vp_bottom and mStickyNestedScrollLayout are typed to the base library's own widgets, so
        // the layout must declare exactly those classes for the cast to pass.
        dynamicSearchListActivity.vp_bottom = Utils.findRequiredViewAsType(view, R.id.vp_bottom, "field 'vp_bottom'", CustomViewPager.class);
        dynamicSearchListActivity.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(view, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
        dynamicSearchListActivity.mNavView = Utils.findRequiredViewAsType(view, R.id.mNavView, "field 'mNavView'", RelativeLayout.class);
        dynamicSearchListActivity.rl_user = Utils.findRequiredViewAsType(view, R.id.rl_user, "field 'rl_user'", RelativeLayout.class);
        dynamicSearchListActivity.rv_user = Utils.findRequiredViewAsType(view, R.id.rv_user, "field 'rv_user'", RecyclerView.class);
        dynamicSearchListActivity.mTopView = Utils.findRequiredViewAsType(view, R.id.mTopView, "field 'mTopView'", RelativeLayout.class);
        View moreUserView = Utils.findRequiredView(view, R.id.bt_more_user, "field 'bt_more_user' and method 'onViewClicked'");
        dynamicSearchListActivity.bt_more_user = Utils.castView(moreUserView, R.id.bt_more_user, "field 'bt_more_user'", TextView.class);
        this.viewBtMoreUser = moreUserView;
        moreUserView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dynamicSearchListActivity.onViewClicked(v);
            }
        });
        // bt_cancel is bound for its click only; the activity keeps no field for it, so the
        // description mentions just the method.
        View cancelView = Utils.findRequiredView(view, R.id.bt_cancel, "method 'onViewClicked'");
        this.viewBtCancel = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dynamicSearchListActivity.onViewClicked(v);
            }
        });
        // bt_refresh, like bt_cancel, exists here only for its listener and is released through
        // viewBtRefresh alone.
        View refreshView = Utils.findRequiredView(view, R.id.bt_refresh, "method 'onViewClicked'");
        this.viewBtRefresh = refreshView;
        refreshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dynamicSearchListActivity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicSearchListActivity dynamicSearchListActivity = this.target;
        if (dynamicSearchListActivity != null) {
            this.target = null;
            // Nulling the activity's fields drops its references to views that belong to the now
            // finished layout.
            dynamicSearchListActivity.et = null;
            dynamicSearchListActivity.iv_clear = null;
            dynamicSearchListActivity.bt_search = null;
            dynamicSearchListActivity.rl_history = null;
            dynamicSearchListActivity.rv_history = null;
            dynamicSearchListActivity.bt_history_all = null;
            dynamicSearchListActivity.rl_hot = null;
            dynamicSearchListActivity.rv_hot = null;
            dynamicSearchListActivity.ll_empty = null;
            dynamicSearchListActivity.tv_tip = null;
            dynamicSearchListActivity.mPtrClassicFrameLayout = null;
            dynamicSearchListActivity.rl_topic = null;
            dynamicSearchListActivity.rv_topic = null;
            dynamicSearchListActivity.bt_more_topic = null;
            dynamicSearchListActivity.btNew = null;
            dynamicSearchListActivity.btHot = null;
            dynamicSearchListActivity.vp_bottom = null;
            dynamicSearchListActivity.mStickyNestedScrollLayout = null;
            dynamicSearchListActivity.mNavView = null;
            dynamicSearchListActivity.rl_user = null;
            dynamicSearchListActivity.rv_user = null;
            dynamicSearchListActivity.mTopView = null;
            dynamicSearchListActivity.bt_more_user = null;
            // Each listener is an anonymous class that captures the activity, so clearing it on
            // the view breaks that reference before the stored view is dropped as well.
            this.viewIvClear.setOnClickListener(null);
            this.viewIvClear = null;
            this.viewBtSearch.setOnClickListener(null);
            this.viewBtSearch = null;
            this.viewBtHistoryAll.setOnClickListener(null);
            this.viewBtHistoryAll = null;
            this.viewBtMoreTopic.setOnClickListener(null);
            this.viewBtMoreTopic = null;
            this.viewBtNew.setOnClickListener(null);
            this.viewBtNew = null;
            this.viewBtHot.setOnClickListener(null);
            this.viewBtHot = null;
            this.viewBtMoreUser.setOnClickListener(null);
            this.viewBtMoreUser = null;
            this.viewBtCancel.setOnClickListener(null);
            this.viewBtCancel = null;
            this.viewBtRefresh.setOnClickListener(null);
            this.viewBtRefresh = null;
            return;
        }
        // Reached only when target is already null, that is on a second unbind after one has
        // succeeded.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

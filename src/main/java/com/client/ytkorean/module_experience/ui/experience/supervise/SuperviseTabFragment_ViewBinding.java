/*
 * Wires the schedule tab fragment's list, radio group, six radio buttons and two icons into its
 * fields, and clears them on unbind. Every lookup goes through findRequiredViewAsType, so each id
 * must exist under source with the stated class or binding throws. The constructor runs once the
 * fragment's view exists, and unbind may run only once, since afterwards target is null.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.module_experience.widgets.MyRecycle;
import com.ytejapanese.client.module_experience.R;

/**
 * Binds the schedule tab: the title list and the six nav buttons above it.
 */
public class SuperviseTabFragment_ViewBinding implements Unbinder {
    public SuperviseTabFragment target;

    @UiThread
    public SuperviseTabFragment_ViewBinding(final SuperviseTabFragment target, View source) {
        this.target = target;

        // rvTabClass is bound as MyRecycle, so the layout must declare that class for this id; a
        // plain RecyclerView would fail the cast.
        target.rvTabClass = Utils.findRequiredViewAsType(source, R.id.rv_tab_class, "field 'rvTabClass'", MyRecycle.class);
        target.rbTab1 = Utils.findRequiredViewAsType(source, R.id.rb_tab1, "field 'rbTab1'", RadioButton.class);
        target.rbTab2 = Utils.findRequiredViewAsType(source, R.id.rb_tab2, "field 'rbTab2'", RadioButton.class);
        target.rbTab3 = Utils.findRequiredViewAsType(source, R.id.rb_tab3, "field 'rbTab3'", RadioButton.class);
        target.rbTab4 = Utils.findRequiredViewAsType(source, R.id.rb_tab4, "field 'rbTab4'", RadioButton.class);
        target.rbTab5 = Utils.findRequiredViewAsType(source, R.id.rb_tab5, "field 'rbTab5'", RadioButton.class);
        target.rbTab6 = Utils.findRequiredViewAsType(source, R.id.rb_tab6, "field 'rbTab6'", RadioButton.class);
        target.ivRb6 = Utils.findRequiredViewAsType(source, R.id.iv_rb6, "field 'ivRb6'", ImageView.class);
        target.ivRb5 = Utils.findRequiredViewAsType(source, R.id.iv_rb5, "field 'ivRb5'", ImageView.class);
        target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuperviseTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields marks the binding as cleared, so a repeat unbind throws
        // at the check above.
        this.target = null;

        // Clears exactly the ten fields set in the constructor.
        target.rvTabClass = null;
        target.rbTab1 = null;
        target.rbTab2 = null;
        target.rbTab3 = null;
        target.rbTab4 = null;
        target.rbTab5 = null;
        target.rbTab6 = null;
        target.ivRb6 = null;
        target.ivRb5 = null;
        target.rgTab = null;
    }
}

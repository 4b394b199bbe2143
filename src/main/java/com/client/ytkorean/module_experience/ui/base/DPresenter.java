/*
 * Passes the display-only view to BasePresenter and adds no behaviour, as its contract declares
 * none.
 */
package com.client.ytkorean.module_experience.ui.base;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class DPresenter extends BasePresenter<DConstract.View> implements DConstract.Presenter {

    public DPresenter(DConstract.View view) {
        super(view);
    }
}

/*
 * Presenter for BConstract.View that adds nothing of its own; its constructor only hands the view
 * to BasePresenter.
 */
package com.client.ytkorean.user_welfare.ui.base;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class BPresenter extends BasePresenter<BConstract.View> implements BConstract.Presenter {

    public BPresenter(BConstract.View view) {
        super(view);
    }
}

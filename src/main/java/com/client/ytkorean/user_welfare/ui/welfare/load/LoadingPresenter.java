/*
 * Presenter for LoadingConstract.View with no behaviour of its own; its constructor only passes
 * the view on to BasePresenter.
 */
package com.client.ytkorean.user_welfare.ui.welfare.load;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class LoadingPresenter extends BasePresenter<LoadingConstract.View> implements LoadingConstract.Presenter {

    public LoadingPresenter(LoadingConstract.View view) {
        super(view);
    }
}

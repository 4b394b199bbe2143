/*
 * Presenter for the tool list; it only hands the view to BasePresenter, since the contract
 * declares no requests.
 */
package com.veldarex.client.ui.my;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class AllToolPresenter extends BasePresenter<AllToolContract.View> implements AllToolContract.Presenter {
    public AllToolPresenter(AllToolContract.View view) {
        super(view);
    }
}

/*
 * Holds only its view through BasePresenter and makes no requests, in line with its empty
 * contract.
 */
package com.veldarex.client.ui.fiftytones.FortyWordEdit;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class FiftyWordEditPresenter extends BasePresenter<FiftyWordEditConstract.View> implements FiftyWordEditConstract.Presenter {

    public FiftyWordEditPresenter(FiftyWordEditConstract.View view) {
        super(view);
    }
}

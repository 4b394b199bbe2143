/*
 * Holds the type page's view for the base presenter and adds no calls, as its contract declares
 * none.
 */
package com.veldarex.client.ui.dub.dubplaytyps;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class DubPlayTypesPresenter extends BasePresenter<DubPlayTypesConstract.View> implements DubPlayTypesConstract.Presenter {
    public DubPlayTypesPresenter(DubPlayTypesConstract.View view) {
        super(view);
    }
}

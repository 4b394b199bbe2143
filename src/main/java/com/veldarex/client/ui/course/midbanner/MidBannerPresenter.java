/*
 * Gives the mid banner view a presenter that only holds the view through BasePresenter and sends
 * no requests.
 */
package com.veldarex.client.ui.course.midbanner;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class MidBannerPresenter extends BasePresenter<MidBannerConstract.View> implements MidBannerConstract.Presenter {

    public MidBannerPresenter(MidBannerConstract.View view) {
        super(view);
    }
}

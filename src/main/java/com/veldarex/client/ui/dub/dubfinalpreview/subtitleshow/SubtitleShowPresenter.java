/*
 * Holds the subtitle view for the base presenter and adds no calls, as the contract's Presenter
 * declares none.
 */
package com.veldarex.client.ui.dub.dubfinalpreview.subtitleshow;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class SubtitleShowPresenter extends BasePresenter<SubtitleShowConstract.View> implements SubtitleShowConstract.Presenter {
    public SubtitleShowPresenter(SubtitleShowConstract.View view) {
        super(view);
    }
}

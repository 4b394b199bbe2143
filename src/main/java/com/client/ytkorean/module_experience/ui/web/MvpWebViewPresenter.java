/*
 * Adds nothing to BasePresenter: it only passes the view up and issues no requests of its own.
 */
package com.client.ytkorean.module_experience.ui.web;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class MvpWebViewPresenter extends BasePresenter<MvpWebViewConstract.View> implements MvpWebViewConstract.Presenter {

    public MvpWebViewPresenter(MvpWebViewConstract.View view) {
        super(view);
    }
}

package com.veldarex.client.ui.web;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

/**
 * The web screen's presenter: the page does its own requests, so it has none to make.
 */
public class WebViewPresenter extends BasePresenter<WebViewConstract.View> implements WebViewConstract.Presenter {

    public WebViewPresenter(WebViewConstract.View view) {
        super(view);
    }
}

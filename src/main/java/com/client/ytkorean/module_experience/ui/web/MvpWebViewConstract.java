package com.client.ytkorean.module_experience.ui.web;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * Contract of the in-module web page: the page loads by itself, the presenter asks for nothing.
 */
public class MvpWebViewConstract {

    public interface View extends IBaseView {
        void onRetry();
    }

    public interface Presenter {
    }
}

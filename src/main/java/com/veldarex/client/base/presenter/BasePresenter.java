/*
 * Narrows MvpPresenter to views of type IBaseView, passing the view through unchanged.
 */
package com.veldarex.client.base.presenter;

import com.veldarex.client.base.view.IBaseView;

public class BasePresenter<T extends IBaseView> extends MvpPresenter<T> {

    public BasePresenter(T view) {
        super(view);
    }
}

package com.client.ytkorean.library_base.base.presenter;

import com.client.ytkorean.library_base.base.view.IMvpBaseView;

import java.lang.ref.WeakReference;

/**
 * MvpPresenter基类: holds its view from the constructor on (as view and mView) and knows whether
 * a screen has attached it.
 */
public abstract class MvpPresenter<T extends IMvpBaseView> {

    public WeakReference<T> viewRef;
    public T view;
    public T mView;
    public T mvpView;

    public MvpPresenter(T view) {
        this.view = view;
        this.mView = view;
        this.mvpView = view;
    }

    public void attachView(T view) {
        viewRef = new WeakReference<>(view);
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * The screen is going away: subclasses release what they started.
     */
    public void onDestroy() {
    }
}

/*
 * Keeps a presenter's view and tracks the RxJava subscriptions it starts so they can be cancelled
 * together. Work is registered through addDisposable or addKeyedDisposable, both feeding one
 * CompositeDisposable; keyed entries can later be cancelled one by one with disposeByKeys, and
 * onDestroy cancels everything. The view is held twice: strongly in view from the constructor, and
 * weakly in viewRef once attachView is called.
 */
package com.veldarex.client.base.presenter;

import androidx.collection.ArrayMap;

import com.veldarex.client.base.view.IMvpBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * MvpPresenter基类
 */

public abstract class MvpPresenter<T extends IMvpBaseView> extends com.client.ytkorean.library_base.base.presenter.MvpPresenter<T> implements IMvpPresenter {

    public WeakReference<T> viewRef;
    //View视图
    public T view;//不用内存软引用
    public CompositeDisposable compositeDisposable;
    public ArrayMap<String, Disposable> keyedDisposables;


    public MvpPresenter(T view){
        super(view);
        this.view = view;
    }

    public void attachView(T view) {
        viewRef = new WeakReference<>(view);
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public void onDestroy() {
        clearDisposables();
    }

    public void clearDisposables(){
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            // Nulled after dispose because a disposed CompositeDisposable disposes anything added
            // later; the next add then builds a fresh one.
            compositeDisposable = null;
        }
        if (keyedDisposables != null && keyedDisposables.size() > 0) {
            keyedDisposables.clear();
        }
    }

    public void detachView() {
        if (isViewAttached()) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public void addDisposable(Disposable disposable) {
        if (this.compositeDisposable == null) {
            this.compositeDisposable = new CompositeDisposable();
        }
        this.compositeDisposable.add(disposable);
    }

    public void addKeyedDisposable(String key, Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        if (keyedDisposables == null) {
            keyedDisposables = new ArrayMap<>();
        }
        // A repeated key replaces only the map entry; the earlier disposable stays in the
        // composite until clearDisposables.
        keyedDisposables.put(key, disposable);
        compositeDisposable.add(disposable);
    }

    /**
     * 取消某个key对于的请求
     */
    public void disposeByKeys(String ...keys) {
        if (keyedDisposables != null && keyedDisposables.size() > 0) {
            for(String key : keys){
                if (keyedDisposables.containsKey(key)) {
                    // CompositeDisposable.remove also disposes the removed subscription,
                    // cancelling that request.
                    compositeDisposable.remove(keyedDisposables.get(key));
                    keyedDisposables.remove(key);
                }
            }
        }
    }
}

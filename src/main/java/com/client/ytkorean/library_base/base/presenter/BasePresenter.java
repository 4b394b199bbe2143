package com.client.ytkorean.library_base.base.presenter;

import androidx.collection.ArrayMap;

import com.client.ytkorean.library_base.base.view.IBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A presenter whose requests (subscriptions) end with its screen: each one is added here and
 * disposed in onDestroy. A tagged one can be cancelled by its tag, and a new one under the same
 * tag replaces the old.
 */
public class BasePresenter<T extends IBaseView> extends MvpPresenter<T> {

    public CompositeDisposable compositeDisposable;
    public ArrayMap<String, Disposable> taggedDisposables;

    public BasePresenter(T view) {
        super(view);
    }

    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void addDisposable(String tag, Disposable disposable) {
        dispose(tag);
        if (taggedDisposables == null) {
            taggedDisposables = new ArrayMap<>();
        }
        taggedDisposables.put(tag, disposable);
        addDisposable(disposable);
    }

    /**
     * Cancels the requests added under these tags.
     */
    public void dispose(String... tags) {
        if (taggedDisposables == null || compositeDisposable == null) {
            return;
        }
        for (String tag : tags) {
            Disposable disposable = taggedDisposables.remove(tag);
            if (disposable != null) {
                compositeDisposable.remove(disposable);
            }
        }
    }

    // The same jobs under the names some presenters call them by.

    public void addRxSubscribe(Disposable disposable) {
        addDisposable(disposable);
    }

    public void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }

    public void addSubscribe(Disposable disposable) {
        addDisposable(disposable);
    }

    public void add(Disposable disposable) {
        addDisposable(disposable);
    }

    public void addRxStream(Disposable disposable) {
        addDisposable(disposable);
    }

    public void addTaggedDisposable(String tag, Disposable disposable) {
        addDisposable(tag, disposable);
    }

    public void addDisposableWithTag(String tag, Disposable disposable) {
        addDisposable(tag, disposable);
    }

    public void cancelTagged(String... tags) {
        dispose(tags);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        if (taggedDisposables != null) {
            taggedDisposables.clear();
        }
    }
}

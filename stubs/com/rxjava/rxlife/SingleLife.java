package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/**
 * Stand-in for RxLife's Single wrapper: subscribes while the owner lives.
 */
public class SingleLife<T> {
    private final Single<T> upstream;
    private final LifecycleOwner owner;

    SingleLife(Single<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public Disposable subscribe(Consumer<? super T> onSuccess) {
        return subscribe(onSuccess, Functions.ON_ERROR_MISSING);
    }

    public Disposable subscribe(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        LifeScope scope = new LifeScope(owner);
        if (!scope.attach()) {
            return Disposables.disposed();
        }
        Disposable disposable = upstream.doFinally(scope::detach).subscribe(onSuccess, onError);
        scope.bind(disposable);
        return disposable;
    }
}

package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.Disposable;

/**
 * Stand-in for RxLife's lifecycle scope: watches one owner for one subscription, disposes it on
 * ON_DESTROY and stops watching once the subscription ends. The lifecycle is only touched on the
 * main thread, as it requires.
 */
final class LifeScope implements LifecycleEventObserver {
    private final Lifecycle lifecycle;
    private Disposable disposable;

    LifeScope(LifecycleOwner owner) {
        this.lifecycle = owner.getLifecycle();
    }

    /** Starts watching; false when the owner is already destroyed. */
    boolean attach() {
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return false;
        }
        lifecycle.addObserver(this);
        return true;
    }

    void bind(Disposable disposable) {
        this.disposable = disposable;
    }

    void detach() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            lifecycle.removeObserver(this);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> lifecycle.removeObserver(this));
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this);
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }
}

package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for RxLife (binds an RxJava 2 subscription to a lifecycle): as(owner) gives a
 * converter for Observable.as / Single.as whose subscribe is disposed when the owner is
 * destroyed, and is not made at all when it already is.
 */
public final class RxLife {

    private RxLife() {
    }

    public static <T> RxConverter<T> as(LifecycleOwner owner) {
        return new RxConverter<>(owner);
    }
}

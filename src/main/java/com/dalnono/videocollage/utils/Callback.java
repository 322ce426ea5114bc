/*
 * Holds a listener that dispatchValue calls with each value. The callback registers itself on the
 * owner's lifecycle, so the listener is cleared when the owner is destroyed. After that,
 * dispatchValue does nothing.
 */
package com.dalnono.videocollage.utils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Callback whose listener is released when the lifecycle owner is destroyed.
 */
public final class Callback<T> implements DefaultLifecycleObserver {
    public Function1<? super T, Unit> listener;

    public Callback(LifecycleOwner lifecycleOwner, Function1<? super T, Unit> listener) {
        this.listener = listener;
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        listener = null;
    }

    public final void dispatchValue(T value) {
        // Copied to a local so that the null check and the call use the same reference.
        Function1<? super T, Unit> listener = this.listener;
        if (listener != null) {
            listener.invoke(value);
        }
    }


}

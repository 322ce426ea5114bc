// Stand-in for the Google Mobile Ads SDK's listener set (obfuscated name): V runs an action on each listener with its executor.
package com.google.android.gms.internal.ads;

import java.util.Set;

import app.ads.ListenerAction;
import app.ads.ListenerEntry;

public class p2_2<T> {
    private final Set<ListenerEntry<T>> listeners;

    public p2_2(Set<ListenerEntry<T>> listeners) {
        this.listeners = listeners;
    }

    public void V(final ListenerAction<T> action) {
        for (final ListenerEntry<T> entry : listeners) {
            entry.executor.execute(() -> action.dispatch(entry.listener));
        }
    }
}

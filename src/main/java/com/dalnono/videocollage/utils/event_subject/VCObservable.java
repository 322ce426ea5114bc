/*
 * Keeps a public list of items, each tied to an activity's lifecycle. addScoped adds an item and
 * removes it again when that activity is destroyed.
 */
package com.dalnono.videocollage.utils.event_subject;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class VCObservable<T> {
    public final List<T> items = new ArrayList<T>();

    public final void addScoped(LifecycleOwner owner, T item) {
        // The owner must be a ComponentActivity, or this cast throws ClassCastException.
        ComponentActivity activity = ((ComponentActivity) owner);
        // The item is dropped once the activity is destroyed
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                items.remove(item);
            }
        });

        items.add(item);
    }
}

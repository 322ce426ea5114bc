/*
 * Listeners are registered through the observable's scoped add. fire calls them in list order on
 * the calling thread, over a copy, so they may register or be removed during a fire.
 */
package app.signal;

import com.dalnono.videocollage.utils.event_subject.VCObservable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.LifecycleOwner;

/**
 * An event without a value. Listeners stay until their activity is destroyed.
 */
public final class Signal extends VCObservable<Function0<Unit>> {

    public void observe(LifecycleOwner owner, Function0<Unit> listener) {
        addScoped(owner, listener);
    }

    public void fire() {
        for (Function0<Unit> listener : new java.util.ArrayList<>(items)) {
            listener.invoke();
        }
    }
}

/*
 * Runnable that, when run, passes the map held in a Kotlin ObjectRef to a one-argument function.
 */
package app.collage2;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import java.util.Map;

public final class MapCallbackTask implements Runnable {
    public final Function1 callback;
    public final Ref.ObjectRef holder;

    @Override
    public final void run() {
        Function1 callback = this.callback;
        // The map is read from the holder at run time, not at construction, so the holder can be
        // filled after the task is created. If it is still null, checkNotNull fails before the
        // callback is invoked.
        Map map = (Map) this.holder.element;
        Intrinsics.checkNotNull(map);
        callback.invoke(map);
    }

    public MapCallbackTask(Function1 callback, Ref.ObjectRef holder) {
        super();
        this.callback = callback;
        this.holder = holder;
    }
}

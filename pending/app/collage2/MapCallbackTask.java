package app.collage2;

import app.util.MapHolder;

import checks.Checks;

import functions.Callback1;

import java.util.Map;

public final class MapCallbackTask implements Runnable {
    public final Callback1 callback;
    public final MapHolder holder;

    @Override
    public final void run() {
        Callback1 callback = this.callback;
        // The map is read from the holder when this runs, not at construction. It must be set by
        // then or the check fails.
        Map map = (Map) this.holder.value;
        Checks.checkNotNull(map);
        callback.onResult(map);
    }

    public MapCallbackTask(Callback1 callback, MapHolder holder) {
        super();
        this.callback = callback;
        this.holder = holder;
    }
}

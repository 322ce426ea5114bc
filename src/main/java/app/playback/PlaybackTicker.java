/*
 * Holds the state that TickRunnable reads: the main-thread handler it posts to, the running flag
 * that ends its chain, and the function each tick invokes.
 */
package app.playback;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

/**
 * Runs a function on the main thread once per tick while running; TickRunnable posts the ticks.
 */
public final class PlaybackTicker {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Function0<?> onTick;
    public boolean running;

    public PlaybackTicker(Function0<?> onTick) {
        this.onTick = onTick;
    }

    public void onTick() {
        onTick.invoke();
    }
}

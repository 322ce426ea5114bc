/*
 * Each dispatch takes a pooled CollageMessage, fills it with code 1 and the mode, and sends it to
 * the target Handler as what 0.
 */
package app.events;

import android.os.Handler;

import app.ui.CellMode;

import messages.CollageMessage;

import pools.MessagePool;

/**
 * Tells the main thread's MessageDispatcher about the collage thread's cell mode changes.
 */
public final class EventBus {
    public final MessagePool<CollageMessage> pool;
    public final Handler target;

    public EventBus(MessagePool<CollageMessage> pool, Handler target) {
        this.pool = pool;
        this.target = target;
    }

    public void dispatch(CellMode mode) {
        CollageMessage message = pool.obtain();
        message.set(1, mode, null);
        target.obtainMessage(0, message).sendToTarget();
    }
}

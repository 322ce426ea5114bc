package tasks;

import app.collage.CollageHolder;
import app.collage.CollageResetAction;
import app.collage.CollageRunnable;
import app.collage.CollageSaveAction;
import app.collage.CollageStartAction;

import kotlin.jvm.functions.Function0;

import messages.CollageEventIds;

/**
 * Fires one collage event on the main thread: the listener's onLoadStarted, onLoadFinished or
 * onLoadFailed.
 */
public final class EventRunnable implements Runnable {
    public final CollageHolder holder;
    public final int event;

    public EventRunnable(CollageHolder holder, int event) {
        this.holder = holder;
        this.event = event;
    }

    @Override
    public void run() {
        Function0 action;
        switch (event) {
            case CollageEventIds.LOAD_STARTED:
                action = new CollageResetAction(holder);
                break;
            case CollageEventIds.LOAD_FINISHED:
                action = new CollageSaveAction(holder);
                break;
            case CollageEventIds.LOAD_FAILED:
                action = new CollageStartAction(holder);
                break;
            default:
                throw new IllegalArgumentException();
        }
        holder.handler.post(new CollageRunnable(action));
    }
}

/*
 * Turns an event id into the matching load action for holder and posts it, wrapped in a
 * CollageRunnable, to holder's handler. The listener call itself happens when that handler runs
 * the post, not inside run().
 */
package tasks;

import app.collage.CollageHolder;
import app.collage.LoadStartedAction;
import app.collage.CollageRunnable;
import app.collage.LoadFinishedAction;
import app.collage.LoadFailedAction;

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
        // The id is checked only when run() executes, so a bad id passes construction silently.
        switch (event) {
            case CollageEventIds.LOAD_STARTED:
                action = new LoadStartedAction(holder);
                break;
            case CollageEventIds.LOAD_FINISHED:
                action = new LoadFinishedAction(holder);
                break;
            case CollageEventIds.LOAD_FAILED:
                action = new LoadFailedAction(holder);
                break;
            default:
                // Any id other than the three known ones throws on the thread running this task,
                // before anything is posted.
                throw new IllegalArgumentException();
        }
        holder.handler.post(new CollageRunnable(action));
    }
}

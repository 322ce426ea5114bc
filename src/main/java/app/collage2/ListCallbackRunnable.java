/*
 * Holds a MediaContentsCallback and a list reference. run() hands that same list to invoke, so the
 * callback sees the list as it is when the runnable runs.
 */
package app.collage2;

import app.callback.MediaContentsCallback;

import java.util.List;

public final class ListCallbackRunnable implements Runnable {
    public final MediaContentsCallback callback;
    public final List items;

    @Override
    public final void run() {
        this.callback.invoke(this.items);
    }

    public ListCallbackRunnable(MediaContentsCallback callback, List items) {
        super();
        this.callback = callback;
        this.items = items;
    }
}

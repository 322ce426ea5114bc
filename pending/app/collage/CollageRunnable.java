package app.collage;

/**
 * Adapts an rd.a_2 to Runnable. The result of c() is discarded.
 */
public final class CollageRunnable implements Runnable {

    public final rd.a_2 action;

    public CollageRunnable(rd.a_2 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        action.c();
    }
}

package app.collage;

/**
 * Adapts a Function0 to Runnable. The result of invoke() is discarded.
 */
public final class CollageRunnable implements Runnable {

    public final kotlin.jvm.functions.Function0 action;

    public CollageRunnable(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        action.invoke();
    }
}

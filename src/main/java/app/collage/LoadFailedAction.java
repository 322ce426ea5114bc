/*
 * Zero-argument function that calls onLoadFailed() on the held collage's listener and returns
 * Unit.
 */
package app.collage;

/**
 * Calling invoke() reports a failed load to the collage listener.
 */
public final class LoadFailedAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final CollageHolder collage;

    public LoadFailedAction(CollageHolder collage) {
        // Arity 0 matches Function0. The collage's listener must be set before invoke() runs.
        super(0);
        this.collage = collage;
    }

    @Override
    public Object invoke() {
        collage.listener.onLoadFailed();
        return kotlin.Unit.INSTANCE;
    }
}

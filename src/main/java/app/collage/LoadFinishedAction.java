/*
 * Zero-argument function that calls onLoadFinished() on the held collage's listener and returns
 * Unit.
 */
package app.collage;

/**
 * Calling invoke() reports a finished load to the collage listener.
 */
public final class LoadFinishedAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final CollageHolder collage;

    public LoadFinishedAction(CollageHolder collage) {
        // Arity 0 matches Function0. The collage's listener must be set before invoke() runs.
        super(0);
        this.collage = collage;
    }

    @Override
    public Object invoke() {
        collage.listener.onLoadFinished();
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Zero-argument function that calls onLoadStarted() on the held collage's listener and returns
 * Unit.
 */
package app.collage;

/**
 * Calling invoke() reports a started load to the collage listener.
 */
public final class LoadStartedAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final CollageHolder collage;

    public LoadStartedAction(CollageHolder collage) {
        // Arity 0 matches Function0. The collage's listener must be set before invoke() runs.
        super(0);
        this.collage = collage;
    }

    @Override
    public Object invoke() {
        collage.listener.onLoadStarted();
        return kotlin.Unit.INSTANCE;
    }
}

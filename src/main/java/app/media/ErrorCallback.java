/*
 * Shared error listener for every encoder: it reports the exception through NonFatalLogger instead
 * of rethrowing it, and returns Unit.
 */
package app.media;

import app.log.NonFatalLogger;

public final class ErrorCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final ErrorCallback INSTANCE = new ErrorCallback();

    public ErrorCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        NonFatalLogger.report((Exception) o);
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * An unchecked exception that keeps the format no codec could take, and puts that format's string
 * form in its message.
 */
package app.exception;

import android.media.MediaFormat;

/**
 * No codec of the device can be set up for the format.
 */
public class CodecSetupException extends RuntimeException {
    public final MediaFormat format;

    public CodecSetupException(MediaFormat format) {
        super("No codec for " + format);
        this.format = format;
    }
}

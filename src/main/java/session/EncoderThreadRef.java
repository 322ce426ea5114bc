/*
 * Stores one thread, typed as Object, for later reading by whatever receives the holder.
 */
package session;

/**
 * Holds the export thread that waits until the muxer has stopped.
 */
public class EncoderThreadRef {
    public final Object encoderThread;

    public EncoderThreadRef(Thread encoderThread) {
        this.encoderThread = encoderThread;
    }
}

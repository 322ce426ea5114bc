package session;

/**
 * Holds the export thread that waits until the muxer has stopped.
 */
public class SessionRegistrar {
    public final Object encoderThread;

    public SessionRegistrar(Thread encoderThread) {
        this.encoderThread = encoderThread;
    }
}

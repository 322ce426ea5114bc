/*
 * A single hook without arguments, so one type serves both the start and the stop event.
 */
package callback;

/**
 * Run by MuxerWrapper: once it has started (for a write held back until then) or once it has
 * stopped.
 */
public interface MuxerCallback {
    void onEvent();
}

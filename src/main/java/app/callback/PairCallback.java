/*
 * Callback taking two longs, a position and then a duration.
 */
package app.callback;

/**
 * Reply to 3006: the playing position and the duration, in microseconds.
 */
public interface PairCallback {
    void invoke(long position, long duration);
}

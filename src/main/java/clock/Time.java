/*
 * Microseconds from System.nanoTime, which is monotonic and unaffected by wall-clock changes.
 */
package clock;

/**
 * The playback clock's time source, in microseconds.
 */
public final class Time {
    private Time() {
    }

    public static long now() {
        return System.nanoTime() / 1000L;
    }
}

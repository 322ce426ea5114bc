/*
 * Formats a time in microseconds as a clock string; the fraction of a second is dropped.
 */
package app.utils;

import java.util.Locale;

/**
 * A time in microseconds shown as "m:ss", or "h:mm:ss" from one hour on.
 */
public final class TimeFormat {
    public final long timeUs;

    public TimeFormat(long timeUs) {
        this.timeUs = timeUs;
    }

    public String format() {
        long totalSeconds = timeUs / 1000000L;
        long hours = totalSeconds / 3600;
        // Example: 3725000000 µs is 3725 s, so hours = 1, minutes = 62 % 60 = 2, seconds = 5,
        // shown as 1:02:05.
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}

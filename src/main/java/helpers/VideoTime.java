/*
 * Splits a microsecond position into whole hours, minutes and seconds at construction, dropping
 * any fraction of a second; the getters format them for the label.
 */
package helpers;

import java.util.Locale;

/**
 * A playing position in microseconds split into hours, minutes and seconds for the time label:
 * minutes are two digits when there are hours, seconds always two digits.
 */
public final class VideoTime {
    public final long hours;
    public final long minutes;
    public final long seconds;

    public VideoTime(long timeUs) {
        long totalSeconds = timeUs / 1_000_000L;
        this.hours = totalSeconds / 3600;
        this.minutes = totalSeconds / 60 % 60;
        // Example: 3,723,500,000 µs is 3723 s, which gives 1 hour, 2 minutes and 3 seconds.
        this.seconds = totalSeconds % 60;
    }

    public String getMinutes() {
        // With hours present, 2 minutes shows as 02; without hours, as 2. Locale.US keeps the
        // digits ASCII.
        return hours != 0 ? String.format(Locale.US, "%02d", minutes) : String.valueOf(minutes);
    }

    public String getSeconds() {
        return String.format(Locale.US, "%02d", seconds);
    }
}

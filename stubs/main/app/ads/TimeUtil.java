// Stand-in for ExoPlayer's C.usToMs copy in the Mobile Ads SDK.
package app.ads;

public class TimeUtil {
    public static long toMillis(long timeUs) {
        // ExoPlayer also passes Long.MIN_VALUE through undivided, but this stub divides it.
        return timeUs == Long.MIN_VALUE + 1 ? timeUs : timeUs / 1000;
    }
}

/*
 * Clock backed by the platform clocks; INSTANCE lets callers share one.
 */
package util2;

import android.os.SystemClock;

public class DefaultClock implements Clock {
    public static final DefaultClock INSTANCE = new DefaultClock();

    @Override // util2.Clock
    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override // util2.Clock
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override // util2.Clock
    public final long nanoTime() {
        return System.nanoTime();
    }
}

/*
 * Checks Scheduler's mapping between collage time and a video's own time for a video played over
 * two separate ranges.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SchedulerTest {

    /** A video played over 0-2 s and 5-6 s of the collage goes on at 5 s where it stopped at 2 s. */
    @Test
    public void aVideoGoesOnWhereItStoppedAtItsNextRange() {
        long[] ranges = {0, 2_000_000, 5_000_000, 6_000_000};
        Scheduler scheduler = new Scheduler(ranges);

        assertTrue(scheduler.hasSampleAt(1_000_000, ranges));
        // 3 s lies in the gap between the ranges.
        assertFalse(scheduler.hasSampleAt(3_000_000, ranges));
        // 6 s is the end of the last range and counts as outside it.
        assertFalse(scheduler.hasSampleAt(6_000_000, ranges));
        // 2 s played in the first range plus 0.5 s into the second gives 2.5 s.
        assertEquals(2_500_000, Scheduler.videoTimeAt(5_500_000, ranges));
        // Its time 0 then lies at 3 s of the collage.
        assertEquals(3_000_000, scheduler.sampleTimeAt(5_500_000, ranges));
        // In the first range the video starts at collage time 0: 1 s − 1 s.
        assertEquals(0, scheduler.sampleTimeAt(1_000_000, ranges));
    }
}

/*
 * Checks that ThreadHandoff lets its two named threads both return from handoff(). It also checks
 * that handoff() throws when called from a thread that is not one of the pair, or when the partner
 * never calls.
 */
package threading;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadHandoffTest {
    @Test
    public void theTwoThreadsMeetWhileAThirdOrAnAbsentOneFails() throws Exception {
        AtomicBoolean met = new AtomicBoolean();
        // A one-element array lets the lambda reach a ThreadHandoff that can only be built after
        // the Thread object exists.
        ThreadHandoff[] handoff = new ThreadHandoff[1];
        Thread other = new Thread(() -> {
            handoff[0].handoff();
            met.set(true);
        });
        handoff[0] = new ThreadHandoff(Thread.currentThread(), other, 1000L, 5000L);
        other.start();
        handoff[0].handoff();
        // The join is capped at 5 s; met is true only if the other thread's handoff() returned.
        other.join(5000L);
        assertTrue(met.get());

        // The calling thread is neither of the two new threads, so handoff() refuses it.
        assertThrows(RuntimeException.class, () -> new ThreadHandoff(new Thread(), new Thread(), 10L, 10L).handoff());
        // A partner that never comes: reported after the first wait, failed after the second.
        assertThrows(RuntimeException.class,
                () -> new ThreadHandoff(Thread.currentThread(), new Thread(), 10L, 10L).handoff());
    }
}

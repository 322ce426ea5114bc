/*
 * Makes two fixed threads meet at handoff: threadA puts a token into firstQueue and then waits on
 * secondQueue, while threadB waits on firstQueue and then answers on secondQueue, so neither
 * returns before the other has arrived. A call from any other thread throws RuntimeException. Each
 * wait uses timeoutMillis first, then a non-fatal report and one retry with extendedTimeoutMillis;
 * a second timeout or an interruption throws RuntimeException.
 */
package threading;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.log.NonFatalLogger;

public class ThreadHandoff {
    public final Thread threadA;
    public final Thread threadB;
    public final long timeoutMillis;
    public final long extendedTimeoutMillis;
    /**
     * With capacity one, a second offer blocks until the peer has taken the first token.
     */
    public final BlockingQueue<Object> firstQueue = new ArrayBlockingQueue<>(1);
    public final BlockingQueue<Object> secondQueue = new ArrayBlockingQueue<>(1);

    public ThreadHandoff(Thread threadA, Thread threadB, long timeout, long extendedTimeout) {
        this.threadA = threadA;
        this.threadB = threadB;
        this.timeoutMillis = timeout;
        this.extendedTimeoutMillis = extendedTimeout;
    }

    // Rendezvous between the two threads: each signals the other and waits for its answer.
    public void handoff() {
        Thread currentThread = Thread.currentThread();
        if (currentThread == threadA) {
            // threadA offers first and threadB takes first, so the pair never both wait to take.
            offerSignal(firstQueue);
            takeSignal(secondQueue);
        } else if (currentThread == threadB) {
            takeSignal(firstQueue);
            offerSignal(secondQueue);
        } else {
            throw new RuntimeException();
        }
    }

    // After a first timeout the delay is reported and the operation retried with the longer timeout.
    public final void offerSignal(BlockingQueue<Object> queue) {
        try {
            // The boxed 0 is only a token; one wait can last up to timeoutMillis plus
            // extendedTimeoutMillis.
            if (!queue.offer(0, timeoutMillis, TimeUnit.MILLISECONDS)) {
                NonFatalLogger.report(new Exception());
                if (!queue.offer(0, extendedTimeoutMillis, TimeUnit.MILLISECONDS)) {
                    throw new RuntimeException();
                }
            }
        } catch (InterruptedException e) {
            throw new RuntimeException();
        }
    }
    public final void takeSignal(BlockingQueue<Object> blockingQueue) {
        try {
            if (blockingQueue.poll(timeoutMillis, TimeUnit.MILLISECONDS) == null) {
                NonFatalLogger.report(new Exception());
               if (blockingQueue.poll(extendedTimeoutMillis, TimeUnit.MILLISECONDS) == null) {
                    throw new RuntimeException();
                }
            }
        } catch (InterruptedException e) {
            throw new RuntimeException();
        }
    }
}

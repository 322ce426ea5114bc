/*
 * Sleeps the calling thread, rethrowing an interruption as an unchecked RuntimeException.
 */
package util;

public class ThreadUtils {

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException();
        }
    }
}

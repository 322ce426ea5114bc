package util;

public class ThreadUtils {

    /**
     * Interruption is rethrown unchecked, so callers need no throws clause.
     */
    public static void sleep(long mills) {
        try {
            Thread.sleep(mills);
        } catch (InterruptedException e) {
            throw new RuntimeException();
        }
    }
}

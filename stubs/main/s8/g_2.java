// Stand-in for Play Core's TaskCompletionSource (obfuscated names: a sets the failure, b the result).
package s8;

/**
 * Unlike Play Core's task, completing this one runs no listeners.
 */
public class g_2 {
    public volatile Object result;
    public volatile Exception failure;
    public volatile boolean complete;

    public synchronized boolean a(Exception exception) {
        if (complete) {
            return false;
        }
        complete = true;
        failure = exception;
        return true;
    }

    public synchronized boolean b(Object value) {
        if (complete) {
            return false;
        }
        complete = true;
        result = value;
        return true;
    }
}

/*
 * Callback whose one method takes no arguments and returns nothing.
 */
package app.callback;

/**
 * Reply to 2009 and 3002, once the change is applied.
 */
public interface VoidCallback {
    void call();
}

/*
 * Single-method callback that receives one int, named millis.
 */
package app.callback;

public interface SecondsCallback {
    void invoke(int millis);
}

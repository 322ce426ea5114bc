/*
 * A single callback with no arguments, so the new position isn't passed to the listener.
 */
package listeners;

/**
 * Told when all generators have moved to a new position.
 */
public interface ReleaseListener {
    void onReleased();
}

/*
 * A single-method interface, so it can be given as a lambda.
 */
package pending;

/**
 * Run when all generators have moved to a new position.
 */
public interface PendingSeek {
    void run();
}

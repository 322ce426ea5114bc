/*
 * Two-step release; the caller drives ordering across all tasks.
 */
package tasks;

/**
 * One generator's part in moving all generators to a new position: every task's prepareRelease
 * runs before any task's completeRelease.
 */
public interface ReleaseTask {
    void prepareRelease();

    void completeRelease();
}

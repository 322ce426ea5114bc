package app.tasks;

import java.util.concurrent.Executor;

import app.ads.SharedExecutor;

/**
 * Shared executors on which task listeners are run.
 */
public final class TaskExecutors {
    /**
     * Static executors, created once and shared by every caller.
     */
    public static final Executor threadPool  = new SharedExecutor(2);
    public static final Executor mainThread  = new MainThreadExecutor();
}

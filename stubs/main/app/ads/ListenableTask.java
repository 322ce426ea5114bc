// Stand-in for Guava's ListenableFuture copy in the Google Mobile Ads SDK: a settable result with listeners.
package app.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * No cancellation or blocking get, unlike Guava's ListenableFuture.
 */
public class ListenableTask<V> {
    private final Object lock = new Object();
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private V value;
    private Throwable error;

    public void addListener(Runnable listener, Executor executor) {
        synchronized (lock) {
            if (!done) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    public boolean set(V value) {
        return complete(value, null);
    }

    /**
     * A null error completes the task as a success with a null value, unlike Guava's
     * SettableFuture.setException, which throws NullPointerException.
     */
    public boolean setException(Throwable error) {
        return complete(null, error);
    }

    private boolean complete(V value, Throwable error) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (done) {
                return false;
            }
            done = true;
            this.value = value;
            this.error = error;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    public boolean isDone() {
        synchronized (lock) {
            return done;
        }
    }

    /** The result of a completed task; a failure is thrown as its cause. */
    public V getDone() throws ExecutionException {
        synchronized (lock) {
            if (!done) {
                throw new IllegalStateException("Task is not done");
            }
            if (error != null) {
                throw new ExecutionException(error);
            }
            return value;
        }
    }

    /** Completes this task as the source completed. */
    public void copyFrom(ListenableTask<? extends V> source) {
        try {
            set(source.getDone());
        } catch (ExecutionException e) {
            setException(e.getCause());
        }
    }
}

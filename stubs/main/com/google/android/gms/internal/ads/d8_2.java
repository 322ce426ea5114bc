// Stand-in for Guava's Futures copy in the Google Mobile Ads SDK (obfuscated name): k transformAsync, i catchingAsync, j withTimeout.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.ads.AsyncTransform;
import app.ads.ListenableTask;

public class d8_2 {
    public static ListenableTask k(ListenableTask input, AsyncTransform function, Executor executor) {
        ListenableTask out = new ListenableTask();
        input.addListener(() -> {
            try {
                follow(out, function.apply(input.getDone()));
            } catch (ExecutionException e) {
                out.setException(e.getCause());
            } catch (Throwable t) {
                out.setException(t);
            }
        }, executor);
        return out;
    }

    public static ListenableTask i(ListenableTask input, Class type, AsyncTransform fallback, Executor executor) {
        ListenableTask out = new ListenableTask();
        input.addListener(() -> {
            try {
                out.set(input.getDone());
            } catch (ExecutionException e) {
                if (!type.isInstance(e.getCause())) {
                    out.setException(e.getCause());
                    return;
                }
                try {
                    follow(out, fallback.apply(e.getCause()));
                } catch (Throwable t) {
                    out.setException(t);
                }
            }
        }, executor);
        return out;
    }

    public static ListenableTask j(ListenableTask input, long timeout, TimeUnit unit, ScheduledExecutorService scheduler) {
        ListenableTask out = new ListenableTask();
        // Timing out leaves the input running; Guava's withTimeout cancels it.
        scheduler.schedule(() -> out.setException(new TimeoutException("Timed out")), timeout, unit);
        follow(out, input);
        return out;
    }

    private static void follow(ListenableTask out, ListenableTask source) {
        source.addListener(() -> out.copyFrom(source), Runnable::run);
    }
}

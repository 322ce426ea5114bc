/*
 * Forwards session queries to a NativeBridge held in an AtomicReference, answering with a shared
 * no-op handle or false while that reference is still null. Opening and closing sessions never
 * touch the delegate here; they are wrapped as event objects and submitted to the provider, as is
 * a SessionRegistrar built on this bridge at construction.
 */
package app.crashlytics.session;

import android.util.Log;

import app.crashlytics.events.SessionIdEvent;
import app.crashlytics.registry.OpenSessionEvent;
import app.crashlytics.registry.SessionRegistrar;
import app.device.ReportCallback;
import app.tasks.TaskDispatcher;
import app.text.StringFormatter;
import events.Events;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link NativeBridge} that forwards calls to another {@link NativeBridge} once it becomes available.
 * Until then, session requests are handed to the provider and queries fall back to defaults.
 */
public final class DeferredNativeBridge implements NativeBridge {

  /**
   * Starts null; each query reads it once into a local so the null check and the call use the same
   * instance.
   */
  public final AtomicReference<NativeBridge> delegate = new AtomicReference<>(null);
  public final Events<NativeBridge> bridgeProvider;

  public static final SessionHandle noOpHandle = new NoOpSessionHandle();

  /**
   * bridgeProvider must also be a TaskDispatcher; otherwise the casts throw ClassCastException.
   */
  public DeferredNativeBridge(Events<NativeBridge> bridgeProvider) {
    this.bridgeProvider = bridgeProvider;
    ((TaskDispatcher) bridgeProvider).submit(new SessionRegistrar(this));
  }

  @Override
  public void openSession(
      String sessionId,
      String timestampSeconds,
      long startTime,
      ReportCallback sessionCallback) {
    String message = StringFormatter.format("Deferring native open session: ",
        sessionId);

    // The message is logged only when verbose logging is enabled for this tag.
    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
      Log.v("FirebaseCrashlytics", message, null);
    }

    ((TaskDispatcher) this.bridgeProvider)
        .submit(
            new OpenSessionEvent(sessionId, timestampSeconds, startTime, sessionCallback));
  }

  @Override
  public void closeSession(String sessionId) {
    ((TaskDispatcher) this.bridgeProvider).submit(
        new SessionIdEvent(
            sessionId));
  }

  @Override
  public SessionHandle getSessionHandle(String sessionId) {
    NativeBridge delegate = this.delegate.get();
    // Before a delegate exists, every session gets the same static noOpHandle.
    return delegate == null ? noOpHandle
        : delegate.getSessionHandle(
            sessionId);
  }

  @Override
  public boolean isSessionOpen() {
    NativeBridge delegate = this.delegate.get();
    return delegate != null && delegate.isSessionOpen();
  }

  @Override
  public boolean isSessionOpenFor(String sessionId) {
    NativeBridge delegate = this.delegate.get();
    return delegate != null && delegate.isSessionOpenFor(
        sessionId);
  }

  public static final class NoOpSessionHandle implements SessionHandle {

  }
}

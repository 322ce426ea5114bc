package app.crashlytics.session;

import app.device.ReportCallback;

/**
 * Interface that wraps the Crashlytics native components.
 */
public interface NativeBridge {
  /** Opens a native session. */
  public void openSession(
      String sessionId,
      String timestamp,
      long startTime,
      ReportCallback sessionCallback);

  /** Closes a native session. */
  public void closeSession(String sessionId);

  /** Returns the session handle associated with a session. */
  public SessionHandle getSessionHandle(String sessionId);

  /** Returns true if any session is currently open. */
  public boolean isSessionOpen();

  /** Returns true if a session with the given ID is currently open. */
  public boolean isSessionOpenFor(String sessionId);
}

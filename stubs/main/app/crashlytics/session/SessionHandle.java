// Stand-in for Crashlytics' native session file provider (only named as a type).
package app.crashlytics.session;

public interface SessionHandle {
}

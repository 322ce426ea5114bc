// Stand-in for Crashlytics' StackTraceTrimmingStrategy.
package stacktrace;

public interface TrimmingStrategy {
    StackTraceElement[] filterStackTrace(StackTraceElement[] stackTrace);
}

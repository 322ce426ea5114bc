// Stand-in for Crashlytics' static session data handed to the native component (only named as a type).
package app.device;

public interface ReportCallback {
}

// Stand-in for Crashlytics' settings CurrentTimeProvider.
package environment;

public interface SettingsEnvironment {
    long getCurrentTimeMillis();
}

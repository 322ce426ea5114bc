// Stand-in for Crashlytics' CrashlyticsReport model: the session's operating system and user.
package app.device;

public abstract class Report {
    public abstract static class Session {
        public abstract static class OperatingSystemInfo {
            public abstract int getPlatform();

            public abstract String getVersion();

            public abstract String getBuildVersion();

            public abstract boolean isJailbroken();
        }

        public abstract static class UserInfo {
            public abstract String getIdentifier();
        }
    }
}

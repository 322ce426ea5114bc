// Stand-in for Crashlytics' StaticSessionData: the operating system details.
package app.device;

public abstract class DeviceData {
    public abstract static class OsDetails {
        public abstract String getOsRelease();

        public abstract String getOsCodeName();

        public abstract boolean isDeviceRooted();
    }
}

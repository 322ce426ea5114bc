// Stand-in for Firebase platform-info's LibraryVersion.
package app.libversion;

public abstract class LibraryVersionInfo {
    public abstract String getLibraryName();

    public abstract String getVersion();
}

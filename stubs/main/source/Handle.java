// Stand-in for Crashlytics' settings data (only named as a type).
package source;

public class Handle {
}

// Stand-in for Crashlytics' settings session data (only named as a type).
package source;

public class Metadata {
}

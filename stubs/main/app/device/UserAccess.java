// Stand-in for an AutoValue builder marker of Crashlytics' report model (only named as a type).
package app.device;

public class UserAccess {
}

// Stand-in for Crashlytics' CrashlyticsCore (obfuscated name): f is its controller, with the crash marker c, the current session f() and the native component j.
package app.crash;

import java.io.File;

public class x_2 {
    public final Controller f;

    public x_2(Controller controller) {
        this.f = controller;
    }

    public static class Controller {
        public final Marker c;
        public final NativeComponent j;
        public String sessionId;

        public Controller(Marker marker, NativeComponent nativeComponent) {
            this.c = marker;
            this.j = nativeComponent;
        }

        /** The current session's id, or null before a session opens. */
        public String f() {
            return sessionId;
        }
    }

    /** Crashlytics' native component: e tells whether it holds crash data for the session. */
    public interface NativeComponent {
        boolean e(String sessionId);
    }

    /** The crash marker file. */
    public static class Marker {
        private final File file;

        public Marker(File file) {
            this.file = file;
        }

        public File e() {
            return file;
        }
    }
}

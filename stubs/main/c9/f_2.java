// Stand-in for FirebaseCrashlytics (obfuscated names: a() getInstance, b(String) log): records each message in the log under the tag "FirebaseCrashlytics". logging.Logger, logging.EventLogger and app.logging.Logger are the same logger.
package c9;

import android.util.Log;

public class f_2 {
    private static final f_2 instance = new f_2();

    public static f_2 a() {
        return instance;
    }

    public static f_2 getInstance() {
        return a();
    }

    public void b(String message) {
        // Logcat only; Crashlytics keeps messages for its crash reports.
        Log.i("FirebaseCrashlytics", message);
    }

    public void log(String message) {
        b(message);
    }
}

// Stand-in for the Google Mobile Ads SDK's service singletons: the exception reporter, which logs.
package adcore;

import android.util.Log;

public class AdServices {
    public static final AdServices INSTANCE = new AdServices();

    public final ExceptionReporter exceptionReporter = new ExceptionReporter();

    public static class ExceptionReporter {
        public void report(Throwable error, String message) {
            Log.w("Ads", message, error);
        }
    }
}

/*
 * Checks that both arguments are non-null and always returns false; the NullPointerException from
 * a null argument is caught and logged under the CrashUtils tag rather than thrown.
 */
package util2;

import android.content.Context;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import java.util.Objects;

public final class ExceptionReporter {
    public static boolean reportException(@RecentlyNonNull Context context, @RecentlyNonNull Throwable throwable) {
        try {
            Objects.requireNonNull(context, "null reference");
            Objects.requireNonNull(throwable, "null reference");
            return false;
        } catch (Exception e) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", e);
            return false;
        }
    }
}

/*
 * Reports whether a previous crash was recorded, for use as a Callable. When the marker file from
 * the owner exists, it is deleted and true is returned; otherwise the answer comes from the
 * session id check.
 */
package app.crash;

import android.util.Log;

import java.util.concurrent.Callable;

import app.crash.x_2;

public class PreviousCrashChecker implements Callable<Boolean> {
    public final x_2 owner;

    public PreviousCrashChecker(x_2 owner) {
        this.owner = owner;
    }

    @Override
    public Boolean call() {
        boolean crashed = true;
        // No marker file: true only if f() gives a non-null id that j.e accepts.
        if (!this.owner.f.c.e().exists()) {
            String sessionId = this.owner.f.f();
            if (sessionId == null || !this.owner.f.j.e(sessionId)) {
                crashed = false;
            }
            return Boolean.valueOf(crashed);
        }
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", "Found previous crash marker.", null);
        }
        // The marker is deleted, so a later call finds no file and takes the session id path.
        this.owner.f.c.e().delete();
        return true;
    }
}

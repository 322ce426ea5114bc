// Stand-in for Firebase Analytics' measurement client (the type of FirebaseAnalytics.a): records each event in the log under the tag "FA" and keeps nothing.
package analytics.client;

import android.os.Bundle;
import android.util.Log;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MeasurementClient {
    public final Executor executor = Executors.newSingleThreadExecutor();

    public void logEvent(String origin, String name, Bundle params, boolean isAutomatic, boolean isPublic, Long timestamp) {
        Log.i("FA", "Logging event: origin=" + origin + ", name=" + name + ", params=" + params);
    }

    public void b(String origin, String name, Bundle params, boolean isAutomatic, boolean isPublic, Long timestamp) {
        logEvent(origin, name, params, isAutomatic, isPublic, timestamp);
    }

    /** Conditional properties are not kept, so there are none. */
    public List<Bundle> getConditionalUserProperties(String origin, String name) {
        return Collections.emptyList();
    }

    /** User properties are not kept, so there are none. */
    public Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal) {
        return Collections.emptyMap();
    }

    public int getMaxUserProperties(String origin) {
        return 25;
    }

    public long getLastEventTimestamp() {
        return System.currentTimeMillis();
    }
}

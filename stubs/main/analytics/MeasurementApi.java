// Stand-in for the measurement SDK's API that the analytics connector calls.
package analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementApi {
    void logEventInternal(String origin, String name, Bundle params);

    void logEvent(String origin, String name, Bundle params);

    List<Bundle> getConditionalUserProperties(String origin, String name);

    Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal);

    void setConditionalUserProperty(Bundle property);

    void clearConditionalUserProperty(String name);

    int getMaxUserProperties(String origin);

    String getAppInstanceId();

    String getCachedAppInstanceId();

    String getGmpAppId();

    String getCurrentScreenName();

    long getLastEventTimestamp();

    void deleteUserProperty(String name);
}

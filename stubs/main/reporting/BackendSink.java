// Stand-in for Firebase Analytics connector's AnalyticsConnectorListener (connector.Analytics.Listener is a BackendSink).
package reporting;

import android.os.Bundle;

public interface BackendSink {
    void send(int id, Bundle extras);
}

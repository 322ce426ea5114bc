// Stand-in for Firebase Analytics connector's AnalyticsConnector.
package connector;

import reporting.BackendSink;

public interface Analytics {
    interface Listener extends BackendSink {
    }
}

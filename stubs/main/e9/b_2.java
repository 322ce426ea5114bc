// Stand-in for Crashlytics' AnalyticsEventReceiver (obfuscated name).
package e9;

import android.os.Bundle;

public interface b_2 {
    void f(String name, Bundle params);
}

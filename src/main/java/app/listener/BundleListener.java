/*
 * Callback that receives a string key together with a Bundle.
 */
package app.listener;

import android.os.Bundle;

public interface BundleListener {
    void onMessage(String key, Bundle bundle);
}

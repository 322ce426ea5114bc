/*
 * Registers DefaultNetworkCallback for this monitor. With a null manager or an API level below N,
 * nothing is registered. If registration throws a RuntimeException, the capabilities are cleared
 * under the class lock.
 */
package app.ads;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

public final class NetworkMonitor {
  public NetworkCapabilities networkCapabilities;

  public NetworkMonitor(ConnectivityManager connectivityManager) {
    if (connectivityManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      return;
    }
    try {
      connectivityManager.registerDefaultNetworkCallback(new DefaultNetworkCallback(this));
    } catch (RuntimeException ignored) {
      synchronized (NetworkMonitor.class) {
        networkCapabilities = null;
      }
    }
  }
}

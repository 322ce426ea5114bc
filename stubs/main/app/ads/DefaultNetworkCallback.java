// Stand-in for the Google Mobile Ads SDK's default-network callback: keeps the monitor's capabilities current.
package app.ads;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
    private final NetworkMonitor monitor;

    public DefaultNetworkCallback(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        synchronized (NetworkMonitor.class) {
            monitor.networkCapabilities = capabilities;
        }
    }

    @Override
    public void onLost(Network network) {
        synchronized (NetworkMonitor.class) {
            monitor.networkCapabilities = null;
        }
    }
}

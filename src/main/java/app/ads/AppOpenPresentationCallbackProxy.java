/*
 * Wraps a binder as a remote proxy for the app-open ad presentation callback interface, whose
 * descriptor is passed to RemoteProxy.
 */
package app.ads;

import android.os.IBinder;

public final class AppOpenPresentationCallbackProxy extends RemoteProxy {
    public AppOpenPresentationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAdPresentationCallback", 0);
    }
}

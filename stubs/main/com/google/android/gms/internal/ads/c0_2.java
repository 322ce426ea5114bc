// Stand-in for the Google Mobile Ads SDK's MobileAdsSettingManager (obfuscated names): a() getInstance, b the lock, d initializing, e initialized, c the settings service, b() the version, g the initialization status. No ad is ever served.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import app.ads.qv;
import app.ads.ru0;

import q6.b_2;

public class c0_2 {
    private static c0_2 instance;

    public final Object b = new Object();
    public boolean d;
    public boolean e;
    public Service c;
    public ru0 g;

    public static synchronized c0_2 a() {
        if (instance == null) {
            instance = new c0_2();
        }
        return instance;
    }

    /** Connects to the settings service; the stand-in's service lives in the app's process. */
    public void c(Context context) {
        if (c == null) {
            c = new Service();
        }
    }

    /** The version of the SDK behind the settings service. */
    public String b() {
        // Gives an empty string until c runs; the Mobile Ads SDK's version getter throws
        // IllegalStateException before initialization instead.
        return c == null ? "" : c.version;
    }

    /** The settings service; it keeps what it is given and serves no ads. */
    public static class Service {
        public final String version = "stand-in";
        public qv adapterCreator;
        public boolean initialized;

        public void d3(qv adapterCreator) throws RemoteException {
            this.adapterCreator = adapterCreator;
        }

        public void b() throws RemoteException {
            initialized = true;
        }

        public void v0(String appId, b_2<?> context) throws RemoteException {
            Log.i("Ads", "Mobile Ads stand-in started; no ads will load");
        }
    }
}

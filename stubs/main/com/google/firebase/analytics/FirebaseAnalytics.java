// Stand-in for Firebase Analytics: each event goes to the measurement client, which logs it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import analytics.client.MeasurementClient;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final MeasurementClient a = new MeasurementClient();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        a.b(null, name, params, false, true, null);
    }
}

// Stand-in for the Google Mobile Ads SDK's show reporter (obfuscated name): no ad is shown, so it only logs.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.util.Log;

import app.ads.AdData;
import app.ads.AdSurface;

public class b_2 {
    public void a(Context context, AdSurface surface, boolean clicked, AdData data, String dataId, String adUnit, Object extra) {
        Log.d("Ads", "Ad shown for " + adUnit);
    }
}

// Stand-in for the Google Mobile Ads SDK's impression reporter (obfuscated name): g reports an impression to the log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class i2_2 {
    public void g() {
        Log.d("Ads", "Impression");
    }
}

// Stand-in for the Google Mobile Ads SDK's ad format (obfuscated name).
package com.google.android.gms.internal.ads;

public enum w_2 {
    BANNER, INTERSTITIAL, REWARDED, NATIVE, APP_OPEN
}

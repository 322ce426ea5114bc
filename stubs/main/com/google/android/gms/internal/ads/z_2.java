// Stand-in for a Google Mobile Ads SDK load listener (obfuscated name).
package com.google.android.gms.internal.ads;

public interface z_2 {
    void onLoaded(Object result);

    void onFailed(Throwable error);
}

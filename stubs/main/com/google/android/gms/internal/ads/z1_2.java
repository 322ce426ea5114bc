// Stand-in for a Google Mobile Ads SDK internal player/ad loader (obfuscated name).
package com.google.android.gms.internal.ads;

import app.ads.AdConfig;
import app.ads.AdRequestInfo;

public interface z1_2 {
    void a0();

    void B0(AdConfig config, AdRequestInfo info);
}

// Stand-in for a Google Mobile Ads SDK internal event handler (obfuscated name).
package com.google.android.gms.internal.ads;

import app.ads.uw1;

public interface r1_2 {
    void c(uw1 event);
}

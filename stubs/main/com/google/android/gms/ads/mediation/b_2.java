// Stand-in for a Google Mobile Ads SDK mediation failure callback (obfuscated name).
package com.google.android.gms.ads.mediation;

import adresults.AdFailure;

public interface b_2 {
    void dispatchResult(AdFailure failure);
}

// Stand-in for a Google Mobile Ads SDK internal constant holder (obfuscated name).
package com.google.android.gms.internal.ads;

public class y1_2 {
    public static int L;
}

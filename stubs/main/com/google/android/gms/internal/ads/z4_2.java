// Stand-in for a Google Mobile Ads SDK task key (obfuscated name): q is its name.
package com.google.android.gms.internal.ads;

public class z4_2 {
    public final String q;

    public z4_2(String name) {
        this.q = name;
    }
}

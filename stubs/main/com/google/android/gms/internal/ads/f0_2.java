// Stand-in for a Google Mobile Ads SDK dagger module.
package com.google.android.gms.internal.ads;

public class f0_2 {
    public final int kind;

    public f0_2(int kind) {
        this.kind = kind;
    }
}

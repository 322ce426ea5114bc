// Stand-in for Guava's Objects.equal copy in the Google Mobile Ads SDK (obfuscated name).
package com.google.android.gms.internal.ads;

import java.util.Objects;

public class h5_2 {
    public static boolean b(Object a, Object b) {
        return Objects.equals(a, b);
    }
}

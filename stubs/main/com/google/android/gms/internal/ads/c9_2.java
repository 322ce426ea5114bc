// Stand-in for dagger's Preconditions copy in the Google Mobile Ads SDK (obfuscated name): g is checkBuilderRequirement.
package com.google.android.gms.internal.ads;

public class c9_2 {
    public static <T> void g(T requirement, Class<T> type) {
        if (requirement == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}

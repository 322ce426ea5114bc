// Stand-in for the Google Mobile Ads SDK's Preconditions copy (obfuscated name): f is checkArgument.
package com.google.android.gms.internal.ads;

public class g_2 {
    public static void f(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}

// Stand-in for Play Services' Preconditions (obfuscated name): i is checkNotNull with a message.
package com.google.android.gms.common.internal;

public class d_2 {
    public static <T> T i(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}

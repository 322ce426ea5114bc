// Stand-in for Guava's RegularImmutableMap copy in the Google Mobile Ads SDK (obfuscated name); w is the empty map.
package com.google.android.gms.internal.ads;

public class b7_2<K, V> extends m6_2<K, V> {
    public static final b7_2<Object, Object> w = new b7_2<>();
}

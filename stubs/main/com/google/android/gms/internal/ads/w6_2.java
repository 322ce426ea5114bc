// Stand-in for Guava's RegularImmutableList copy in the Google Mobile Ads SDK (obfuscated name); u is the empty list.
package com.google.android.gms.internal.ads;

public class w6_2<E> extends l6_2<E> {
    public static final w6_2<Object> u = new w6_2<>();
}

// Stand-in for Guava's ImmutableList copy in the Google Mobile Ads SDK (obfuscated name); r is the empty iterator.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

import app.ads.IndexedIterator;

/**
 * Mutable here, unlike Guava's ImmutableList.
 */
public class l6_2<E> extends ArrayList<E> {
    public static final IndexedIterator<Object> r = IndexedIterator.empty();
}

// Stand-in for Guava's ImmutableMap copy in the Google Mobile Ads SDK (obfuscated name).
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * Mutable and unordered, unlike ImmutableMap.
 */
public class m6_2<K, V> extends HashMap<K, V> {
    public m6_2() {
    }

    public m6_2(Map<K, V> entries) {
        super(entries);
    }
}

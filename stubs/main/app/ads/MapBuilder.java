// Stand-in for Guava's ImmutableMap.Builder copy in the Google Mobile Ads SDK.
package app.ads;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.android.gms.internal.ads.m6_2;

public class MapBuilder<K, V> {
    private final Map<K, V> entries;

    public MapBuilder(int expectedSize) {
        entries = new LinkedHashMap<>(expectedSize);
    }

    public MapBuilder<K, V> put(K key, V value) {
        // Duplicate keys overwrite here; Guava's build throws.
        entries.put(key, value);
        return this;
    }

    public m6_2<K, V> build() {
        return new m6_2<>(entries);
    }
}

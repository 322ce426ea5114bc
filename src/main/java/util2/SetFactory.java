package util2;

import androidx.collection.ArraySet;

import java.util.HashSet;
import java.util.Set;

public final class SetFactory {
    public static <T> Set<T> create(int size, boolean useIdentityHashMap) {
        float fraction = !useIdentityHashMap ? 1.0f : 0.75f;
        // Sizes above 256, or above 128 with the flag set, get a HashSet; smaller ones get an
        // ArraySet.
        if (size > (!useIdentityHashMap ? 256 : 128)) {
            return new HashSet<>(size, fraction);
        }
        return new ArraySet<>(size);
    }
}

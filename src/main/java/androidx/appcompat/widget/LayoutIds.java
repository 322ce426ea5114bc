/*
 * Packs a layout's group and its index into one int as group * 1000 + index.
 */
package androidx.appcompat.widget;

/**
 * Layout ids: the app's helper that packs a layout's group (its cell count) and its index in the
 * group into one id, read back with id / 1000 and id % 1000.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    /**
     * For example, of(16, 0) gives 16000. The index must stay below 1000 for the id to read back.
     */
    public static int of(int group, int index) {
        return group * 1000 + index;
    }
}

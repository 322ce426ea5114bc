package androidx.appcompat.widget;

/**
 * Layout ids: the app's helper that packs a layout's group (its cell count) and its index in the
 * group into one id, read back with id / 1000 and id % 1000.
 */
public final class n_2 {
    private n_2() {
    }

    public static int a(int group, int index) {
        return group * 1000 + index;
    }
}

/*
 * Linear membership checks for int arrays and object arrays.
 */
package util2;

import androidx.annotation.RecentlyNonNull;

import common.ObjectUtils;

public final class ArrayUtils {
    /**
     * A null array throws NullPointerException from the for-each loop.
     */
    public static boolean containsInt(@RecentlyNonNull int[] array, int value) {
        for (int element : array) {
            if (element == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null array counts as empty and gives false; elements are compared with ObjectUtils.equals
     * from first to last, stopping at the first match.
     */
    public static <T> boolean contains(@RecentlyNonNull T[] array, @RecentlyNonNull T value) {
        int length = array != null ? array.length : 0;
        for (int i = 0; i < length; i++) {
            if (ObjectUtils.equals(array[i], value)) {
                return true;
            }
        }
        return false;
    }
}

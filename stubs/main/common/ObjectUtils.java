// Stand-in for Play Services' Objects.equal.
package common;

import java.util.Objects;

public class ObjectUtils {
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }
}

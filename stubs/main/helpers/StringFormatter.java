// Stand-in for an R8 string-builder outline.
package helpers;

public class StringFormatter {
    public static StringBuilder format(int capacity, String a, int b, String c, int d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
    }
}

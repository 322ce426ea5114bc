// Stand-in for an R8 string-concatenation outline used by the ExoPlayer copy.
package text;

public class Strings {
    public static String concat(int capacity, String a, int b, String c, int d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }
}

// Stand-in for an R8 string-builder outline (obfuscated name).
package android.support.v4.media;

public class a_2 {
    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}

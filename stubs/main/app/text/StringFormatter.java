// Stand-in for an R8 string-concatenation outline.
package app.text;

public class StringFormatter {
    public static String format(String a, String b) {
        return a.concat(b);
    }
}

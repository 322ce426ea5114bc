// Stand-in for an R8 string-concatenation outline.
package app.room.multi;

public class TextJoin {
    public static String append(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d).toString();
    }
}

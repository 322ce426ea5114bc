/*
 * Offers a blank-string check that treats null and whitespace-only text as blank.
 */
package util2;

import java.util.regex.Pattern;

public class StringUtils {
    static {
        Pattern.compile("\\$\\{(.*?)\\}");
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}

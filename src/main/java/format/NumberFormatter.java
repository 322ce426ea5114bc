/*
 * A static helper that uses the default locale's integer format, looked up anew at each call.
 */
package format;

import java.text.NumberFormat;

/**
 * Formats counts for display in the user's locale, for example 1234 as "1,234".
 */
public final class NumberFormatter {
    /**
     * No instances; only the static method is used.
     */
    private NumberFormatter() {
    }

    public static String format(int number) {
        return NumberFormat.getIntegerInstance().format(number);
    }
}

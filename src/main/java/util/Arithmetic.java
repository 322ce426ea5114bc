/*
 * Adds four shorts as an int, so 4 × 32767 = 131068 cannot overflow.
 */
package util;

public final class Arithmetic {
    private Arithmetic() {
    }

    public static int sum(short a, short b, short c, short d) {
        return a + b + c + d;
    }
}

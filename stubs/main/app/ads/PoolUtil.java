// Stand-in for ExoPlayer's Util.ceilDivide in the copy.
package app.ads;

public class PoolUtil {
    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }
}

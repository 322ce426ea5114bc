// Stand-in for an R8 outline of a linear interpolation: (a - b) * f + c.
package util;

public class MathUtils {
    public static float interpolate(float a, float b, float f, float c) {
        return (a - b) * f + c;
    }
}

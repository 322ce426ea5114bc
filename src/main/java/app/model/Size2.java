/*
 * An immutable pixel size compared by value. fromResolution derives an even-sided video size from
 * a short side and a ratio.
 */
package app.model;

/**
 * A size in pixels.
 */
public final class Size2 {
    public final int width;
    public final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The size of a video of the given resolution (its short side, as in 720p) at the given ratio. The
     * long side is rounded to an even number, as encoders want: 720 at 16:9 gives 1280x720, at 9:16
     * 720x1280.
     */
    public static Size2 fromResolution(int resolution, AspectRatio ratio) {
        int shortSide = Math.min(ratio.numerator, ratio.denominator);
        // At 480 and 16:9, 480 * 16 / 9 / 2 = 426.67 rounds to 427, which gives 854x480. A 1:1
        // ratio takes the landscape branch, so 720 gives 720x720.
        int longSide = Math.round(resolution * (float) Math.max(ratio.numerator, ratio.denominator) / shortSide / 2f) * 2;
        return ratio.numerator >= ratio.denominator ? new Size2(longSide, resolution) : new Size2(resolution, longSide);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Size2 && ((Size2) other).width == width && ((Size2) other).height == height;
    }

    @Override
    public int hashCode() {
        // Equal sizes always give equal hashes, which keeps hashCode consistent with equals.
        return width * 31 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}

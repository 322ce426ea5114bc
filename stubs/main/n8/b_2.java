// Stand-in for Play Core review's IInAppReviewService.Stub constants (obfuscated name).
package n8;

public class b_2 {
    public static int r;
}

// Stand-in for Guava's CharMatcher.none() in the Mobile Ads SDK copy: the splitter trims nothing.
package app.ads;

public class SplitTrimmer {
    public static final SplitTrimmer DEFAULT = new SplitTrimmer();
}

// Stand-in for Guava's CommonPattern in the Mobile Ads SDK copy: a regular expression.
package app.ads;

import java.util.regex.Pattern;

public class SplitPattern {
    public final Pattern pattern;

    public SplitPattern(Pattern pattern) {
        this.pattern = pattern;
    }
}

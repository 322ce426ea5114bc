// Stand-in for Guava's Splitter.on(Pattern) strategy in the Mobile Ads SDK copy.
package app.ads;

import java.util.Arrays;
import java.util.Iterator;

public class PatternSplitStrategy implements SplitStrategy {
    private final SplitPattern pattern;

    public PatternSplitStrategy(SplitPattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public Iterator<String> iterator(Object splitter, CharSequence toSplit) {
        return Arrays.asList(pattern.pattern.split(toSplit, -1)).iterator();
    }
}

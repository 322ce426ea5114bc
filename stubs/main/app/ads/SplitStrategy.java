// Stand-in for Guava's Splitter.Strategy in the Mobile Ads SDK copy.
package app.ads;

import java.util.Iterator;

public interface SplitStrategy {
    Iterator<String> iterator(Object splitter, CharSequence toSplit);
}

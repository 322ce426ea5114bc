// Stand-in for the Iterable that Guava's Splitter.split returns, in the Mobile Ads SDK copy.
package app.ads;

import java.util.Iterator;

import app.room.multi.TaggedHolder;

public class SplitIterable implements Iterable<String> {
    private final TaggedHolder splitter;
    private final CharSequence toSplit;

    public SplitIterable(TaggedHolder splitter, CharSequence toSplit) {
        this.splitter = splitter;
        this.toSplit = toSplit;
    }

    @Override
    public Iterator<String> iterator() {
        return splitter.tokenize(toSplit);
    }
}

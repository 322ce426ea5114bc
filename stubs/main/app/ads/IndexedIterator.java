// Stand-in for Guava's UnmodifiableListIterator copy in the Google Mobile Ads SDK.
package app.ads;

import java.util.Collections;
import java.util.Iterator;

/**
 * Only forward iteration; Guava's UnmodifiableListIterator is a ListIterator.
 */
public class IndexedIterator<E> implements Iterator<E> {
    private final Iterator<E> delegate;

    public IndexedIterator(Iterator<E> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public E next() {
        return delegate.next();
    }

    public static <E> IndexedIterator<E> empty() {
        return new IndexedIterator<>(Collections.<E>emptyIterator());
    }
}

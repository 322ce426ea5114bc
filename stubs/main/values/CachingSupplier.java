// Stand-in for Guava's memoizing Supplier copy: the delegate runs once.
package values;

public class CachingSupplier<T> implements ValueSupplier<T> {
    private final ValueSupplier<T> delegate;
    private transient volatile boolean initialized;
    private transient T value;

    public CachingSupplier(ValueSupplier<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = delegate.get();
                    // Guava's non-serializable memoizer then drops its delegate; this stub keeps
                    // it.
                    initialized = true;
                }
            }
        }
        return value;
    }
}

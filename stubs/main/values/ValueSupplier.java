// Stand-in for Guava's Supplier copy.
package values;

public interface ValueSupplier<T> {
    T get();
}

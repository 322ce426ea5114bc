/*
 * Callback for values leaving a TaggedHolder map; onRemoved gets the value itself.
 */
package cache;

/**
 * Told of each value taken out of a TaggedHolder map, so that it can free what the value holds.
 */
public interface RemovalListener {
    void onRemoved(Object value);
}

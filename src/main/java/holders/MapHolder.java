/*
 * One public field, typed Object, so readers must cast it to the map type they expect.
 */
package holders;

/**
 * Something that keeps a map of items (ItemHandle keys) that others read directly.
 */
public abstract class MapHolder {
    public Object map;
}

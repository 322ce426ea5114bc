/*
 * A one-method callback that receives the layout type as a plain int, so it is never null.
 */
package callbacks;

/**
 * Reply to 1001: the number of cells of the current layout, which is its group of layouts.
 */
public interface MessageCallback {
    void onResult(int layoutType);
}

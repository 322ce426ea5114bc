/*
 * Takes a boxed Boolean so that the null case can be passed through.
 */
package callbacks;

/**
 * Reply to 2010, 2011 and 3004. The value may be null (2010 with no valid cell selected).
 */
public interface BooleanCallback {
    void onResult(Boolean value);
}

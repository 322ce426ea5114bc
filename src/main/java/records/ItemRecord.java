package records;

import app.ads.x_2;

/**
 * The record a map holds for one item; result is the item's generator.
 */
public abstract class ItemRecord {
    public x_2 result;
}

package records;

import app.ads.ItemGenerator;

/**
 * The record a map holds for one item; result is the item's generator.
 */
public abstract class ItemRecord {
    public ItemGenerator result;
}

/*
 * generator is public and mutable, and starts null.
 */
package records;

import app.ads.ItemGenerator;

/**
 * The record a map holds for one item: its generator.
 */
public abstract class ItemRecord {
    public ItemGenerator generator;
}

/*
 * Builds, once when the class loads, the five-cell factories and one provider for each, where
 * provider i is an ExtraIndexedLayoutProvider given i.
 */
package app.collage.layouts;

import kotlin.jvm.functions.Function1;

/** Layouts made of five cells. */
public final class FiveCellLayoutRegistry {
    public static final Function1[] factories;
    public static final LayoutProvider[] providers;
    public static final FiveCellLayoutRegistry INSTANCE;
    static {
        // INSTANCE is set first, before either array.
        INSTANCE = new FiveCellLayoutRegistry();
        // Provider i always invokes factories[i], so this order is the index of each five-cell
        // layout; reordering changes what a given index shows.
        factories = new Function1[]{ExtraLayoutFactory1.INSTANCE, ExtraLayoutFactory2.INSTANCE, ExtraLayoutFactory3.INSTANCE};
        int length = factories.length;
        // Sized from factories, so providers always has the same length as factories.
        LayoutProvider[] providerArray = new LayoutProvider[length];
        for (int i = 0; i < length; ++i) {
            providerArray[i] = new ExtraIndexedLayoutProvider(i);
        }
        providers = providerArray;
    }
}

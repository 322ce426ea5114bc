/*
 * Holds the single nine-cell factory and its one provider in static arrays that are built when the
 * class loads.
 */
package app.collage.layouts;

import kotlin.reflect.KFunction;

/** Layouts made of nine cells. */
public final class NineCellLayoutRegistry {
    public static final KFunction[] factories;
    public static final LayoutProvider[] providers;
    public static final NineCellLayoutRegistry INSTANCE;
    static {
        INSTANCE = new NineCellLayoutRegistry();

        // INSTANCE is created first because the factory binds it as receiver, and invoke rejects a
        // null receiver.
        KFunction factory = new NineCellLayoutFactory(INSTANCE);
        factories = new KFunction[]{factory};

        int length = factories.length;
        LayoutProvider[] providerArray = new LayoutProvider[length];
        for (int i = 0; i < length; ++i) {
            // With one factory, this makes one provider, for index 0.
            providerArray[i] = new NineCellIndexedLayoutProvider(i);
        }
        providers = providerArray;
    }
}

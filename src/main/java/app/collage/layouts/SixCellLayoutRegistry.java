/*
 * Holds the single six-cell factory and one SixCellIndexedLayoutProvider for it, both built once
 * when the class loads.
 */
package app.collage.layouts;

import kotlin.reflect.KFunction;

/** Layouts made of six cells. */
public final class SixCellLayoutRegistry {
    public static final KFunction[] factories;
    public static final LayoutProvider[] providers;
    public static final SixCellLayoutRegistry INSTANCE;

    static {
        INSTANCE = new SixCellLayoutRegistry();

        // The factory is built after INSTANCE so that it binds a non-null receiver, which invoke
        // checks with requireNonNull.
        KFunction factory = new SixCellLayoutFactory(INSTANCE);
        factories = new KFunction[]{factory};

        int length = factories.length;
        LayoutProvider[] providerArray = new LayoutProvider[length];
        for (int i = 0; i < length; ++i) {
            // The only provider is for index 0.
            providerArray[i] = new SixCellIndexedLayoutProvider(i);
        }
        providers = providerArray;
    }
}

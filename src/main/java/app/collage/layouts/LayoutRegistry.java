/*
 * Static tables of the seven four-cell factories, with one IndexedLayoutProvider per factory. The
 * static block fills factories first, so providers can be sized from it.
 */
package app.collage.layouts;

import kotlin.jvm.functions.Function1;

/** Layouts made of four cells. */
public final class LayoutRegistry {
    public static final Function1[] factories;
    public static final LayoutProvider[] providers;
    public static final LayoutRegistry INSTANCE;

    static {
        INSTANCE = new LayoutRegistry();
        // The order here sets each factory's index, and that index is the second value passed to
        // LayoutIds.of.
        factories = new Function1[]{LayoutFactory1.INSTANCE, LayoutFactory2.INSTANCE, LayoutFactory3.INSTANCE, LayoutFactory4.INSTANCE, LayoutFactory5.INSTANCE, LayoutFactory6.INSTANCE, LayoutFactory7.INSTANCE};
        int length = factories.length;
        LayoutProvider[] providerArray = new LayoutProvider[length];
        for (int i = 0; i < length; ++i) {
            // Each provider keeps only i and looks up factories[i] on every getLayout call.
            providerArray[i] = new IndexedLayoutProvider(i);
        }

        providers = providerArray;
    }
}

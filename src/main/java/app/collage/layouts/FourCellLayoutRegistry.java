package app.collage.layouts;

import kotlin.jvm.functions.Function1;

/** Layouts made of four cells. */
public final class FourCellLayoutRegistry {
    public static final Function1[] factories;
    public static final LayoutProvider[] providers;
    public static final FourCellLayoutRegistry INSTANCE;

    static {
        INSTANCE = new FourCellLayoutRegistry();
        // Array order sets each layout's index: provider i always calls factories[i], so
        // reordering or inserting here changes which layout every index yields.
        factories = new Function1[]{FourCellGridLayoutFactory.INSTANCE, FourColumnsLayoutFactory.INSTANCE, ThreeOverOneLayoutFactory.INSTANCE, TwoBandsOverTwoLayoutFactory.INSTANCE, TwoBesideOneOverBandLayoutFactory.INSTANCE, StripBesideOneOverTwoLayoutFactory.INSTANCE, TwoBetweenBandsLayoutFactory.INSTANCE};
        int length = factories.length;
        LayoutProvider[] providerArray = new LayoutProvider[length];
        for (int i = 0; i < length; ++i) {
            providerArray[i] = new FourCellIndexedLayoutProvider(i);
        }

        providers = providerArray;
    }
}

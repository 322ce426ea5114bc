/*
 * Maps a cell count to its array of layout providers. Only 1 to 6, 9 and 16 have layouts, and any
 * other count throws IllegalArgumentException. The arrays returned are the providers' own static
 * arrays, and LayoutPresets sizes its id list by their length. Example: provider 2 of group 4
 * builds layout 4002.
 */
package registry;

import app.collage.layouts.ThreeCellLayoutFunctions;
import app.collage.layouts.FiveCellLayoutRegistry;
import app.collage.layouts.OneCellLayoutCatalog;
import app.collage.layouts.TwoCellLayoutFunctions;
import app.collage.layouts.LayoutProvider;
import app.collage.layouts.LayoutRegistry;
import app.collage.layouts.NineCellLayoutRegistry;
import app.collage.layouts.SixteenCellLayoutCatalog;
import app.collage.layouts.SixCellLayoutRegistry;

/**
 * The layout providers by group, the group being the number of cells. Provider i of group g builds
 * the layout with id g * 1000 + i.
 */
public final class ItemRegistry {
    private ItemRegistry() {
    }

    public static LayoutProvider[] getGroup(int group) {
        switch (group) {
            case 1:
                return OneCellLayoutCatalog.layoutCatalog;
            case 2:
                return TwoCellLayoutFunctions.layoutFactories;
            case 3:
                return ThreeCellLayoutFunctions.layoutFactories;
            case 4:
                return LayoutRegistry.providers;
            case 5:
                return FiveCellLayoutRegistry.providers;
            case 6:
                return SixCellLayoutRegistry.providers;
            case 9:
                return NineCellLayoutRegistry.providers;
            case 16:
                return SixteenCellLayoutCatalog.layoutCatalog;
            // Counts such as 0, 7, 8 or 10 to 15 land here. For 7 the message reads "No layouts
            // with 7 cells".
            default:
                throw new IllegalArgumentException("No layouts with " + group + " cells");
        }
    }
}

package registry;

import app.collage.layouts.ExtendedLayoutFunctions;
import app.collage.layouts.ExtraLayoutRegistry;
import app.collage.layouts.LayoutCatalog;
import app.collage.layouts.LayoutFunctions;
import app.collage.layouts.LayoutProvider;
import app.collage.layouts.LayoutRegistry;
import app.collage.layouts.NineCellLayoutRegistry;
import app.collage.layouts.SingleLayoutCatalog;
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
                return LayoutCatalog.layoutCatalog;
            case 2:
                return LayoutFunctions.layoutFactories;
            case 3:
                return ExtendedLayoutFunctions.layoutFactories;
            case 4:
                return LayoutRegistry.providers;
            case 5:
                return ExtraLayoutRegistry.providers;
            case 6:
                return SixCellLayoutRegistry.providers;
            case 9:
                return NineCellLayoutRegistry.providers;
            case 16:
                return SingleLayoutCatalog.layoutCatalog;
            default:
                throw new IllegalArgumentException("No layouts with " + group + " cells");
        }
    }
}

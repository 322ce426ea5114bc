/*
 * Builds the layout ids for a cell count: the number of ItemRegistry providers for that count
 * gives the length, and LayoutIds.of maps each index to an id. A count with no group makes
 * getGroup throw.
 */
package presets;

import androidx.appcompat.widget.LayoutIds;

import registry.ItemRegistry;

/**
 * The ids of the layouts offered for a number of cells, in provider order; the first one is the
 * default layout for that many items.
 */
public final class LayoutPresets {
    private LayoutPresets() {
    }

    public static int[] layoutsFor(int cellCount) {
        int[] ids = new int[ItemRegistry.getGroup(cellCount).length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = LayoutIds.of(cellCount, i);
        }
        return ids;
    }
}

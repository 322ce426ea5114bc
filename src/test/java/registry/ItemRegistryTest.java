/*
 * Checks, for each supported cell count, that LayoutPresets and LayoutTriangle agree on the first
 * layout id. Each layout fetched from ItemRegistry must carry its own id and one cell per item,
 * and its cells must wind the same way and tile the -1..1 square. A count with no layouts must be
 * refused.
 */
package registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.model.Layout;
import app.model.LayoutTriangle;

import org.junit.Test;

import presets.LayoutPresets;

public class ItemRegistryTest {

    @Test
    public void everyLayoutBuildsWithOneCellPerItemAndCoversTheFrame() {
        int[] counts = {1, 2, 3, 4, 5, 6, 9, 16};
        // groupSizes[g] is the number of layout ids expected for counts[g]; for example, 4 cells
        // give 7 layouts.
        int[] groupSizes = {2, 3, 6, 7, 3, 1, 1, 1};
        for (int g = 0; g < counts.length; g++) {
            int cells = counts[g];
            int[] ids = LayoutPresets.layoutsFor(cells);
            assertEquals(groupSizes[g], ids.length);
            assertEquals(ids[0], LayoutTriangle.layoutIdsFor(cells)[0]);
            for (int id : ids) {
                // The id is split as id / 1000 for the group and id % 1000 for the entry in it;
                // for example, id 4002 reads group 4, entry 2.
                Layout layout = ItemRegistry.getGroup(id / 1000)[id % 1000].getLayout();
                assertEquals(id, layout.id);
                assertEquals(cells, layout.slots.length);
                // The cells are clockwise (the cell spacing inset relies on it) and tile the -1..1
                // square: their areas add up to 4.
                float area = 0;
                for (LayoutTriangle cell : layout.slots) {
                    float cellArea = area(cell.coords);
                    // area() comes out negative for the winding the test requires, so subtracting
                    // it adds a positive area to the total.
                    assertTrue("layout " + id, cellArea < 0);
                    area -= cellArea;
                }
                // The -1..1 square has side 2 and so area 4; the 0.05 tolerance absorbs float
                // rounding over the cells.
                assertEquals("layout " + id, 4f, area, 0.05f);
            }
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void aCellCountWithoutLayoutsIsRefused() {
        // 7 is not among the supported counts, so layoutIdsFor must throw
        // IllegalArgumentException.
        LayoutTriangle.layoutIdsFor(7);
    }

    /**
     * Signed shoelace area over interleaved x,y pairs, with the last point wrapping to the first.
     * For example, (0,0),(1,0),(1,1),(0,1) gives (0 + 1 + 1 + 0) / 2 = +1, and the reverse order
     * gives -1. An odd trailing value is ignored.
     */
    private static float area(float[] xy) {
        float sum = 0;
        int n = xy.length / 2;
        for (int i = 0; i < n; i++) {
            int j = (i + 1) % n;
            sum += xy[2 * i] * xy[2 * j + 1] - xy[2 * j] * xy[2 * i + 1];
        }
        return sum / 2;
    }
}

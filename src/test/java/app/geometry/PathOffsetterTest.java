/*
 * Checks PathOffsetter on cells taken from the built-in layouts. The constructor takes a vertical
 * scale and an offset distance, and offsetPath rewrites a cell's corner coordinates in place.
 * Depending on its flag, it moves only the edges shared with other cells or every edge.
 */
package app.geometry;

import static org.junit.Assert.assertArrayEquals;

import app.model.Layout;

import org.junit.Test;

import registry.ItemRegistry;

public class PathOffsetterTest {

    @Test
    public void movesOnlyTheEdgesBetweenCellsInScaledSpace() {
        // Top-left cell of the 2x2 grid, corners (0,0), (-1,0), (-1,1), (0,1); the collage is
        // twice as tall as wide, so 0.1 across is 0.05 up.
        float[] cell = ItemRegistry.getGroup(4)[0].getLayout().slots[0].coords;
        // With false, only the inner edges move: the right edge x=0 goes to -0.1, and the bottom
        // y=0 goes to 0.1/2 = 0.05. The outer edges at -1 and 1 stay put.
        new PathOffsetter(2f, 0.1f).offsetPath(cell, false);
        assertArrayEquals(new float[]{-0.1f, 0.05f, -1f, 0.05f, -1f, 1f, -0.1f, 1f}, cell, 1e-5f);
    }

    @Test
    public void insetsEveryEdgeAndFollowsASlantedOne() {
        // Left cell of the slanted split: (-1,1), (0.2,1), (-0.2,-1), (-1,-1); its right edge is
        // x = 0.2y, and moved 0.1 to the left it is x = 0.2y - 0.1.
        Layout layout = ItemRegistry.getGroup(2)[2].getLayout();
        float[] cell = layout.slots[0].coords;
        // With true, every edge moves inward by 0.1: the top goes to 0.9 and the left to -0.9. The
        // slanted edge gives 0.2·0.9−0.1 = 0.08 at y=0.9 and 0.2·(−0.9)−0.1 = −0.28 at y=−0.9.
        new PathOffsetter(1f, 0.1f).offsetPath(cell, true);
        assertArrayEquals(new float[]{-0.9f, 0.9f, 0.08f, 0.9f, -0.28f, -0.9f, -0.9f, -0.9f}, cell, 1e-5f);
    }
}

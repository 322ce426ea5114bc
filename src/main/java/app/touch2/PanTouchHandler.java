/*
 * Turns a finished touch into a cell selection. handle ignores every action but ACTION_UP and maps
 * the point from collage pixels into the layout's -1..1 space. It then tests the cells in order
 * with contains. The first hit is stored in the slot's view state, the highlight ends, the
 * renderer is invalidated and the event bus gets CELL_EDITING. A touch outside every cell changes
 * nothing.
 */
package app.touch2;

import android.view.MotionEvent;

import app.events.EventBus;
import app.model.Layout;
import app.model.LayoutTriangle;
import app.model.Size2;
import app.texture.ConfiguredSlot;
import app.ui.CellMode;

import media.ReleasingController;

/**
 * Touches while watching (cell mode 0): a touch that ends on a cell selects it for editing. The
 * cell mode becomes CELL_EDITING and the main thread is told.
 */
public final class PanTouchHandler implements TouchHandler {
    public final ConfiguredSlot collageContext;
    public final EventBus events;

    public PanTouchHandler(ConfiguredSlot collageContext, EventBus events) {
        this.collageContext = collageContext;
        this.events = events;
    }

    @Override
    public void handle(MotionEvent mapped) {
        Layout layout = collageContext.owner.layout;
        if (mapped.getActionMasked() != MotionEvent.ACTION_UP || layout == null) {
            return;
        }
        // The event is in the collage's pixels, y up; the cells are in -1..1.
        Size2 size = collageContext.owner.size;
        // Example: on a 1000-pixel-wide collage, x = 250 gives 250 / 1000 * 2 - 1 = -0.5.
        float x = mapped.getX() / size.width * 2 - 1;
        float y = mapped.getY() / size.height * 2 - 1;
        // Cells are tested in index order, so where polygons overlap the lowest index wins.
        for (int i = 0; i < layout.slots.length; i++) {
            if (contains(layout, layout.slots[i], x, y)) {
                collageContext.viewState.index = i;
                collageContext.viewState.source = CellMode.CELL_EDITING;
                ((ReleasingController) collageContext.getHandle()).handler.endHighlight();
                ((ReleasingController) collageContext.getHandle()).playback.renderer.invalidate();
                events.dispatch(CellMode.CELL_EDITING);
                return;
            }
        }
    }

    /** Whether the point lies inside the cell's polygon (crossings of a ray to the right). */
    public static boolean contains(Layout layout, LayoutTriangle cell, float x, float y) {
        boolean inside = false;
        int count = cell.indices.length;
        // j trails i by one around the polygon, starting at the last point, so every edge is
        // tested once, including the closing one.
        for (int i = 0, j = count - 1; i < count; j = i++) {
            float xi = layout.coords[2 * cell.indices[i]];
            float yi = layout.coords[2 * cell.indices[i] + 1];
            float xj = layout.coords[2 * cell.indices[j]];
            float yj = layout.coords[2 * cell.indices[j] + 1];
            // An edge counts when it straddles the point's height and crosses that height to the
            // right of the point. The half-open test on y keeps a vertex shared by two edges from
            // counting twice. It also rules out a horizontal edge before the division.
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }
}

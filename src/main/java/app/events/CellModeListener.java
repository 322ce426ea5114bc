/*
 * Single-method callback that receives each new cell mode.
 */
package app.events;

import app.ui.CellMode;

/**
 * Hears of the collage thread's cell mode changes, on the main thread.
 */
public interface CellModeListener {
    void onCellModeChanged(CellMode mode);
}

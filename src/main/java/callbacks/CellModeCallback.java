/*
 * A one-method callback, usable as a lambda, that receives the mode as a CellMode.
 */
package callbacks;

import app.ui.CellMode;

/**
 * Reply to 5003: the current cell mode.
 */
public interface CellModeCallback {
    void onResult(CellMode mode);
}

/*
 * Implemented by TouchRouter and by the per-mode handlers it dispatches to.
 */
package app.touch2;

import android.view.MotionEvent;

public interface TouchHandler {
    void handle(MotionEvent mapped);
}

package app.collage.layouts;

import app.model.Layout;

/**
 * Supplies one layout per call; every implementation here builds a new Layout each time.
 */
public interface LayoutProvider {
    Layout getLayout();
}

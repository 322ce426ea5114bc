package app.collage.layouts;

import app.model.Clock;

/**
 * Supplies one layout per call; every implementation here builds a new Clock each time.
 */
public interface LayoutProvider {
    Clock getLayout();
}

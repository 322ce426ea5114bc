package app.touch;

/**
 * Receives drag distances from the touch gestures.
 */
public interface PanListener {

    /**
     * Handler for drag events.
     *
     * @param dX how far the touch traveled in the horizontal direction.
     * @param dY how far the touch traveled in the vertical direction.
     */
    void onPan(float dX, float dY);
}

/*
 * Supplies the internal video controller for an ad.
 */
package ads2;

import app.ads.InternalVideoController;

public interface VideoControllerProvider {
    InternalVideoController getVideoController();
}

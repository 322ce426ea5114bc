/*
 * Passes each new SurfaceTexture frame on to the generator's watchdog handoff.
 */
package app.video;

import android.graphics.SurfaceTexture;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final VideoFrameGenerator generator;

    public FrameAvailableListener(VideoFrameGenerator generator) {
        this.generator = generator;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Runs on the frame thread, through the handler given to setOnFrameAvailableListener.
        this.generator.watchdog.handoff();
    }
}

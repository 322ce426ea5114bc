/*
 * Makes acquire create a ReleasingController rather than a plain MediaController, and adds a
 * dispatcher, a timer and a playback controller built with fixed arguments.
 */
package app.texture;

import app.collage.CollageHolder;

import app.core.Dispatcher;

import timing.PlaybackTimer;

import media.MediaController;
import media.ReleasingController;

import params.Params;

import app.playback.PlaybackController;

public class ConfiguredSlot extends ResourceSlot {
    public final Dispatcher layouts;
    public final PlaybackTimer timer;
    public final PlaybackController viewState;

    public ConfiguredSlot(int frameRate, CollageHolder owner) {
        super(frameRate, new Params());
        layouts = new Dispatcher(15);
        timer = new PlaybackTimer(1);
        viewState = new PlaybackController(2);
    }

    @Override
    public MediaController createHandle() {
        return new ReleasingController(this);
    }

    @Override
    public MediaController getHandle() {
        // The cast holds when the pending handle came from createHandle here; a handle of another
        // MediaController type throws ClassCastException.
        return (ReleasingController) super.getHandle();
    }
}

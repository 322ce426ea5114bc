package app.texture;

import app.collage.CollageHolder;

import app.core.Dispatcher;

import timing.PlaybackTimer;

import media.MediaController;
import media.ReleasingController;

import params.Params;

import app.playback.PlaybackController;

public class ConfiguredSlot extends ResourceSlot {
    public final Dispatcher pool;
    public final PlaybackTimer timer;
    public final PlaybackController sink;

    /**
     * The owner argument is not stored. The slot gets a fresh Params instead.
     */
    public ConfiguredSlot(int frameRate, CollageHolder owner) {
        super(frameRate, new Params());
        pool = new Dispatcher(15);
        timer = new PlaybackTimer(1);
        sink = new PlaybackController(2);
    }

    @Override
    public MediaController createHandle() {
        return new ReleasingController(this);
    }

    /**
     * The cast holds while pendingHandle comes from acquire, which uses the createHandle override
     * above.
     */
    @Override
    public MediaController getHandle() {
        return (ReleasingController) super.getHandle();
    }
}

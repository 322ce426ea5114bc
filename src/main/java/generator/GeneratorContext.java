/*
 * Pairs a collage's Params with a PlaybackController in two final fields set once in the
 * constructor. It passes itself wherever a TextureHolder.FrameListener is wanted.
 */
package generator;

import app.playback.PlaybackController;

import params.Params;

import texture.TextureHolder;

/**
 * What a video generator belongs to: the collage and the playback controller of the handle that
 * made it. Its players' textures hold it as their frame listener.
 */
public final class GeneratorContext implements TextureHolder.FrameListener {
    public final Params params;
    public final PlaybackController playback;

    public GeneratorContext(Params params, PlaybackController playback) {
        this.params = params;
        this.playback = playback;
    }
}

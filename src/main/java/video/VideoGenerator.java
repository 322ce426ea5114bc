/*
 * Bundles one video's player, decoder thread, output surface and command messenger, and starts
 * decoding by sending START during construction.
 */
package video;

import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.view.Surface;

import app.ads.ItemGenerator;

import handlers.DecoderHandler;

import messaging.Messenger;

import player.ItemPlayer;

/**
 * One video item's frame source: its decoder runs on thread, renders into surface (which feeds
 * surfaceTexture), and takes commands through messenger. Building it starts the decoder.
 */
public class VideoGenerator extends ItemGenerator {
    public final ItemPlayer player;
    public final HandlerThread thread;
    public final Surface surface;
    public final SurfaceTexture surfaceTexture;
    public final Messenger messenger;

    public VideoGenerator(ItemPlayer player, HandlerThread thread, Surface surface, SurfaceTexture surfaceTexture,
                          Messenger messenger) {
        this.player = player;
        this.thread = thread;
        this.surface = surface;
        this.surfaceTexture = surfaceTexture;
        this.messenger = messenger;
        // Every construction sends START, so make a generator only when its decoder should begin;
        // fields are set first.
        messenger.send(DecoderHandler.START, null);
    }
}

/*
 * Decodes a video into an external texture. It opens an extractor for the item's URI and selects
 * its video track. A decoder then renders into a Surface backed by a SurfaceTexture, with
 * everything driven on a dedicated HandlerThread. Each frame-available callback runs on that
 * thread and calls the watchdog handoff. If no video track is found, construction releases what it
 * created and throws.
 */
package app.video;

import android.graphics.SurfaceTexture;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import media.ItemHandle;

import app.decoder.Decoder;

import app.frames.PlaybackDriver;

import texture.ExternalTexture;

import handlers.DecoderHandler;

import app.libversion.Holder;

import app.media2.MediaExtractorUtilsKt;

import texture.TextureHolder;

import threading.ThreadHandoff;

public class VideoFrameGenerator {
    public final PlaybackDriver frameBudget;

    public final HandlerThread thread;
    public boolean released;
    // Set once, when a VideoGenerator is built on this generator.
    public boolean started;

    public final SurfaceTexture surfaceTexture;
    public final TextureHolder.FrameListener frameListener;

    public final Surface surface;
    public final ItemHandle cellContent;
    public final Handler handler;
    public final ThreadHandoff watchdog;

    public VideoFrameGenerator(ItemHandle cellContent, ExternalTexture texture, TextureHolder.FrameListener frameListener) {
        this.frameBudget   = new PlaybackDriver(150);
        this.released      = false;

        this.cellContent  = cellContent;
        this.surfaceTexture = new SurfaceTexture(texture.textureId);
        this.frameListener = frameListener;

        this.surface = new Surface(surfaceTexture);
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        this.thread  = new HandlerThread("Frame Generator");
        this.thread.start();
        this.watchdog = new ThreadHandoff(this.thread, Thread.currentThread(), 100, 10000);

        Holder frameOutputStream = frameBudget.frameOutput;

        Uri uri = cellContent.uri;
        MediaExtractor mediaExtractor = MediaExtractorUtilsKt.openExtractor(uri);
        // This plain handler goes to the decoder; the one built later sends its messages to
        // DecoderHandler.
        Handler handler = new Handler(thread.getLooper());
        Holder extractorHolder = new Holder(mediaExtractor);

        // -1 means the media has no video track, for example an audio-only file, which takes the
        // else branch.
        int videoTrack = extractorHolder.findVideoTrack();

        if (videoTrack != -1) {
            ((MediaExtractor) extractorHolder.target).selectTrack(videoTrack);
            MediaFormat mediaFormat = extractorHolder.getVideoFormat();
            FrameAvailableListener frameAvailableListener
                    = new FrameAvailableListener(this);
            // The decoder renders into surface, so every decoded frame lands in surfaceTexture and
            // fires frameAvailableListener.
            Decoder decoder = new Decoder(mediaFormat, surface, mediaExtractor, handler, frameOutputStream);
            DecoderHandler decoderHandler = new DecoderHandler(decoder);
            this.handler = new Handler(thread.getLooper(), decoderHandler);
            // Without this handler, frame callbacks would not be tied to the frame thread.
            surfaceTexture.setOnFrameAvailableListener(frameAvailableListener, this.handler);
        } else {
            // Nothing started here outlives the failed construction.
            thread.quit();
            // The Surface is released before the SurfaceTexture it was built on.
            surface.release();
            surfaceTexture.release();
            mediaExtractor.release();
            // Throwing also means the final handler field needs no value on this path.
            throw new RuntimeException();
        }
    }

}

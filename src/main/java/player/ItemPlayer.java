/*
 * Links one video's decoded frames to the GL texture that shows them. The four collaborators are
 * passed in and never replaced.
 */
package player;

import androidx.appcompat.widget.ReaderOrHighlights;

import codec.Frame;

import handlers.DecoderHandler;

import messaging.Messenger;

import texture.TextureHolder;

import threading.ThreadHandoff;

/**
 * Shows a video's decoded frames: reader gives them in order, messenger reaches the decoder's
 * thread and watchdog meets that thread once a shown frame has reached the SurfaceTexture.
 */
public class ItemPlayer {
    public final ReaderOrHighlights reader;
    public final ThreadHandoff watchdog;
    public final Messenger messenger;
    public final TextureHolder texture;

    public ItemPlayer(ReaderOrHighlights reader, ThreadHandoff watchdog, Messenger messenger, TextureHolder texture) {
        this.reader = reader;
        this.watchdog = watchdog;
        this.messenger = messenger;
        this.texture = texture;
    }

    /**
     * Shows the frame in front: the decoder's thread renders it to the surface, and once the
     * SurfaceTexture has it, it is latched into the texture. Runs on the GL thread.
     */
    public void refresh() {
        // The cast requires the reader to hold Frame objects.
        Frame frame = (Frame) reader.next();
        // This thread asks for the render but never touches the codec itself.
        messenger.send(DecoderHandler.RENDER_FRAME, frame);
        // Blocks until the decoder's thread meets the handoff. Without this wait, updateTexImage
        // could latch the previous frame.
        watchdog.handoff();
        // updateTexImage must run on the thread holding the GL context that owns the texture.
        texture.surfaceTexture.updateTexImage();
    }
}

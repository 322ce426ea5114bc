/*
 * Wires a VideoFrameGenerator, an ItemPlayer and a VideoGenerator for one registered clip, as a
 * collage item would be. It then checks the frame times the player reads: each frame in order, a
 * loop whose times keep rising past the clip's end, and a seek that lands on the requested time.
 */
package app.video;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import androidx.appcompat.widget.ReaderOrHighlights;

import codec.Frame;

import glutil.TextureIdGenerator;

import handlers.DecoderHandler;

import host.media.MediaDevice;

import media.ItemHandle;

import messaging.Messenger;

import player.ItemPlayer;

import seeking.SeekStep;

import texture.ExternalTexture;
import texture.TextureHolder;

import video.VideoGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoFrameGeneratorTest {
    /**
     * Peeks at the next frame without consuming it. A frame taken from the reader is parked in
     * front, so repeated calls return the same time until refresh moves on.
     */
    private static long nextFrameTime(ItemPlayer player) {
        ReaderOrHighlights reader = player.reader;
        if (reader.front == null) {
            reader.front = reader.take();
        }
        return ((Frame) reader.front).timestampUs;
    }

    @Test
    public void decoderShowsFramesLoopsAndSeeks() {
        // A 2 s stand-in clip at 10 frames per second, with a sync frame every second.
        String uri = "content://media/external/video/media/7";
        MediaDevice.addClip(uri, 2_000_000L, 320, 240, 10, 0, 0);

        // Joined as MediaController.prepareTracks joins a video item's generator and player.
        VideoFrameGenerator generator = new VideoFrameGenerator(new ItemHandle(Uri.parse(uri)),
                new ExternalTexture(TextureIdGenerator.createTextureId()), null);
        ItemPlayer player = new ItemPlayer(generator.frameBudget.reader, generator.watchdog,
                new Messenger(generator.handler),
                new TextureHolder(generator.surfaceTexture, generator.cellContent, generator.frameListener));
        VideoGenerator video = new VideoGenerator(player, generator.thread, generator.surface,
                generator.surfaceTexture, new Messenger(generator.handler));

        // Each frame is shown in turn; after the last one the clip starts again, 2 s later.
        for (int i = 0; i < 25; i++) {
            assertEquals(i * 100_000L, nextFrameTime(player));
            player.refresh();
        }

        // 5.3 s is 1.3 s into the third pass: decoding restarts at the sync frame of 1.0 s and
        // the frames before 1.3 s are dropped.
        SeekStep seek = new SeekStep(generator.handler, player.reader, DecoderHandler.DROP_FRAME, 5_300_000L);
        seek.prepare();
        seek.apply();
        // The first frame after the seek is the target itself, and the next one comes 100 ms
        // later.
        assertEquals(5_300_000L, nextFrameTime(player));
        player.refresh();
        assertEquals(5_400_000L, nextFrameTime(player));
        video.thread.quitSafely();
    }
}

/*
 * Keeps the clip found by setDataSource and a cursor into the samples of the selected track; every
 * sample query and advance reads that cursor, so reads give -1 until selectTrack is called.
 */
package host.media;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;

/**
 * Stands in for the device's media extractor under Robolectric: Robolectric's shadow, made to read
 * the clips of MediaDevice with their sample times, sync flags and seeking. One track is read at a
 * time.
 */
@Implements(MediaExtractor.class)
public class ShadowClipExtractor extends ShadowMediaExtractor {
    private MediaDevice.Clip clip;
    private MediaDevice.Track track;
    private int trackIndex = -1;
    private int sample;

    private void open(MediaDevice.Clip found, String source) {
        if (found == null) {
            throw ShadowClipExtractor.<RuntimeException>sneaky(new IOException("No clip at " + source));
        }
        clip = found;
    }

    // A device's extractor throws IOException for a source it cannot read.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Implementation
    protected void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        open(MediaDevice.clip(uri), uri.toString());
    }

    @Implementation
    protected void setDataSource(String path) {
        open(MediaDevice.clip(path), path);
    }

    @Implementation
    protected void setDataSource(String path, Map<String, String> headers) {
        open(MediaDevice.clip(path), path);
    }

    @Implementation
    protected int getTrackCount() {
        return clip.tracks.size();
    }

    @Implementation
    protected MediaFormat getTrackFormat(int index) {
        return new MediaFormat(clip.tracks.get(index).format);
    }

    @Implementation
    protected void selectTrack(int index) {
        trackIndex = index;
        track = clip.tracks.get(index);
        sample = 0;
    }

    @Implementation
    protected void unselectTrack(int index) {
        trackIndex = -1;
        track = null;
    }

    private boolean atSample() {
        return track != null && sample < track.samples.size();
    }

    @Implementation
    protected int readSampleData(ByteBuffer buffer, int offset) {
        if (!atSample()) {
            return -1;
        }
        byte[] data = track.samples.get(sample);
        buffer.position(offset);
        buffer.put(data);
        buffer.limit(offset + data.length);
        buffer.position(offset);
        return data.length;
    }

    @Implementation
    protected long getSampleTime() {
        return atSample() ? track.timesUs.get(sample) : -1;
    }

    @Implementation
    protected int getSampleFlags() {
        return atSample() ? track.flags.get(sample) : -1;
    }

    @Implementation
    protected long getSampleSize() {
        return atSample() ? track.samples.get(sample).length : -1;
    }

    @Implementation
    protected int getSampleTrackIndex() {
        return atSample() ? trackIndex : -1;
    }

    @Implementation
    protected boolean advance() {
        if (!atSample()) {
            return false;
        }
        sample++;
        return atSample();
    }

    /**
     * Goes to the last sync sample at or before timeUs (the first sample when there is none).
     */
    @Implementation
    protected void seekTo(long timeUs, int mode) {
        if (track == null) {
            return;
        }
        int target = 0;
        for (int i = 0; i < track.samples.size() && track.timesUs.get(i) <= timeUs; i++) {
            if ((track.flags.get(i) & MediaExtractor.SAMPLE_FLAG_SYNC) != 0) {
                target = i;
            }
        }
        sample = target;
    }

    @Implementation
    protected void release() {
        track = null;
    }
}

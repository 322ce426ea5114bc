package host.media;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaMuxer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for the device's MP4 muxer under Robolectric: Robolectric's shadow (which writes the
 * samples' bytes to the file), and the file's tracks and samples as a muxer puts them in the
 * container. Once stopped, the file can be read back with MediaExtractor (a MediaDevice clip),
 * each track's duration running to the end of its last sample.
 */
@Implements(MediaMuxer.class)
public class ShadowDeviceMuxer extends ShadowMediaMuxer {
    /** What a muxer wrote. */
    public static final class Written {
        public final String path;
        public final List<MediaDevice.Track> tracks = new ArrayList<>();
        public boolean stopped;

        Written(String path) {
            this.path = path;
        }
    }

    private static final Map<Long, Written> byHandle = new ConcurrentHashMap<>();
    private static final Map<String, Written> byPath = new ConcurrentHashMap<>();

    @RealObject
    private MediaMuxer muxer;

    /** What was written to the file at path, or null. */
    public static Written written(String path) {
        return byPath.get(path);
    }

    @Override
    @Implementation
    protected void __constructor__(String path, int format) throws IOException {
        super.__constructor__(path, format);
        Written written = new Written(path);
        byHandle.put(ReflectionHelpers.getField(muxer, "mNativeObject"), written);
        byPath.put(path, written);
    }

    /** A muxer on a descriptor that the media library stand-in opened writes that item's file. */
    @Implementation
    protected static long nativeSetup(FileDescriptor fd, int format) throws IOException {
        long handle = ShadowMediaMuxer.nativeSetup(fd, format);
        File file = MediaStoreProvider.fileOf(fd);
        if (file != null) {
            Written written = new Written(file.getPath());
            byHandle.put(handle, written);
            byPath.put(written.path, written);
        }
        return handle;
    }

    @Implementation
    protected static int nativeAddTrack(long handle, String[] keys, Object[] values) {
        int index = ShadowMediaMuxer.nativeAddTrack(handle, keys, values);
        MediaFormat format = new MediaFormat();
        for (int i = 0; i < keys.length; i++) {
            Object value = values[i];
            if (value instanceof Integer) {
                format.setInteger(keys[i], (Integer) value);
            } else if (value instanceof Long) {
                format.setLong(keys[i], (Long) value);
            } else if (value instanceof Float) {
                format.setFloat(keys[i], (Float) value);
            } else if (value instanceof String) {
                format.setString(keys[i], (String) value);
            } else if (value instanceof ByteBuffer) {
                format.setByteBuffer(keys[i], (ByteBuffer) value);
            }
        }
        byHandle.get(handle).tracks.add(new MediaDevice.Track(format));
        return index;
    }

    @Implementation
    protected static void nativeWriteSampleData(long handle, int trackIndex, ByteBuffer buffer, int offset, int size,
                                                long timeUs, int flags) {
        byte[] data = new byte[size];
        ByteBuffer copy = buffer.duplicate();
        copy.position(offset);
        copy.get(data);
        MediaDevice.Track track = byHandle.get(handle).tracks.get(trackIndex);
        boolean sync = (flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0
                || track.format.getString(MediaFormat.KEY_MIME).startsWith("audio/");
        track.add(data, timeUs, sync ? MediaExtractor.SAMPLE_FLAG_SYNC : 0);
        ShadowMediaMuxer.nativeWriteSampleData(handle, trackIndex, buffer, offset, size, timeUs, flags);
    }

    @Implementation
    protected static void nativeStop(long handle) {
        ShadowMediaMuxer.nativeStop(handle);
        Written written = byHandle.get(handle);
        written.stopped = true;
        MediaDevice.Clip clip = new MediaDevice.Clip();
        for (MediaDevice.Track track : written.tracks) {
            MediaDevice.Track read = new MediaDevice.Track(new MediaFormat(track.format));
            int count = track.timesUs.size();
            if (count > 0) {
                long last = track.timesUs.get(count - 1);
                long step = count > 1 ? last - track.timesUs.get(count - 2) : 0;
                // The duration is estimated here, not stored by a real MP4 writer: the last sample
                // is taken to last as long as the gap before it, so times 0, 33333 and 66666 give
                // 99999, and a single sample gives just its own time.
                read.format.setLong(MediaFormat.KEY_DURATION, last + step);
            }
            for (int i = 0; i < count; i++) {
                read.add(track.samples.get(i), track.timesUs.get(i), track.flags.get(i));
            }
            clip.tracks.add(read);
        }
        // Reading the file back goes through this in-memory clip, not through parsing the file,
        // which holds the bytes of Robolectric's shadow rather than an MP4 container.
        MediaDevice.putClip(written.path, clip);
    }
}

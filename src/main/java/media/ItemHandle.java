/*
 * Adds to a MediaContent the sound flag, its playing ranges, and the video's length and size.
 * Length and size come together from one MediaFormat read, made the first time either is asked
 * for, so asking for one fills both. The copy constructor carries everything over and clones the
 * ranges array, so a copy's ranges can change on their own.
 */
package media;

import android.media.MediaFormat;
import android.net.Uri;

import app.format.FormatFactory;
import app.model.Size2;

/**
 * A video in a cell.
 */
public final class ItemHandle extends MediaContent {
    /** Whether the video's sound is on. */
    public boolean playing = true;
    /**
     * Created with this handle, so the ranges belong to it; a copy gets its own.
     */
    public final PlayingDurations playingVideoDurations = new PlayingDurations(this);
    /** The video's own length in microseconds and its size, read from its file when first asked for. */
    public long durationUs = -1;
    public Size2 size;

    public ItemHandle(Uri uri) {
        super(uri);
    }

    public ItemHandle(ItemHandle other) {
        super(other.uri);
        playing = other.playing;
        durationUs = other.durationUs;
        // The Size2 object is shared, not copied.
        size = other.size;
        long[] durations = other.playingVideoDurations.durations;
        // A null array stays null; otherwise the copy gets its own array.
        playingVideoDurations.durations = durations == null ? null : durations.clone();
    }

    public long getDurationUs() {
        // -1 marks an unread length; any negative value triggers the read.
        if (durationUs < 0) {
            readFormat();
        }
        return durationUs;
    }

    @Override
    public Size2 getSize() {
        if (size == null) {
            readFormat();
        }
        return size;
    }

    private void readFormat() {
        MediaFormat format = FormatFactory.createFormat(this);
        durationUs = format.getLong(MediaFormat.KEY_DURATION);
        size = new Size2(format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT));
    }

    /** Where the video comes from: copies of a content have the same source. */
    public Uri getSource() {
        return uri;
    }

    @Override
    public MediaContent copy() {
        return new ItemHandle(this);
    }
}

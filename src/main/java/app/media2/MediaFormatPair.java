/*
 * The two references are fixed at construction and exposed as public final fields.
 */
package app.media2;

import android.media.MediaFormat;

/** Holds two media formats. */
public final class MediaFormatPair {

    public final MediaFormat first;

    public final MediaFormat second;

    /**
     * Either argument may be null, since nothing here checks them.
     */
    public MediaFormatPair(MediaFormat first, MediaFormat second) {
        this.first = first;
        this.second = second;
    }
}

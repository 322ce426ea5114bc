/*
 * Extended by ContentItem and ItemHandle: it holds the final Uri and leaves size and copying to
 * them.
 */
package media;

import android.net.Uri;

import app.model.Size2;

/**
 * What a collage cell shows: a photo or a video, by its content Uri.
 */
public abstract class MediaContent {
    public final Uri uri;

    protected MediaContent(Uri uri) {
        this.uri = uri;
    }

    /**
     * Both shown subclasses return a new object of the same kind with the same Uri.
     */
    public abstract MediaContent copy();

    /** The picture's size in pixels. */
    public abstract Size2 getSize();
}

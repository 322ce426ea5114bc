package media;

import android.net.Uri;

/**
 * What a collage cell shows: a photo or a video, by its content Uri.
 */
public abstract class MediaContent {
    public final Uri uri;

    protected MediaContent(Uri uri) {
        this.uri = uri;
    }

    public abstract MediaContent copy();
}

package media;

import android.net.Uri;

/**
 * A photo in a cell.
 */
public final class ContentItem extends MediaContent {
    public ContentItem(Uri uri) {
        super(uri);
    }

    @Override
    public MediaContent copy() {
        return new ContentItem(uri);
    }
}

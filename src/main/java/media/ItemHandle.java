package media;

import android.net.Uri;

/**
 * A video in a cell.
 */
public final class ItemHandle extends MediaContent {
    public ItemHandle(Uri uri) {
        super(uri);
    }

    public ItemHandle(ItemHandle other) {
        super(other.uri);
    }

    @Override
    public MediaContent copy() {
        return new ItemHandle(this);
    }
}

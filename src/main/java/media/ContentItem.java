/*
 * The photo's Uri comes from MediaContent. getSize reads only the image header the first time and
 * caches the result in size. copy passes that cached size on, so a copy never rereads the file.
 */
package media;

import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import app.model.Size2;

import com.dalnono.videocollage.VCApplication;

/**
 * A photo in a cell.
 */
public final class ContentItem extends MediaContent {
    /** The photo's size, read from its file when first asked for. */
    public Size2 size;

    public ContentItem(Uri uri) {
        super(uri);
    }

    @Override
    public Size2 getSize() {
        if (size == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // A bounds-only decode reads the header without allocating pixels; an I/O error is
            // rethrown unchecked.
            try (InputStream input = VCApplication.instance.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(input, null, options);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            size = new Size2(options.outWidth, options.outHeight);
        }
        return size;
    }

    @Override
    public MediaContent copy() {
        ContentItem copy = new ContentItem(uri);
        // The same Size2 object is shared with the copy.
        copy.size = size;
        return copy;
    }
}

/*
 * Chooses the query columns once, by SDK level. Android 10 and later read the bucket id and
 * display name columns. Older versions read the file path, and MediaCursorReader derives both
 * values from it.
 */
package gallery.loader;

import android.os.Build;
import android.provider.MediaStore;

public final class MediaProjection {
    public static final String[] PROJECTION;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PROJECTION = new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        } else {
            PROJECTION = new String[]{MediaStore.MediaColumns._ID, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DATA};
        }
    }
}

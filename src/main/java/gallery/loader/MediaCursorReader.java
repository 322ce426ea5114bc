/*
 * Wraps a MediaStore query on one content URI and converts its rows into GalleryItem objects. The
 * constructor runs the query with MediaProjection's columns through the application-wide context,
 * resolves the column indexes and records the row count. Callers use that count to size the target
 * array before calling readItems. readItems walks the cursor forward and writes each row at offset
 * plus its row position. Bucket id and name come from dedicated columns on Android 10 and later,
 * and from the file path on older versions. The cursor is left open for the caller to close.
 */
package gallery.loader;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.gallery.adapters.GalleryItem;

import com.dalnono.videocollage.VCApplication;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MediaCursorReader {
    public final Uri uri;
    public final Cursor cursor;
    public final int idColumn;
    public final int dateModifiedColumn;
    public final int dataColumn;
    public final int bucketNameColumn;
    public final int bucketIdColumn;
    public final int count;

    public MediaCursorReader(Uri uri) {
        this.uri = uri;
        Application context = VCApplication.instance;
        Intrinsics.checkNotNullExpressionValue(context, "VCApplication.getContext()");
        // With no selection and no sort order, every row of the collection comes back in the
        // provider's default order. A null cursor fails at the next check.
        Cursor query = context.getContentResolver().query(uri, MediaProjection.PROJECTION, null, null, null);
        Intrinsics.checkNotNull(query);
        this.cursor = query;
        idColumn = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
        dateModifiedColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);
        // Columns that are not in this SDK level's projection get -1. readItems branches on the
        // same version check, so it never reads them.
        bucketIdColumn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID) : -1;
        bucketNameColumn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) : -1;
        dataColumn = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? cursor.getColumnIndex(MediaStore.Images.Media.DATA) : -1;
        // Taken before any row is read. It tells the caller how many slots readItems will fill.
        count = cursor.getCount();
    }

    /**
     * Continues from the cursor's current position, so a second call on the same reader finds no
     * rows left. Writes galleryItems[offset] through galleryItems[offset + count - 1], so the
     * array must be at least that long.
     */
    public final void readItems(GalleryItem[] galleryItems, int offset) {
        List<String> segments = null;
        Intrinsics.checkNotNullParameter(galleryItems, "galleryItems");


        int i = 0;
        while (cursor.moveToNext()) {
            GalleryItem galleryItem;
            int position = i;
            i++;
            // The slot follows cursor order, not the row id. The third row read with offset 40
            // lands at index 42.
            int index = offset + position;
            int id = cursor.getInt(idColumn);
            int type;

            // Type is 1 for the image collection and 2 for the video collection. Any other URI
            // throws on the first row; with an empty cursor, this check is never reached.
            if (Intrinsics.areEqual(uri, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                type = 1;
            } else {
                if (!Intrinsics.areEqual(uri, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                    throw new RuntimeException("Unknown uri " + uri);
                }
                type = 2;
            }
            long modificationDate = cursor.getLong(dateModifiedColumn);

            String bucketId;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Reads the numeric bucket id as an int and stores its decimal string form.
                bucketId = String.valueOf(cursor.getInt(bucketIdColumn));
            } else {
                String path = cursor.getString(dataColumn);
                Intrinsics.checkNotNullExpressionValue(path, "path");
                // Parent folder path stands in for the bucket id
                bucketId = path.substring(0, path.lastIndexOf("/"));
            }

            String bucketName;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String cursorString = cursor.getString(bucketNameColumn);
                // A missing display name becomes the string "0".
                bucketName = cursorString != null ? cursorString : "0";
            } else {
                String path = cursor.getString(dataColumn);
                Intrinsics.checkNotNullExpressionValue(path, "path");

                // Split the path on "/"; the folder name is the second-to-last segment
                String delimiter = "/";

                // Behaves like splitting on every "/". For /storage/Pictures/a.jpg the segments
                // are "", "storage", "Pictures" and "a.jpg".
                int start = 0;
                int end = StringsKt.indexOf(path, delimiter, 0, false);
                if (end == -1) {
                    segments = CollectionsKt.listOf(path);
                } else {
                    ArrayList<String> segmentList = new ArrayList<>(10);
                    do {
                        segmentList.add(path.subSequence(start, end).toString());
                        start = delimiter.length() + end;
                        end = StringsKt.indexOf(path, delimiter, start, false);
                    } while (end != -1);
                    segmentList.add(path.subSequence(start, path.length()).toString());
                    segments = segmentList;
                }

                // A path without "/" is a single segment and gets an empty name. Otherwise the
                // parent folder's segment is used, such as "Pictures" in the example above.
                if (segments.size() == 1) {
                    bucketName = "";
                } else {
                    bucketName = segments.get(segments.size() - 2);
                }
            }

            galleryItem = new GalleryItem(id, type, modificationDate, bucketId, bucketName);
            galleryItems[index] = galleryItem;
        }
    }
}

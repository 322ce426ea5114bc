/*
 * Keeps the library as an in-memory list of rows whose ids are their positions counting from 1;
 * addPhoto, addVideo and insert append to it, while query, openFile and update find a row by the
 * id and by the images or video segment of the Uri.
 */
package host.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Stands in for the device's media library (the MediaStore provider) under Robolectric: photos
 * and videos added here are real files in the app's external files folder, one sub-folder per
 * bucket, served as MediaStore rows of the images and video tables, and opened by their content
 * Uri. Photos are JPEG files. Videos are files named *.mp4 that hold no data of their own: they are
 * the clips that the device's codec and extractor stand-in serves. Items that the app adds (its
 * exports) are files in external storage, written through their Uri.
 */
public final class MediaStoreProvider extends ContentProvider {

    /**
     * One row of the images or video table.
     */
    public static final class MediaRow {
        public final long id;
        public final boolean video;
        public final File file;
        public final long dateModifiedSeconds;
        /** Added by the app and not yet published: left out of the table's listing. */
        public boolean pending;

        MediaRow(long id, boolean video, File file, long dateModifiedSeconds) {
            this.id = id;
            this.video = video;
            this.file = file;
            this.dateModifiedSeconds = dateModifiedSeconds;
        }

        public Uri uri() {
            Uri base = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return ContentUris.withAppendedId(base, id);
        }

        String bucketPath() {
            return file.getParentFile().getAbsolutePath();
        }
    }

    private static final String[] ALL_COLUMNS = {
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.DISPLAY_NAME};

    private final List<MediaRow> rows = new ArrayList<>();
    private static final Map<FileDescriptor, File> openedFiles = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Registers a new, empty media library for MediaStore's authority.
     */
    public static MediaStoreProvider install() {
        MediaDevice.forgetLibraryClips();
        // Native graphics set up their JNI class table at the first native read of a file descriptor: here, not on a Glide thread.
        try (FileInputStream empty = new FileInputStream(
                File.createTempFile("empty", ".jpg", RuntimeEnvironment.getApplication().getCacheDir()))) {
            BitmapFactory.decodeFileDescriptor(empty.getFD());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Writes a width x height JPEG of one colour into the bucket's folder and adds its row.
     */
    public MediaRow addPhoto(String bucket, long dateModifiedSeconds, int color, int width, int height) {
        File file = newFile(bucket, "IMG_", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return addRow(false, file, dateModifiedSeconds);
    }

    /**
     * Makes a clip file (name ending in .mp4) in the bucket's folder and adds its row.
     */
    public MediaRow addVideo(String bucket, long dateModifiedSeconds) {
        File file = newFile(bucket, "VID_", ".mp4");
        try {
            if (!file.createNewFile()) {
                throw new IllegalStateException("Clip already exists: " + file);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return addRow(true, file, dateModifiedSeconds);
    }

    private File newFile(String bucket, String prefix, String suffix) {
        File dir = new File(getContext().getExternalFilesDir(null), bucket);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Cannot make " + dir);
        }
        return new File(dir, prefix + (rows.size() + 1) + suffix);
    }

    private MediaRow addRow(boolean video, File file, long dateModifiedSeconds) {
        MediaRow row = new MediaRow(rows.size() + 1, video, file, dateModifiedSeconds);
        rows.add(row);
        return row;
    }

    /**
     * Serves content://media/external/{images,video}/media[/id]. The only selection understood is
     * "_id = ?", the one that the app uses; the sort order is ignored (rows come in the order they
     * were added).
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.getPathSegments().size() >= 3 && uri.getPathSegments().get(2).equals("thumbnails")) {
            // No ready-made thumbnails are kept: readers decode the item itself.
            return new MatrixCursor(projection != null ? projection : new String[0]);
        }
        boolean video = isVideo(uri);
        long id = idOf(uri);
        if (selection != null) {
            if (!selection.replace(" ", "").equals(MediaStore.MediaColumns._ID + "=?")) {
                throw new UnsupportedOperationException("Selection not served: " + selection);
            }
            id = Long.parseLong(selectionArgs[0]);
        }
        String[] columns = projection != null ? projection : ALL_COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (MediaRow row : rows) {
            if (row.video != video || (id >= 0 && row.id != id) || (id < 0 && row.pending)) {
                continue;
            }
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = valueOf(row, columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    private static Object valueOf(MediaRow row, String column) {
        switch (column) {
            case MediaStore.MediaColumns._ID:
                return row.id;
            case MediaStore.MediaColumns.DATE_MODIFIED:
                return row.dateModifiedSeconds;
            case MediaStore.MediaColumns.BUCKET_ID:
                // As the device does: the hash of the folder's path in lower case.
                return row.bucketPath().toLowerCase(Locale.ROOT).hashCode();
            case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME:
                return row.file.getParentFile().getName();
            case MediaStore.MediaColumns.DATA:
                return row.file.getAbsolutePath();
            case MediaStore.MediaColumns.MIME_TYPE:
                return row.video ? "video/mp4" : "image/jpeg";
            case MediaStore.MediaColumns.DISPLAY_NAME:
                return row.file.getName();
            default:
                throw new UnsupportedOperationException("Column not served: " + column + " of " + Arrays.toString(ALL_COLUMNS));
        }
    }

    @Override
    public String getType(Uri uri) {
        return isVideo(uri) ? "video/mp4" : "image/jpeg";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        long id = idOf(uri);
        boolean video = isVideo(uri);
        for (MediaRow row : rows) {
            if (row.id == id && row.video == video) {
                ParcelFileDescriptor fd = ParcelFileDescriptor.open(row.file, ParcelFileDescriptor.parseMode(mode));
                openedFiles.put(fd.getFileDescriptor(), row.file);
                return fd;
            }
        }
        throw new FileNotFoundException(uri.toString());
    }

    private static boolean isVideo(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() >= 3 && segments.get(2).equals("media")) {
            if (segments.get(1).equals("video")) {
                return true;
            }
            if (segments.get(1).equals("images")) {
                return false;
            }
        }
        throw new UnsupportedOperationException("Uri not served: " + uri);
    }

    private static long idOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        return segments.size() > 3 ? Long.parseLong(segments.get(3)) : -1;
    }

    /**
     * Adds the app's own item: at its DATA path (below API 29), or else under its RELATIVE_PATH in
     * external storage, pending while IS_PENDING is 1.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String path = values.getAsString(MediaStore.MediaColumns.DATA);
        File file = path != null ? new File(path) : new File(Environment.getExternalStorageDirectory(),
                values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        try {
            file.getParentFile().mkdirs();
            // A file already at that path is kept, and the new row shares it, whereas MediaStore
            // gives the item a new unique name; MIME_TYPE and the other values are not read, so
            // the row's type comes from the Uri alone.
            file.createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        MediaRow row = addRow(isVideo(uri), file, System.currentTimeMillis() / 1000);
        Integer pending = values.getAsInteger(MediaStore.MediaColumns.IS_PENDING);
        row.pending = pending != null && pending == 1;
        return row.uri();
    }

    /** The file that the descriptor openFile() gave was opened on. */
    public static File fileOf(FileDescriptor fd) {
        return openedFiles.get(fd);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deleting always throws here, whereas MediaStore removes the matching rows and their
        // files.
        throw new UnsupportedOperationException("The media library stand-in serves reads only");
    }

    /** Publishes or hides the app's own item (IS_PENDING, the only column that the app updates). */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only the Uri picks the row: selection, selectionArgs and every value but IS_PENDING are
        // ignored, unlike MediaStore, which applies all the columns it is given.
        for (MediaRow row : rows) {
            if (row.id == idOf(uri) && row.video == isVideo(uri)) {
                row.pending = values.getAsInteger(MediaStore.MediaColumns.IS_PENDING) == 1;
                return 1;
            }
        }
        return 0;
    }
}

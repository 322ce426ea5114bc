/*
 * Hands a content Uri to other apps through the system chooser.
 */
package app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares an exported collage with other apps.
 */
public final class ShareUtils {
    private ShareUtils() {
    }

    /**
     * Opens the system chooser with an ACTION_SEND of the file, typed from its Uri.
     */
    public static void share(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type != null ? type : "*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the Uri without holding its own permission for it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }
}

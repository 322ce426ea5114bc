/*
 * Opens an extractor on the item's uri and returns its video track's format. The finally block
 * releases the extractor even when reading the format throws.
 */
package app.format;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import app.libversion.Holder;
import app.media2.MediaExtractorUtilsKt;

import media.ItemHandle;

public final class FormatFactory {
    private FormatFactory() {
    }

    /** The format of the video's video track, read from its file. */
    public static MediaFormat createFormat(ItemHandle content) {
        Holder source = MediaExtractorUtilsKt.createExtractorSource(content.uri);
        try {
            return source.getVideoFormat();
        } finally {
            ((MediaExtractor) source.target).release();
        }
    }
}

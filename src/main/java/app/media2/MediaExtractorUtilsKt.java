package app.media2;

import android.media.MediaExtractor;
import android.net.Uri;

import app.libversion.Holder;

import com.dalnono.videocollage.VCApplication;

import kotlin.jvm.internal.Intrinsics;

public final class MediaExtractorUtilsKt {

    public static final MediaExtractor openExtractor(Uri uri) {
        MediaExtractor extractor = null;
        try {
            extractor = new MediaExtractor();
            // Uses the application context, and null means no extra request headers. The checked
            // IOException escapes through sneakyThrow, once the extractor is released.
            extractor.setDataSource(VCApplication.instance, uri, null);
            return extractor;
        } catch (Throwable thrown) {
            if (extractor != null) {
                extractor.release();
            }
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The returned Holder wraps an open extractor, and nothing here releases it.
     */
    public static final Holder createExtractorSource(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        MediaExtractor extractor = openExtractor(uri);
        return new Holder(extractor);
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

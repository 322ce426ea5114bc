/*
 * Immutable pairing of a gallery load listener, which must be non-null, with a Handler that the
 * constructor does not check.
 */
package app.collage;

import android.os.Handler;

import gallery.listener.GalleryLoadListener;

public final class CollageHolder {

    public final GalleryLoadListener listener;

    public final Handler handler;

    public CollageHolder(GalleryLoadListener listener, Handler handler) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "collageEventListener");
        this.listener = listener;
        this.handler = handler;
    }
}

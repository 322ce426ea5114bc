/*
 * Reads every image and video row from the external MediaStore collections into one GalleryItem
 * array. Both readers are opened first so that their row counts can size the array. Images fill
 * the front of the array and videos start right after the image count. Both cursors are closed in
 * a finally block before the array is checked for empty slots.
 */
package gallery.loader;

import android.net.Uri;
import android.provider.MediaStore;

import app.gallery.adapters.GalleryItem;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

    @DebugMetadata(c = "com.dalnono.videocollage.gallery.loader.GalleryLoader$loadGalleryItems$2", f = "GalleryLoader.kt", l = {}, m = "invokeSuspend")
    public final class GalleryLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        @Override
        public final Continuation create(Object obj, Continuation<?> completion) {
            // Captures no state, so a fresh instance needs only the continuation.
            return new GalleryLoadCoroutine(completion);
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            Continuation completion = (Continuation) continuation;
            Intrinsics.checkNotNullParameter(completion, "completion");
            return new GalleryLoadCoroutine(completion).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            MediaCursorReader imageReader = new MediaCursorReader(imagesUri);
            Uri videosUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            MediaCursorReader videoReader = new MediaCursorReader(videosUri);
            // Example: 40 images and 12 videos give 52 slots, with the videos filling indexes 40
            // to 51.
            int total = imageReader.count + videoReader.count;
            GalleryItem[] galleryItems = new GalleryItem[total];
            try {
                imageReader.readItems(galleryItems, 0);
                // The offset equals the image row count, so the two written ranges never overlap.
                videoReader.readItems(galleryItems, imageReader.count);
            } finally {
                // Closed whether or not a row could be read.
                imageReader.cursor.close();
                videoReader.cursor.close();
            }

            // A slot stays null if a cursor yields fewer rows than its count reported. Such a
            // result fails here instead of reaching the sorts.
            for (int index = 0; index < total; ++index) {
                if (galleryItems[index] == null) {
                    throw new IllegalArgumentException("null element found in " + galleryItems + '.');
                }
            }
            return galleryItems;
        }

        public GalleryLoadCoroutine(Continuation completion) {
            super(2, completion);
        }
    }

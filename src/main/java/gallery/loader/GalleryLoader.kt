/*
 * Loads the device gallery in two steps. The media query runs on Dispatchers.IO, then the queried
 * items are passed to GalleryDataCoroutine's body, which runs on Dispatchers.Default.
 */
package gallery.loader

import app.gallery.adapters.GalleryBuckets
import app.gallery.adapters.GalleryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GalleryLoader {
    suspend fun load(): GalleryBuckets {
        return withContext(Dispatchers.IO) { queryDeviceGallery() }.let { items ->
            withContext(Dispatchers.Default) {
                // The body is invoked directly with Unit, and its result is cast, so any other
                // return type throws ClassCastException.
                GalleryDataCoroutine(this@GalleryLoader, items, null).invokeSuspend(Unit) as GalleryBuckets
            }
        }
    }

    /**
     * The query of images then videos, GalleryLoadCoroutine's body, run in the caller's context.
     */
    @Suppress("UNCHECKED_CAST")
    private fun queryDeviceGallery() = GalleryLoadCoroutine(null).invokeSuspend(Unit) as Array<GalleryItem>
}

package gallery.loader

import app.gallery.adapters.GalleryBuckets
import kotlinx.coroutines.withContext
import zd.y_2

class GalleryLoader {
    /**
     * The device query completes in the first context before its items reach GalleryDataCoroutine
     * in the second.
     */
    suspend fun load(): GalleryBuckets {
        return withContext(y_2.b) { queryDeviceGallery() }.let { items ->
            withContext(y_2.a) {
                GalleryDataCoroutine(this@GalleryLoader, items)
            }
        }
    }
}

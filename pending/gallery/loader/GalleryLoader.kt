package gallery.loader

import app.gallery.adapters.GalleryBuckets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GalleryLoader {
    /**
     * The device query completes in the first context before its items reach GalleryDataCoroutine
     * in the second.
     */
    suspend fun load(): GalleryBuckets {
        return withContext(Dispatchers.IO) { queryDeviceGallery() }.let { items ->
            withContext(Dispatchers.Default) {
                GalleryDataCoroutine(this@GalleryLoader, items)
            }
        }
    }
}

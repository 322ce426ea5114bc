package app.gallery.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gallery.adapters.GalleryBucket
import app.gallery.adapters.GalleryBuckets
import app.gallery.adapters.SelectedGalleryItem
import gallery.loader.GalleryLoader
import kotlinx.coroutines.launch

class GalleryViewModel : ViewModel() {

    val galleryData = MutableLiveData<GalleryBuckets>()

    val defaultBucket = MutableLiveData<GalleryBucket?>()

    val selectedItems = MutableLiveData<List<SelectedGalleryItem>>(emptyList())

    init {
        loadGalleryDataAndSetDefaultBucket()
    }

    /**
     * The `!!` holds because selectedItems starts as an empty list and this class never sets it
     * to null. The array follows selection order.
     */
    fun getSelectedItemArray() = selectedItems.value!!.map { it.item }.toTypedArray()

    fun loadGalleryDataAndSetDefaultBucket() {
        viewModelScope.launch {
            val galleryBuckets = GalleryLoader().load()

            // The default is the first loaded bucket, or null when the loader returns none. It is
            // set before galleryData, so an observer reacting to galleryData can already read it.
            defaultBucket.value = if (galleryBuckets.buckets.isNotEmpty())
                galleryBuckets.buckets[0]
            else null

            galleryData.value = galleryBuckets
        }
    }

    // Removes only the first entry equal to the given item.
    fun removeSelectedItem(selectedItem: SelectedGalleryItem) {
        val selected = selectedItems.value!!

        var removed = false
        val newSelected = selected.filter {
            if (!removed && it == selectedItem) {
                removed = true
                return@filter false
            }
            return@filter true
        }

        // A new list is always assigned, so observers are notified even when nothing matched.
        selectedItems.value = newSelected
    }
}

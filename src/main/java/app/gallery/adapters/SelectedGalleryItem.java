/*
 * Wraps one GalleryItem as an entry of the selected-items list.
 */
package app.gallery.adapters;

public final class SelectedGalleryItem {
    public final GalleryItem item;

    public SelectedGalleryItem(GalleryItem galleryItem) {
        this.item = galleryItem;
    }
}

package gallery

/** The gallery item under the name the collage editor imports it by. */
typealias GalleryItem = app.gallery.adapters.GalleryItem

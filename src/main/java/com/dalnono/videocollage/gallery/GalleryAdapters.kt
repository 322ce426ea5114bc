/*
 * Declares aliases only: each name is the same type as its app.gallery.adapters class, so code
 * under either name is interchangeable.
 */
package com.dalnono.videocollage.gallery

import app.gallery.adapters.GalleryItemViewHolder
import app.gallery.adapters.SelectedItemsAdapter

// The gallery grid's holder and the selected strip's adapter, under the names the gallery screen
// uses for them.
typealias GalleryItemHolder = GalleryItemViewHolder
typealias SelectedGalleryItemAdapter = SelectedItemsAdapter

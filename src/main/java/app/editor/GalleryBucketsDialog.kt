package app.editor

// The album picker sheet, under the name the gallery screen uses for it.
typealias GalleryBucketsDialog = GalleryBucketsFragment

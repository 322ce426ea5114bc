package app.binding

// The view binding of fragment_image_collage_export.
typealias FragmentImageCollageExportBinding = ItemBinding

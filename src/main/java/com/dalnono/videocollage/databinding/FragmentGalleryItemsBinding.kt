package com.dalnono.videocollage.databinding

import app.binding.MainBinding

// The view binding of fragment_gallery_items.
typealias FragmentGalleryItemsBinding = MainBinding

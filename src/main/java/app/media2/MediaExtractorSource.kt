@file:JvmName("MediaExtractorSource")

package app.media2

import android.net.Uri
import app.libversion.Holder

/** MediaExtractorUtilsKt.createExtractorSource under the name Kotlin callers import. */
fun createExtractorSource(uri: Uri): Holder = MediaExtractorUtilsKt.createExtractorSource(uri)

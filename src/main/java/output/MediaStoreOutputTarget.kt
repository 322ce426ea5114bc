/*
 * Writes into a media-library item that is inserted on first use as pending, through the content
 * resolver. post clears IS_PENDING so the item becomes visible. Because item is lazy, the first
 * call to createMuxer, exists, openOutputStream, getUri or getOutput inserts it. The three
 * extension functions at the end choose the MIME type, the collection and the public directory
 * from isImage for both targets.
 */
package output

import android.content.ContentValues
import android.media.MediaMuxer
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import app.output.OutputTarget
import com.dalnono.videocollage.VCApplication
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream

/**
 * Writes into the media library (API 29 and later): an item in Pictures/<dir> or Movies/<dir>,
 * hidden from others until post().
 */
class MediaStoreOutputTarget(private val dir: String, private val fileName: String) : OutputTarget(dir, fileName) {
    private val resolver = VCApplication.instance.contentResolver
    private var descriptor: ParcelFileDescriptor? = null

    /**
     * Kotlin's lazy is synchronized by default, so the row is inserted at most once. A failed
     * insert throws and is tried again on the next access.
     */
    private val item: Uri by lazy {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType())
        // Example: a video target with dir Collages gets the relative path Movies/Collages.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, publicDirectory() + "/" + dir)
        values.put(MediaStore.MediaColumns.IS_PENDING, 1)
        resolver.insert(collection(), values) ?: throw IOException("Cannot add $fileName to the media library")
    }

    override fun createMuxer(outputFormat: Int): MediaMuxer {
        // Opened in rw mode, because MediaMuxer writes through a descriptor that must be writable
        // and seekable.
        val fd = resolver.openFileDescriptor(item, "rw") ?: throw FileNotFoundException(item.toString())
        // Kept open until post(): the muxer writes through it and does not close it.
        descriptor = fd
        return MediaMuxer(fd.fileDescriptor, outputFormat)
    }

    // The app's own items in the media library need no permission.
    override fun requestAccess(callback: () -> Unit) = callback()

    override fun exists(): Boolean =
        resolver.query(item, arrayOf(MediaStore.MediaColumns._ID), null, null, null)?.use { it.moveToFirst() } ?: false

    override fun openOutputStream(): OutputStream =
        resolver.openOutputStream(item) ?: throw FileNotFoundException(item.toString())

    override fun getUri(): Uri = item

    override fun post(task: () -> Any?) {
        // Closed first, so the muxer's writes through it are finished before the item is
        // published. It is null when only openOutputStream was used.
        descriptor?.close()
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        // Clearing IS_PENDING publishes the item, and task runs only after that.
        resolver.update(item, values, null, null)
        task()
    }

    override fun getOutput(): Uri = item
}

/**
 * Example: an image target whose getExtension returns jpg gives image/jpg. Every non-image target
 * gives video/mp4.
 */
internal fun OutputTarget.mimeType() = if (isImage()) "image/" + getExtension() else "video/mp4"

/**
 * Images go to the Images collection and everything else to Video, matching publicDirectory below,
 * so the collection and the folder always agree.
 */
internal fun OutputTarget.collection(): Uri =
    if (isImage()) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI

internal fun OutputTarget.publicDirectory(): String =
    if (isImage()) Environment.DIRECTORY_PICTURES else Environment.DIRECTORY_MOVIES

package app.output

import android.media.MediaMuxer
import android.net.Uri
import java.io.FileNotFoundException
import java.io.OutputStream

abstract class OutputTarget(name: String, val path: String) {
    fun getExtension(): String {
        // The extension is everything after the last '.', matched case-sensitively. A path
        // without a dot throws.
        val extensionIndex = path.lastIndexOf('.')
        if (extensionIndex == -1) {
            throw RuntimeException("File does not have extension")
        }
        return path.substring(extensionIndex + 1)
    }

    fun isImage() =
        getExtension() in arrayOf("jpeg", "png")

    fun isVideo() =
        getExtension() in arrayOf("mp4")

    abstract fun createMuxer(outputFormat: Int): MediaMuxer

    abstract fun requestAccess(callback: () -> Unit)

    abstract fun exists(): Boolean

    @Throws(FileNotFoundException::class)
    abstract fun openOutputStream(): OutputStream

    abstract fun getUri(): Uri

    /** Makes the written file public (others may see it from now on), then runs the task. */
    abstract fun post(task: () -> Any?)

    /** The public file's Uri, which others can read; known once post() has run. */
    abstract fun getOutput(): Uri
}

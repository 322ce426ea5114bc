package output

import android.media.MediaMuxer
import android.net.Uri
import android.os.Environment
import app.output.OutputTarget
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * An output file in the given folder of the shared Movies folder (videos) or Pictures folder
 * (images), written directly (before Android 10).
 */
class FileOutputTarget(folder: String, fileName: String) : OutputTarget(folder, fileName) {
    val file = File(
        File(Environment.getExternalStoragePublicDirectory(
            if (isVideo()) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES), folder),
        fileName)

    override fun createMuxer(outputFormat: Int): MediaMuxer {
        file.parentFile!!.mkdirs()
        return MediaMuxer(file.absolutePath, outputFormat)
    }

    /** The file can be read as soon as it is written, so the callback runs at once. */
    override fun requestAccess(callback: () -> Unit) = callback()

    override fun exists() = file.exists()

    override fun openOutputStream(): OutputStream {
        file.parentFile!!.mkdirs()
        return FileOutputStream(file)
    }

    override fun getUri(): Uri = Uri.fromFile(file)
}

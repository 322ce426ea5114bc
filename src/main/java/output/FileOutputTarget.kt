/*
 * Writes an export to a plain file whose path is fixed at construction from the public directory,
 * dir and fileName. createMuxer and openOutputStream create the parent folders before writing.
 * post registers the finished file in the MediaStore collection, keeps the returned Uri for
 * getOutput, and only then runs task.
 */
package output

import android.Manifest
import android.content.ContentValues
import android.content.pm.PackageManager
import android.media.MediaMuxer
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import android.provider.MediaStore
import app.output.OutputTarget
import com.dalnono.videocollage.VCApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Writes a file into the public Pictures/<dir> or Movies/<dir> folder (below API 29, with the
 * storage write permission) and adds it to the media library in post().
 */
class FileOutputTarget(dir: String, private val fileName: String) : OutputTarget(dir, fileName) {
    /**
     * Computed once, at construction. publicDirectory picks Pictures or Movies from isImage.
     */
    val file = File(File(Environment.getExternalStoragePublicDirectory(publicDirectory()), dir), fileName)
    /**
     * Null until post succeeds, so getOutput throws before then.
     */
    private var output: Uri? = null

    override fun createMuxer(outputFormat: Int): MediaMuxer {
        file.parentFile!!.mkdirs()
        return MediaMuxer(file.path, outputFormat)
    }

    override fun requestAccess(callback: () -> Unit) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(VCApplication.instance, permission) == PackageManager.PERMISSION_GRANTED) {
            callback()
        }
    }

    override fun exists() = file.exists()

    override fun openOutputStream(): OutputStream {
        file.parentFile!!.mkdirs()
        return FileOutputStream(file)
    }

    /**
     * A file Uri that is usable before post. getOutput gives the content Uri from the media
     * library instead.
     */
    override fun getUri(): Uri = Uri.fromFile(file)

    override fun post(task: () -> Any?) {
        val values = ContentValues()
        // DATA gives the media library the absolute path of the file already written.
        values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType())
        // A null from insert becomes an IOException, and task is then not run.
        output = VCApplication.instance.contentResolver.insert(collection(), values)
            ?: throw IOException("Cannot add $file to the media library")
        task()
    }

    override fun getOutput(): Uri = output!!
}

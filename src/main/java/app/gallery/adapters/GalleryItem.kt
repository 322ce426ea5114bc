/*
 * Describes one media store entry by numeric id, type, modification date and bucket, and turns it
 * into a content Uri or checks whether it still exists. getBaseUri picks the images or video
 * collection from type, and uri, contentUri and exists are all built on it, so any type other than
 * 1 or 2 makes each of them throw. exists goes through the application's content resolver. As a
 * Parcelable, writeToParcel and CREATOR must read and write the five fields in the same order.
 */
package app.gallery.adapters

import android.content.ContentUris
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore

import com.dalnono.videocollage.VCApplication

class GalleryItem(
    val id: Int,
    @JvmField val type: Int,
    @JvmField val modificationDate: Long,
    @JvmField val bucketId: String,
    @JvmField val bucketName: String
) : Parcelable {
    /**
     * Looks for rows in the item's collection whose _ID matches id and returns true when at least
     * one is found. ContentResolver.query may return null, and the !! then throws. The _ID column
     * comes from BaseColumns, so it also names the id column of the video collection.
     */
    fun exists(): Boolean {
        return VCApplication.instance.contentResolver.query(
            getBaseUri(),
            arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media._ID + " = ?",
            arrayOf(id.toString()),
            null
        )!!.use { cursor ->
            cursor.count != 0
        }
    }

    // Type 1 is an image, type 2 a video.
    fun getBaseUri(): Uri {
        // Any other type throws a RuntimeException with no message, and that exception reaches
        // callers of uri, contentUri and exists.
        return when (type) {
            1 -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            2 -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else -> throw RuntimeException()
        }
    }

    /**
     * The Uri is rebuilt on each access; for example, type 1 with id 42 gives the external images
     * content Uri with /42 appended.
     */
    val uri: Uri
        get() = ContentUris.withAppendedId(getBaseUri(), id.toLong())

    // The same Uri, under the name the collage editor asks for it by.
    fun contentUri(): Uri = uri

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GalleryItem

        if (id != other.id) return false
        if (type != other.type) return false
        if (modificationDate != other.modificationDate) return false
        if (bucketId != other.bucketId) return false
        if (bucketName != other.bucketName) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from id itself, because an Int is its own hash; the fields match those compared
        // in equals.
        var result = id
        result = 31 * result + type
        result = 31 * result + modificationDate.hashCode()
        result = 31 * result + bucketId.hashCode()
        result = 31 * result + bucketName.hashCode()
        return result
    }

    override fun toString(): String {
        return "GalleryItem(id=$id, type=$type, modificationDate=$modificationDate, bucketId='$bucketId', bucketName='$bucketName')"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(type)
        parcel.writeLong(modificationDate)
        parcel.writeString(bucketId)
        parcel.writeString(bucketName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GalleryItem> {
        override fun createFromParcel(parcel: Parcel): GalleryItem {
            val id = parcel.readInt()
            val type = parcel.readInt()
            val modificationDate = parcel.readLong()
            // The !! throws if a null string sits here; writeToParcel only writes the non-null
            // bucket fields.
            val bucketId = parcel.readString()!!
            val bucketName = parcel.readString()!!
            return GalleryItem(
                id,
                type,
                modificationDate,
                bucketId,
                bucketName
            )
        }

        override fun newArray(size: Int): Array<GalleryItem?> = arrayOfNulls(size)
    }

}

/*
 * Holds one gallery bucket as an immutable value that can be sent through a Parcel. It carries an
 * id and name, a start index and count, one GalleryItem and a containAllItems flag. equals and
 * hashCode both use all six fields, so a bucket read back from a Parcel equals the one that was
 * written. writeToParcel and CREATOR.createFromParcel must keep the same field order, since a
 * Parcel stores values by position and not by name.
 */
package app.gallery.adapters

import android.os.Parcel
import android.os.Parcelable

class GalleryBucket(
    val id: String,
    @JvmField val name: String,
    @JvmField val itemsStartIndex: Int,
    @JvmField val itemsCount: Int,
    @JvmField val galleryItem: GalleryItem,
    @JvmField val containAllItems: Boolean
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is check means an instance of a subclass never
        // equals a GalleryBucket.
        if (javaClass != other?.javaClass) return false

        other as GalleryBucket

        if (id != other.id) return false
        if (name != other.name) return false
        if (itemsStartIndex != other.itemsStartIndex) return false
        if (itemsCount != other.itemsCount) return false
        if (galleryItem != other.galleryItem) return false

        return containAllItems == other.containAllItems
    }

    /**
     * Uses the same six fields as equals, so equal buckets always hash alike; Int overflow in the
     * 31 multiplications just wraps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + itemsStartIndex
        result = 31 * result + itemsCount
        result = 31 * result + galleryItem.hashCode()
        result = 31 * result + containAllItems.hashCode()
        return result
    }

    override fun toString(): String {
        return "GalleryBucket(id='$id', name='$name', itemsStartIndex=$itemsStartIndex, itemsCount=$itemsCount, galleryItem=$galleryItem, containAllItems=$containAllItems)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(itemsStartIndex)
        parcel.writeInt(itemsCount)
        // The item is written through its own writeToParcel and read back with readParcelable
        // using GalleryItem's class loader.
        parcel.writeParcelable(galleryItem, flags)
        parcel.writeInt(if (containAllItems) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GalleryBucket> {
        override fun createFromParcel(parcel: Parcel): GalleryBucket {
            // The !! throws NullPointerException if a null string is read at this position;
            // writeToParcel never writes one, because id and name are non-null.
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val itemsStartIndex = parcel.readInt()
            val itemsCount = parcel.readInt()
            val galleryItem = parcel.readParcelable<GalleryItem>(GalleryItem::class.java.classLoader)!!
            val containAllItems = parcel.readInt() != 0
            return GalleryBucket(
                id,
                name,
                itemsStartIndex,
                itemsCount,
                galleryItem,
                containAllItems
            )
        }

        /**
         * Parcelable array creation expects an array of the given size filled with nulls.
         */
        override fun newArray(size: Int): Array<GalleryBucket?> = arrayOfNulls(size)
    }

}

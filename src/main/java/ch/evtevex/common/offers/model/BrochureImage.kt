/*
 * BrochureImage describes one page image by id, URL and pixel size. It is parcelled with the url
 * first, then the id, width and height. That order differs from the constructor's, so the reader
 * reads in write order and then passes the values to the constructor in declared order. equals,
 * hashCode and toString are written by hand over the same four fields.
 */
package ch.evtevex.common.offers.model

import android.os.Parcel
import android.os.Parcelable

class BrochureImage(
        val imageId: Long,
        val url: String,
        val width: Int,
        val height: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeLong(imageId)
        out.writeInt(width)
        out.writeInt(height)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BrochureImage) {
            return false
        }
        return url == other.url && imageId == other.imageId && width == other.width && height == other.height
    }

    /**
     * This uses the same fields as equals, so equal images always produce equal hash codes.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + imageId.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun toString() = "BrochureImage(url=$url, imageId=$imageId, width=$width, height=$height)"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BrochureImage> = object : Parcelable.Creator<BrochureImage> {

            override fun createFromParcel(parcel: Parcel): BrochureImage {
                val url = parcel.readString()!!
                val imageId = parcel.readLong()
                val width = parcel.readInt()
                val height = parcel.readInt()
                // imageId comes first here even though url was read first.
                return BrochureImage(imageId, url, width, height)
            }

            override fun newArray(size: Int) = arrayOfNulls<BrochureImage>(size)
        }
    }
}

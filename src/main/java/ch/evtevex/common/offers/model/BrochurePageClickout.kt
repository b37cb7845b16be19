/*
 * BrochurePageClickout is a link region on a page, made of a URL and the floats top, left, width
 * and height. It is parcelled in exactly that order.
 */
package ch.evtevex.common.offers.model

import android.os.Parcel
import android.os.Parcelable

data class BrochurePageClickout(
        val url: String,
        val top: Float,
        val left: Float,
        val width: Float,
        val height: Float
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeFloat(top)
        out.writeFloat(left)
        out.writeFloat(width)
        out.writeFloat(height)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BrochurePageClickout> = object : Parcelable.Creator<BrochurePageClickout> {

            // Kotlin evaluates arguments left to right, so the four float reads land in top, left,
            // width and height, matching the write order.
            override fun createFromParcel(parcel: Parcel) = BrochurePageClickout(parcel.readString()!!, parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat())

            override fun newArray(size: Int) = arrayOfNulls<BrochurePageClickout>(size)
        }
    }
}

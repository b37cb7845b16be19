/*
 * BrochurePage pairs a page image with its clickable regions. writeToParcel writes the image
 * inline, then the clickout count, then each clickout. CREATOR reads them back in the same order
 * using the nested CREATORs. Brochure writes its pages inline with this method.
 */
package ch.evtevex.common.offers.model

import android.os.Parcel
import android.os.Parcelable

data class BrochurePage(
        val brochureImage: BrochureImage,
        val clickOuts: List<BrochurePageClickout>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        brochureImage.writeToParcel(out, flags)

        // The count is written before the items so the reader can size its list and loop. No
        // clickouts writes just 0.
        out.writeInt(clickOuts.size)
        clickOuts.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BrochurePage> = object : Parcelable.Creator<BrochurePage> {

            override fun createFromParcel(parcel: Parcel): BrochurePage {
                val brochureImage = BrochureImage.CREATOR.createFromParcel(parcel)
                val clickOutCount = parcel.readInt()
                val clickOuts = ArrayList<BrochurePageClickout>(clickOutCount)
                for (i in 0 until clickOutCount) {
                    clickOuts.add(BrochurePageClickout.CREATOR.createFromParcel(parcel))
                }
                return BrochurePage(brochureImage, clickOuts)
            }

            override fun newArray(size: Int) = arrayOfNulls<BrochurePage>(size)
        }
    }
}

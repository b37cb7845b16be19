/*
 * Brochure is an offers model that Android can pass between components as a Parcelable.
 * writeToParcel writes every field in a fixed order, and CREATOR.createFromParcel must read them
 * back in exactly that order, because a Parcel holds no field names. Each nullable value except
 * tracking is preceded by an int flag: 0 means absent, and 1 means the value follows. Pages and
 * the store are written inline by their own writeToParcel methods and read back through their own
 * CREATORs.
 */
package ch.evtevex.common.offers.model

import android.os.Parcel
import android.os.Parcelable

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

data class Brochure(
        val identifier: String,
        val title: String,
        val companyIdentifier: String,
        val companyName: String?,
        val storeIdentifier: String?,
        val validFrom: Long?,
        val validTo: Long?,
        val providerId: String,
        val titleBrochurePage: BrochurePage?,
        val store: Store?,
        val pageBrochurePages: List<BrochurePage>,
        val source: OffersSource,
        val tracking: TrackingConfigurationResponse?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(identifier)
        out.writeString(title)
        out.writeString(companyIdentifier)
        out.writeString(companyName)
        out.writeString(storeIdentifier)

        // For validFrom = null only the flag 0 is written. Otherwise 1 is written and then the
        // long, and the reader checks the flag before reading.
        if (validFrom == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeLong(validFrom)
        }

        if (validTo == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeLong(validTo)
        }

        out.writeString(providerId)

        if (titleBrochurePage == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            // The page is written without its class name, so the reader must call
            // BrochurePage.CREATOR directly rather than readParcelable.
            titleBrochurePage.writeToParcel(out, flags)
        }

        if (store == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            store.writeToParcel(out, flags)
        }

        // The size comes first so the reader knows how many pages follow. An empty list writes
        // only 0, and reading gives back an empty list.
        out.writeInt(pageBrochurePages.size)
        for (pageBrochurePage in pageBrochurePages) {
            pageBrochurePage.writeToParcel(out, flags)
        }

        // The enum is stored by name. Renaming an OffersSource constant makes valueOf throw
        // IllegalArgumentException for parcels written earlier.
        out.writeString(source.name)

        // writeParcelable records the class and handles null itself, so no presence flag is
        // written here.
        out.writeParcelable(tracking, flags)
    }

    override fun describeContents() = 0

    /**
     * Whether third-party tracking should be performed for this brochure.
     *
     * @return `true` only if the brochure comes from [OffersSource.BRING]
     */
    fun performThirdPartyTracking() = source == OffersSource.BRING

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Brochure> = object : Parcelable.Creator<Brochure> {

            override fun createFromParcel(parcel: Parcel): Brochure {
                // These !! reads assume the reads stay aligned with the writes. If a read is
                // shifted, they can throw NullPointerException.
                val identifier = parcel.readString()!!
                val title = parcel.readString()!!
                val companyIdentifier = parcel.readString()!!
                val companyName = parcel.readString()
                val storeIdentifier = parcel.readString()

                val validFrom: Long? = if (parcel.readInt() == 0) null else parcel.readLong()

                val validTo: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
                val providerId = parcel.readString()!!

                val titleBrochurePage = if (parcel.readInt() == 0) null else BrochurePage.CREATOR.createFromParcel(parcel)
                val store = if (parcel.readInt() == 0) null else Store.CREATOR.createFromParcel(parcel)

                val pageCount = parcel.readInt()
                val brochurePages = ArrayList<BrochurePage>(pageCount)
                for (i in 0 until pageCount) {
                    brochurePages.add(BrochurePage.CREATOR.createFromParcel(parcel))
                }

                val source = parcel.readString()?.let { OffersSource.valueOf(it) }

                // The class loader is needed so the class name that writeParcelable recorded can
                // be resolved.
                val tracker = parcel.readParcelable<TrackingConfigurationResponse>(Brochure::class.java.classLoader)

                return Brochure(identifier, title, companyIdentifier, companyName, storeIdentifier, validFrom, validTo, providerId, titleBrochurePage, store, brochurePages, source!!, tracker)
            }

            override fun newArray(size: Int) = arrayOfNulls<Brochure>(size)
        }
    }
}

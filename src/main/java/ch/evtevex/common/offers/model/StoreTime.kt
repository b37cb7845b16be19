/*
 * Holds a pair of nullable from/to strings that moves through an Android Parcel. createFromParcel
 * reads the two strings in the order writeToParcel wrote them, which StoreHours relies on when it
 * nests these records.
 */
package ch.evtevex.common.offers.model

import android.os.Parcel
import android.os.Parcelable

data class StoreTime(

	val from: String?,

	val to: String?
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(from)
		out.writeString(to)
	}

	class Creator : Parcelable.Creator<StoreTime> {

		override fun createFromParcel(parcel: Parcel): StoreTime =
			StoreTime(parcel.readString(), parcel.readString())

		override fun newArray(size: Int): Array<StoreTime?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<StoreTime> = Creator()
	}
}

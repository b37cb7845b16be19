/*
 * Holds an optional weekday with its list of opening time ranges and moves both through an Android
 * Parcel. Writing emits the weekday part, then the count of times, then each StoreTime. The
 * Creator reads the same fields in the same order, so the two methods must change together.
 */
package ch.evtevex.common.offers.model

import android.os.Parcel
import android.os.Parcelable

data class StoreHours(

	val weekday: Int?,

	val times: List<StoreTime>
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		// A presence flag precedes the optional weekday
		if (weekday == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(weekday)
		}
		out.writeInt(times.size)
		for (time in times) {
			time.writeToParcel(out, flags)
		}
	}

	class Creator : Parcelable.Creator<StoreHours> {

		override fun createFromParcel(parcel: Parcel): StoreHours {
			// A flag of 0 gives a null weekday; any other flag value makes the next int the
			// weekday.
			val weekday = if (parcel.readInt() == 0) null else parcel.readInt()
			val size = parcel.readInt()
			val times = ArrayList<StoreTime>(size)
			repeat(size) {
				times.add(StoreTime.CREATOR.createFromParcel(parcel))
			}
			return StoreHours(weekday, times)
		}

		override fun newArray(size: Int): Array<StoreHours?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<StoreHours> = Creator()
	}
}

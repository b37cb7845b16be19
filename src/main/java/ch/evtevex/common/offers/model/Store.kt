/*
 * Holds a store's identity, contact details, optional address and coordinates, and opening hours,
 * and moves it across Android Parcels. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order: the identifier and title strings, then the flagged address and
 * coordinates, then website, email and phone, then a count followed by each StoreHours. The
 * companion also carries a Joda-Time formatter and a String extension that turn "HH:mm" opening
 * times into DateTime values for today.
 */
package ch.evtevex.common.offers.model

import android.os.Parcel
import android.os.Parcelable

import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.format.PeriodFormatter
import org.joda.time.format.PeriodFormatterBuilder

class Store(
	val storeIdentifier: String,
	val companyIdentifier: String,
	val providerId: String,
	val source: OffersSource,
	val title: String?,
	val logoUrl: String?,
	val address: StoreAddress?,
	val latitude: Double?,
	val longitude: Double?,
	val website: String?,
	val email: String?,
	val phone: String?,
	openingHours: ArrayList<StoreHours>
) : Parcelable {

	val openingHours: List<StoreHours> = openingHours

	override fun describeContents(): Int {
		return 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Store) return false
		val store = other
		if (storeIdentifier != store.storeIdentifier) return false
		if (companyIdentifier != store.companyIdentifier) return false
		if (providerId != store.providerId) return false
		if (source != store.source) return false
		if (title != store.title) return false
		if (logoUrl != store.logoUrl) return false
		if (address != store.address) return false
		if (latitude != store.latitude) return false
		if (longitude != store.longitude) return false
		if (website != store.website) return false
		if (email != store.email) return false
		if (phone != store.phone) return  false
		return  openingHours == store.openingHours
	}

	/**
	 * Uses the same thirteen properties as equals, so equal stores get equal hashes; each null
	 * property adds 0.
	 */
	override fun hashCode(): Int {
		var result = storeIdentifier.hashCode()
		result = 31 * result + companyIdentifier.hashCode()
		result = 31 * result + providerId.hashCode()
		result = 31 * result + source.hashCode()
		result = 31 * result + (title?.hashCode() ?: 0)
		result = 31 * result + (logoUrl?.hashCode() ?: 0)
		result = 31 * result + (address?.hashCode() ?: 0)
		result = 31 * result + (latitude?.hashCode() ?: 0)
		result = 31 * result + (longitude?.hashCode() ?: 0)
		result = 31 * result + (website?.hashCode() ?: 0)
		result = 31 * result + (email?.hashCode() ?: 0)
		result = 31 * result + (phone?.hashCode() ?: 0)
		result = 31 * result + openingHours.hashCode()
		return result
	}

	override fun toString(): String {
		return "Store(storeIdentifier=$storeIdentifier, companyIdentifier=$companyIdentifier, providerId=$providerId, source=$source, title=$title, logoUrl=$logoUrl, address=$address, latitude=$latitude, longitude=$longitude, website=$website, email=$email, phone=$phone, openingHours=$openingHours)"
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(storeIdentifier)
		out.writeString(companyIdentifier)
		out.writeString(providerId)
		// Written as the enum constant's name; the reader calls valueOf on it, which throws
		// IllegalArgumentException for a name with no matching constant.
		out.writeString(source.name)
		out.writeString(title)
		out.writeString(logoUrl)
		// A flag of 1 or 0 goes before each nullable non-string value; the reader treats any
		// nonzero flag as present, and then reads the value.
		if (address != null) {
			out.writeInt(1)
			address.writeToParcel(out, flags)
		} else {
			out.writeInt(0)
		}
		if (latitude != null) {
			out.writeInt(1)
			out.writeDouble(latitude)
		} else {
			out.writeInt(0)
		}
		if (longitude != null) {
			out.writeInt(1)
			out.writeDouble(longitude)
		} else {
			out.writeInt(0)
		}
		out.writeString(website)
		out.writeString(email)
		out.writeString(phone)
		// The count goes first so the reader knows how many StoreHours to read and can size its
		// list.
		out.writeInt(openingHours.size)
		for (hours in openingHours) {
			hours.writeToParcel(out, flags)
		}
	}

	companion object {
		/**
		 * Parses hours, a ":" separator, then minutes, so "08:30" becomes a period of 8 hours and
		 * 30 minutes.
		 */
		@JvmField
		val periodFormatter: PeriodFormatter = PeriodFormatterBuilder()
			.appendHours()
			.appendSeparator(":")
			.appendMinutes()
			.toFormatter()

		/**
		 * Parses an "HH:mm" time to today's date; "24:00" becomes midnight of the next day.
		 */
		fun String.toDateTime(): DateTime {
			val time = this
			val period = Period.parse(time, periodFormatter)
			// withTime accepts hours 0 to 23 only, so 24 is mapped to hour 0 of the next day. For
			// example, "24:00" gives tomorrow at 00:00 and "18:45" gives today at 18:45, both in
			// the default time zone.
			return (if (period.hours == 24) DateTime().plusDays(1) else DateTime())
				.withTime(if (period.hours == 24) 0 else period.hours, period.minutes, period.seconds, period.millis)
		}

		@JvmField
		val CREATOR: Parcelable.Creator<Store> = object : Parcelable.Creator<Store> {
			override fun createFromParcel(source: Parcel): Store {
				// The first four strings are forced non-null with !!, so a parcel holding null
				// there throws NullPointerException.
				return Store(
					source.readString()!!,
					source.readString()!!,
					source.readString()!!, OffersSource.valueOf(source.readString()!!),
					source.readString(),
					source.readString(),
					if (source.readInt() != 0) StoreAddress.CREATOR.createFromParcel(source) else null,
					if (source.readInt() != 0) source.readDouble() else null,
					if (source.readInt() != 0) source.readDouble() else null,
					source.readString(),
					source.readString(),
					source.readString(),
					run {
						// Reads the count written by writeToParcel, then exactly that many
						// StoreHours in order.
						val openingHoursSize = source.readInt()
						val localOpeningHours = ArrayList<StoreHours>(openingHoursSize)
						for (i in 0 until openingHoursSize) {
							localOpeningHours.add(StoreHours.CREATOR.createFromParcel(source))
						}
						localOpeningHours
					}
				)
			}

			override fun newArray(size: Int): Array<Store?> {
				return arrayOfNulls(size)
			}
		}
	}
}

/*
 * Holds a store's postal address, all four parts nullable, with value equality and Parcel support.
 * writeToParcel writes street, street number, zip code and city as strings, and CREATOR reads them
 * back in that same order, so the two must change together. Store writes a presence flag before
 * calling writeToParcel, so no flag is written here.
 */
package ch.evtevex.common.offers.model

import android.os.Parcel
import android.os.Parcelable

class StoreAddress(
	val street: String?,
	val streetNumber: String?,
	val zipCode: String?,
	val city: String?
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is StoreAddress) return false
		val address = other
		if (street != address.street) return false
		if (streetNumber != address.streetNumber) return false
		if (zipCode != address.zipCode) return false
		return  city ==  address.city
	}

	/**
	 * Each null part adds 0, so an address with every part null hashes to 0.
	 */
	override fun hashCode(): Int {
		var result = street?.hashCode() ?: 0
		result = 31 * result + (streetNumber?.hashCode() ?: 0)
		result = 31 * result + (zipCode?.hashCode() ?: 0)
		result = 31 * result + (city?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "StoreAddress(street=$street, streetNumber=$streetNumber, zipCode=$zipCode, city=$city)"
	}


	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(street)
		out.writeString(streetNumber)
		out.writeString(zipCode)
		out.writeString(city)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<StoreAddress> = object : Parcelable.Creator<StoreAddress> {
			override fun createFromParcel(source: Parcel): StoreAddress {
				// The arguments are evaluated left to right, which matches the order used by
				// writeToParcel.
				return StoreAddress(source.readString(), source.readString(), source.readString(), source.readString())
			}

			override fun newArray(size: Int): Array<StoreAddress?> {
				return arrayOfNulls(size)
			}
		}
	}
}

/*
 * A company entry in offers, compared by value over its identifier, store identifier, title, logo
 * and provider id.
 */
package ch.evtevex.common.offers.model

class OffersCompany(
	val identifier: String,
	val storeIdentifier: String?,
	val title: String,
	val logo: String?,
	val providerId: String?
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is OffersCompany) return false
		return identifier == other.identifier &&
			storeIdentifier == other.storeIdentifier &&
			title == other.title &&
			logo == other.logo &&
			providerId == other.providerId
	}

	/**
	 * identifier and title are non-null and hashed directly, while each nullable property adds 0
	 * when it is null, which keeps the hash consistent with equals.
	 */
	override fun hashCode(): Int {
		var result = identifier.hashCode()
		result = 31 * result + (storeIdentifier?.hashCode() ?: 0)
		result = 31 * result + title.hashCode()
		result = 31 * result + (logo?.hashCode() ?: 0)
		result = 31 * result + (providerId?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String =
		"OffersCompany(identifier=$identifier, storeIdentifier=$storeIdentifier, title=$title, logo=$logo, providerId=$providerId)"
}

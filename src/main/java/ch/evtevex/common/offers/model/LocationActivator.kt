/*
 * A module of the offers front with an optional title, text, show limit and content loader,
 * compared by value over all four properties.
 */
package ch.evtevex.common.offers.model

import ch.evtevex.common.offersfront.model.OffersFront

class LocationActivator(
	val title: String?,
	val text: String?,
	val maxNumberOfShows: Int?,
	override val contentLoader: OffersFront.ModuleLoader?
) : OffersFront.Module() {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is LocationActivator) return false
		return title == other.title &&
			text == other.text &&
			maxNumberOfShows == other.maxNumberOfShows &&
			contentLoader == other.contentLoader
	}

	/**
	 * Nulls count as 0 and the parts are combined with the factor 31, so objects that are equal
	 * under equals get the same hash.
	 */
	override fun hashCode(): Int {
		var result = title?.hashCode() ?: 0
		result = 31 * result + (text?.hashCode() ?: 0)
		result = 31 * result + (maxNumberOfShows?.hashCode() ?: 0)
		result = 31 * result + (contentLoader?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String =
		"LocationActivator(title=$title, text=$text, maxNumberOfShows=$maxNumberOfShows, contentLoader=$contentLoader)"
}

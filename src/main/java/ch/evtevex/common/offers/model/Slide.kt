/*
 * Models an offers front module that carries an ordered list of hero items. Each item is one of
 * three HeroContent kinds: a single brochure, a brochure list opened through a Navigation, or a
 * generic item with a deeplink. Equality, hash and string form use the slides and the content
 * loader.
 */
package ch.evtevex.common.offers.model

import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

class Slide(
	slides: ArrayList<HeroContent>
) : OffersFront.Module() {

	val slides: List<HeroContent> = slides

	/**
	 * Always null, so in equals this term compares null with null, and in hashCode it adds 0.
	 */
	override val contentLoader: OffersFront.ModuleLoader? = null

	/**
	 * Base class of the hero items shown by a [Slide].
	 */
	sealed class HeroContent

	/**
	 * Besides a single brochure object, this can carry a list of brochure ids.
	 */
	data class HeroBrochure(
		val attribution: String?,
		val title: String?,
		val image: String?,
		val campaign: String?,
		val brochureIds: List<String>,
		val brochure: Brochure?,
		val tracking: TrackingConfigurationResponse?
	) : HeroContent()

	data class HeroBrochureList(
		val attribution: String?,
		val title: String?,
		val image: String,
		val campaign: String?,
		val navigation: Navigation,
		val tracking: TrackingConfigurationResponse?
	) : HeroContent()

	data class Navigation(
		val path: String,
		val title: String?
	)

	data class HeroGeneric(
		val attribution: String?,
		val title: String?,
		val image: String,
		val campaign: String?,
		val deeplink: String,
		val tracking: TrackingConfigurationResponse?
	) : HeroContent()

	override fun equals(o: Any?): Boolean {
		if (this === o) return true
		if (o !is Slide) return false
		val slider = o
		if (slides != slider.slides) return false
		return contentLoader == slider.contentLoader
	}

	override fun hashCode(): Int {
		var result = slides.hashCode()
		result = 31 * result + (contentLoader?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "Slide(slides=$slides, contentLoader=$contentLoader)"
	}

}

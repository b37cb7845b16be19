package ch.evtevex.common.offers.repository

import ch.evtevex.common.offers.model.OffersConfiguration
import ch.evtevex.common.persistence.files.CachedJsonStorage

/**
 * Where the offers data is cached by CachedJsonStorage.
 */
object CacheKeys {
	val OFFERS_CONFIG_KEY = CachedJsonStorage.CacheKey("offers", "offers-configuration.json", OffersConfiguration())
}

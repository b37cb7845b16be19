/*
 * Models user actions as immutable event values: adding or removing brochure, company and store
 * favourites, and opening a brochure or deeplink from a banner with optional campaign and tracking
 * data.
 */
package ch.evtevex.common.offers.ui.events

import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

/**
 * Sealed, so a when over OffersEvent with a branch per subclass needs no else branch.
 */
sealed class OffersEvent {

  data class BrochureFavourite(
    val brochure: Brochure,
    val isAddToFavourite: Boolean
  ) : OffersEvent()

  data class BrochureFavouriteEventDueToServerIssue(
    val brochure: Brochure,
    val storeIdentifier: String?,
    val isAddFavouriteEvent: Boolean
  ) : OffersEvent()

  data class CompanyFavourite(
    val companyIdentifier: String,
    val companyName: String,
    val storeIdentifier: String?,
    val providerId: String?,
    val isAddFavouriteEvent: Boolean
  ) : OffersEvent()

  data class StoreFavourite(
    val companyIdentifier: String,
    val storeIdentifier: String?,
    val providerId: String?,
    val isAddFavouriteEvent: Boolean
  ) : OffersEvent()

  /**
   * Every field is nullable, so handlers must cope with a missing brochure.
   */
  data class OpenBrochureFromHeroBanner(
    val brochure: Brochure?,
    val campaign: String?,
    val tracking: TrackingConfigurationResponse?
  ) : OffersEvent()

  data class OpenDeeplinkFromHeroBanner(
    val deeplink: String,
    val campaign: String?,
    val tracking: TrackingConfigurationResponse?
  ) : OffersEvent()
}

/*
 * Resolves an event name to a tracking configuration and hands it to the TrackingDispatcher,
 * together with placeholder replacements built from brochures, companies, stores or notifications.
 * Most paths run through trackEvent. It merges the tracking block of the locally stored offers
 * configuration with one carried by an API response. Notifications instead read the tracking
 * store's notification category. Sponsored products merge the cached sponsored-products tracking
 * with the response. An event with no matching entry is dropped silently.
 */
package ch.belbelio.android.tracking.tracker

import ch.belbelio.android.sponsoredproducts.BelbelioSponsoredProductsManager
import ch.belbelio.android.tracking.replacement.BelbelioTrackingReplacement
import ch.belbelio.android.tracking.store.BelbelioTrackingStore
import ch.belbelio.android.tracking.store.BelbelioTrackingStoreManager
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.OffersConfiguration
import ch.evtevex.common.offers.ui.events.OffersEvent
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts
import ch.evtevex.common.tracking.TrackingDispatcher
import ch.evtevex.common.tracking.model.TrackingConfiguration
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import java.util.Optional
import javax.inject.Inject

/**
 * Keeps no state of its own; every call reads the current stored configurations through the
 * injected providers, so updates take effect on the next event.
 */
class BelbelioAdTracker @Inject constructor(
        val trackingDataProvider: BelbelioTrackingStoreManager,
        val offersTrackingDataProvider: OffersManager,
        val sponsoredProductsProvider: BelbelioSponsoredProductsManager,
        val trackingDispatcher: TrackingDispatcher) {

    /**
     * Tracking configurations are also provided by API responses.
     * They are merged with the tracking configuration of the stored offers configuration.
     * @param event the event to track
     * @param replacements the placeholder replacements to replace in the tracking info
     * @param configurationFromResponse the tracking info from the API response
     */
    fun trackEvent(event: String,
                   replacements: TrackingPlaceholderReplacements,
                   configurationFromResponse: TrackingConfigurationResponse?) {
        // Null when no offers configuration is stored locally. Both that case and a missing
        // tracking block give an empty store map rather than an error.
        val offersConfiguration: OffersConfiguration? = offersTrackingDataProvider.offersConfigurationManager.offersConfigurationLocalStore.offersConfiguration
        val trackingConfigurationFromStore: Optional<TrackingConfigurationResponse> = if (offersConfiguration != null) Optional.ofNullable(offersConfiguration.tracking) else Optional.empty()
        val trackingConfigMapFromStore: Map<String, TrackingConfiguration> = if (trackingConfigurationFromStore.isPresent) trackingConfigurationFromStore.get().toTrackingConfigurationsMap() else emptyMap()
        val trackingConfigMapFromApiResponse = configurationFromResponse?.toTrackingConfigurationsMap() ?: emptyMap()
        // Either map may be empty, so an event defined only in the response or only in the store
        // still resolves. Which side wins on a shared event key is decided inside merge.
        val trackingConfigMap = TrackingConfigurationResponse.merge(trackingConfigMapFromStore, trackingConfigMapFromApiResponse)

        val trackingConfiguration = trackingConfigMap[event]
        // A missing configuration for the event means nothing is dispatched and no error is
        // raised.
        if (trackingConfiguration != null) {
            trackingDispatcher.handleTracking(trackingConfiguration, replacements)
        }
    }

    /**
     * Fills the store, company and brochure placeholders from the brochure. The brochure's own
     * tracking block acts as the response configuration merged with the stored one.
     */
    fun trackBrochure(event: String, brochure: Brochure) {
        val trackingReplacement = BelbelioTrackingReplacement(storeId = brochure.storeIdentifier,
                companyId = brochure.companyIdentifier,
                brochureId = brochure.identifier)

        trackEvent(event, trackingReplacement.toTrackingReplacements(), brochure.tracking)
    }

    /**
     * Sets only the store and company placeholders and passes no response configuration, so only
     * the stored offers configuration can define the event.
     */
    fun trackCompany(event: String, companyFavourite: OffersEvent.CompanyFavourite) {
        val trackingReplacement = BelbelioTrackingReplacement(storeId = companyFavourite.storeIdentifier,
                companyId = companyFavourite.companyIdentifier)

        trackEvent(event, trackingReplacement.toTrackingReplacements(), null)
    }

    /**
     * Bypasses trackEvent and reads the NOTIFICATION_TRACKING category of the tracking store
     * instead of the offers configuration. A null notificationType is passed into the replacement
     * as is.
     */
    fun trackNotification(event: String, notificationType: String?) {
        val trackingReplacement = BelbelioTrackingReplacement(notificationType = notificationType)
        val trackingConfigMapFromStore = trackingDataProvider.trackingStore
                .getTrackingConfig(BelbelioTrackingStore.TrackingCategory.NOTIFICATION_TRACKING)
                .toTrackingConfigurationsMap()
        val trackingConfigMap = TrackingConfigurationResponse.merge(trackingConfigMapFromStore, emptyMap())

        trackingConfigMap[event]?.run {
            trackingDispatcher.handleTracking(this, trackingReplacement.toTrackingReplacements())
        }
    }

    /**
     * Like trackCompany, this consults only the stored offers configuration, because no response
     * configuration is passed.
     */
    fun trackStore(event: String, storeName: String, storeId: String) {
        val trackingReplacement = BelbelioTrackingReplacement(storeId = storeId,
                companyId = storeName)

        trackEvent(event, trackingReplacement.toTrackingReplacements(), null)
    }

    /**
     * Merges the two responses before building the map. Both the cached sponsored-products
     * tracking and the response are nullable, and a null merge result yields an empty map, so
     * nothing is dispatched. A default SponsoredProducts is used when the cache is null.
     */
    fun trackSponsoredProductEvent(event: String,
                                   replacements: TrackingPlaceholderReplacements,
                                   configurationFromResponse: TrackingConfigurationResponse?) {
        val sponsoredProducts = sponsoredProductsProvider.sponsoredProductJsonStore.cache ?: SponsoredProducts()
        val sponsoredProductsTracking: TrackingConfigurationResponse? = sponsoredProducts.tracking
        val tracking = TrackingConfigurationResponse.merge(sponsoredProductsTracking, configurationFromResponse)

        val trackingConfigMap = tracking?.toTrackingConfigurationsMap() ?: emptyMap()
        trackingConfigMap[event]?.run {
            trackingDispatcher.handleTracking(this, replacements)
        }
    }
}

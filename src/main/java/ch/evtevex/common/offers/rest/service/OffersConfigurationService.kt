/*
 * Fetches the offers configuration from the backend and condenses it into one OffersConfiguration.
 * The response is converted inside mapNetworkResponse. Only the first provider entry is read, its
 * brochure viewer block is reduced to a fallback path and a list of brochure ids, and an empty
 * provider list yields a default OffersConfiguration. onErrorReturn turns any error signal of the
 * Single into a GenericException, so subscribers receive failures as values.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.common.offers.model.BrochureViewerConfiguration
import ch.evtevex.common.offers.model.OffersConfiguration
import ch.evtevex.common.offers.rest.retrofit.OffersConfigurationRetrofitService
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class OffersConfigurationService @Inject constructor(val offersConfigRetrofitService: OffersConfigurationRetrofitService) {

    fun fetchOffersConfiguration(): Single<NetworkResult<OffersConfiguration>> {
        return offersConfigRetrofitService
            .fetchOffersConfiguration()
            .mapNetworkResponse { offersConfigurationResponse ->
                // Only the first provider is taken into account
                if (offersConfigurationResponse.providers.isNotEmpty()) {
                    val singleProviderConfig = offersConfigurationResponse.providers.first()

                    val providerId = singleProviderConfig.providerId
                    val belbelioOnboarding = singleProviderConfig.belbelioOnboarding
                    val belbelioFavourites = singleProviderConfig.belbelioFavourites
                    val brochureViewer = singleProviderConfig.brochureViewer
                    val brochureViewerConfiguration = if (brochureViewer != null) {
                        val fallbackOffersPath = brochureViewer.fallbackOffersPath
                        val autoOpenBrochures = brochureViewer.autoOpenBrochures
                        // Example: two auto-open entries with brochure ids A and B give the list
                        // [A, B], kept in the same order.
                        val autoOpenBrochuresIdentifiers = autoOpenBrochures.map { it.brochureId }

                        BrochureViewerConfiguration(fallbackOffersPath, autoOpenBrochuresIdentifiers)
                    } else {
                        // A missing brochure viewer still yields a configuration object, with no
                        // fallback path and no auto-open brochures, so callers need not handle
                        // null here.
                        BrochureViewerConfiguration(fallbackPath = null, autoOpenBrochures = emptyList())
                    }
                    val tracking = singleProviderConfig.tracking

                    OffersConfiguration(
                        providerId,
                        belbelioOnboarding,
                        belbelioFavourites,
                        brochureViewerConfiguration,
                        tracking
                    )
                } else {
                    // Every field takes its constructor default here.
                    OffersConfiguration()
                }
            }
            .onErrorReturn { NetworkResult.Failure.GenericException(it) }
    }
}

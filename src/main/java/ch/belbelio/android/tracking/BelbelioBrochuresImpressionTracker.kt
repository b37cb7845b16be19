/*
 * Reports brochure impressions from a recycler view. When the base visibility tracker reports
 * newly visible cells, each brochure cell is routed to one screen-specific method, chosen by the
 * tracker's fixed context. Each such method checks the cell's view type, records the impression
 * with the ad tracker under a screen-specific event name, and also reports it to a third-party
 * server when the brochure asks for that. A relay can set one brochure identifier whose
 * impressions are skipped on the store-details screen, and that value holds until the relay emits
 * another.
 */
package ch.belbelio.android.tracking

import ch.belbelio.android.model.BelbelioImpressionTrackingContext
import ch.belbelio.android.ui.brochure.storedetails.BelbelioStoreDetailsViewTypes
import ch.belbelio.android.ui.brochure.suggestion.BelbelioBrochureSuggestionsViewTypes
import ch.belbelio.android.ui.favourites.BelbelioFavouriteViewType
import ch.belbelio.android.ui.offers.BelbelioOffersViewType
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.BaseImpressionTracker
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.common.offers.ui.BrochureCell

import com.jakewharton.rxrelay3.PublishRelay

import timber.log.Timber

/**
 * This class tracks the impression of a brochure in the brochure recycler-view.
 */
class BelbelioBrochuresImpressionTracker(
    val trackingManager: BelbelioTrackingManager,
    visibilityTracker: RecyclerViewViewVisibilityTracker,
    val trackingContext: BelbelioImpressionTrackingContext,
    skipBrochureTrackingForIdentifier: PublishRelay<String> = PublishRelay.create(),
) : BaseImpressionTracker(visibilityTracker, trackingContext.contextName) {

    /**
     * Holds the latest identifier from the relay. Only the store-details path reads it.
     */
    var skipTrackingForBrochure: String? = null

    /**
     * The subscription is made once at construction and its Disposable is not stored, so updates
     * keep arriving for as long as the relay emits.
     */
    init {
        skipBrochureTrackingForIdentifier
            .doOnNext { x -> skipTrackingForBrochure = x }
            .subscribe()
    }

    override fun onCellVisibilityChanged(
        visibleCells: List<BringRecyclerViewCell>,
        invisibleCells: List<BringRecyclerViewCell>,
    ) {
        // Only BrochureCell instances are considered, so other visible cells and all invisible
        // cells are ignored.
        visibleCells.filterIsInstance<BrochureCell>().forEach { cell ->
            try {
                // The context is fixed at construction, so every cell goes to the same method. Any
                // context not listed here tracks nothing.
                when (trackingContext) {
                    BelbelioImpressionTrackingContext.BrochureSuggestions ->
                        trackBrochureSuggestionsImpression(cell)
                    BelbelioImpressionTrackingContext.BrochureOffers ->
                        trackBrochureOffersImpression(cell)
                    BelbelioImpressionTrackingContext.BrochureFavorites ->
                        trackBrochureFavouritesImpression(cell)
                    BelbelioImpressionTrackingContext.BrochureStoreDetails ->
                        trackBrochureStoreDetailsImpression(cell)
                    else -> {}
                }
            } catch (throwable: Throwable) {
                // Any throwable from a tracking method is caught and logged as a wrong cell type,
                // so one failing cell doesn't stop the remaining cells from being tracked.
                Timber.w("Wrong cell type \"${cell::class.qualifiedName}\" in impression tracker")
            }
        }
    }

    /**
     * Only cells of the favourite-brochure view type are tracked. Brochure cells of any other type
     * are passed over silently.
     */
    fun trackBrochureFavouritesImpression(cell: BrochureCell) {
        if (cell.type == BelbelioFavouriteViewType.FAVOURITE_BROCHURE) {
            val brochure = cell.brochure
            Timber.i("Favourites: Impression --- ${brochure.companyName} Name: ${brochure.title}")
            trackingManager.adTracker.trackBrochure("ImpressionBrochureFavoriteTab", brochure)
            // Third-party reporting is made in addition to the ad tracker event, never in its
            // place.
            if (brochure.performThirdPartyTracking()) {
                trackingManager.offersManager.trackBrochureImpressionToThirdPartyServer(brochure)
            }
        }
    }

    fun trackBrochureOffersImpression(cell: BrochureCell) {
        if (cell.type == BelbelioOffersViewType.BROCHURE) {
            val brochure = cell.brochure
            Timber.i("Offers: Impression --- ${brochure.companyName} Name: ${brochure.title}")
            trackingManager.adTracker.trackBrochure("ImpressionBrochureHomeTab", brochure)
            if (brochure.performThirdPartyTracking()) {
                trackingManager.offersManager.trackBrochureImpressionToThirdPartyServer(brochure)
            }
        }
    }

    fun trackBrochureStoreDetailsImpression(cell: BrochureCell) {
        if (cell.type == BelbelioStoreDetailsViewTypes.STORE_BROCHURE) {
            // takeIf yields null when the identifier equals the skip value, so both tracking calls
            // are skipped for that brochure. Unlike the other paths, this one logs nothing.
            cell.brochure
                .takeIf { it.identifier != skipTrackingForBrochure }
                ?.let { brochure ->
                    trackingManager.adTracker.trackBrochure("ImpressionBrochureStore", brochure)
                    if (brochure.performThirdPartyTracking()) {
                        trackingManager.offersManager.trackBrochureImpressionToThirdPartyServer(brochure)
                    }
                }
        }
    }

    fun trackBrochureSuggestionsImpression(cell: BrochureCell) {
        val type = cell.type
        // Both the plain brochure type and the header type count as impressions, so a header cell
        // is tracked under the same event name.
        if (type == BelbelioBrochureSuggestionsViewTypes.BROCHURE || type == BelbelioBrochureSuggestionsViewTypes.BROCHURE_HEADER) {
            val brochure = cell.brochure
            Timber.i("Suggestions: Impression --- ${brochure.companyName} Name: ${brochure.title}")
            trackingManager.adTracker.trackBrochure("ImpressionBrochureNextBrochures", brochure)
            if (brochure.performThirdPartyTracking()) {
                trackingManager.offersManager.trackBrochureImpressionToThirdPartyServer(brochure)
            }
        }
    }
}

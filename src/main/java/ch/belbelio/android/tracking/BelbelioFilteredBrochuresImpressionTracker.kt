/*
 * Reports impressions of brochures in the filtered offers list, using a fixed context and the
 * search impression event name. A Boolean relay toggles a skip flag, and while that flag is true,
 * visibility updates are dropped entirely. Otherwise, each visible brochure cell of the
 * filtered-brochure view type is logged and sent to the ad tracker. It is also sent to a
 * third-party server when the brochure requests that.
 */
package ch.belbelio.android.tracking

import ch.belbelio.android.model.BelbelioImpressionTrackingContext
import ch.belbelio.android.ui.offers.BelbelioOffersViewType
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.BaseImpressionTracker
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.common.offers.ui.BrochureCell

import com.jakewharton.rxrelay3.PublishRelay

import timber.log.Timber

/**
 * This class tracks the impression of a filtered brochure in the brochure recycler-view.
 */
class BelbelioFilteredBrochuresImpressionTracker(
    val trackingManager: BelbelioTrackingManager,
    tracker: RecyclerViewViewVisibilityTracker,
    skipImpressionTracking: PublishRelay<Boolean>
) : BaseImpressionTracker(tracker, "BelbelioBrochureFilteredOffers") {

    /**
     * This value is constant, so the when below always takes the filtered-offers branch.
     */
    val trackingContext = BelbelioImpressionTrackingContext.BrochureFilteredOffers

    /**
     * Starts false, so impressions are tracked until the relay first emits true. The relay is
     * subscribed once in init and its Disposable is not kept.
     */
    var skipTracking = false

    init {
        skipImpressionTracking
            .doOnNext { x -> skipTracking = x }
            .subscribe()
    }

    override fun onCellVisibilityChanged(visibleCells: List<BringRecyclerViewCell>, invisibleCells: List<BringRecyclerViewCell>) {
        // The flag is checked once per update, so a whole batch of visible cells is dropped, not
        // individual brochures.
        if (skipTracking) return
        visibleCells.filterIsInstance<BrochureCell>().forEach { cell ->
            try {
                when (trackingContext) {
                    BelbelioImpressionTrackingContext.BrochureFilteredOffers ->
                        trackBrochureOffersImpression(cell)
                    else -> {}
                }
            } catch (throwable: Throwable) {
                Timber.w("Wrong cell type \"${cell::class.qualifiedName}\" in impression tracker")
            }
        }
    }

    fun trackBrochureOffersImpression(cell: BrochureCell) {
        // The plain BROCHURE type, which the unfiltered tracker handles, is not tracked here. Only
        // the filtered type is.
        if (cell.type == BelbelioOffersViewType.BROCHURE_FILTERED) {
            val brochure = cell.brochure
            Timber.i("Offers: Impression --- ${brochure.companyName} Name: ${brochure.title}")
            trackingManager.adTracker.trackBrochure("ImpressionBrochureSearch", brochure)
            if (brochure.performThirdPartyTracking()) {
                trackingManager.offersManager.trackBrochureImpressionToThirdPartyServer(brochure)
            }
        }
    }
}

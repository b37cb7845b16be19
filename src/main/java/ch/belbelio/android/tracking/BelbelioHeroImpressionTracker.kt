/*
 * Reports hero banner impressions from a nested recycler view. For each newly visible cell,
 * brochure heroes and generic heroes both pass their campaign and tracking data to the same
 * tracking-manager call.
 */
package ch.belbelio.android.tracking

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.BaseNestedImpressionTracker
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.common.offers.ui.HeroBrochureCell
import ch.evtevex.common.offers.ui.HeroGenericCell

class BelbelioHeroImpressionTracker(
    val trackingManager: BelbelioTrackingManager,
    visibilityTracker: RecyclerViewViewVisibilityTracker,
) : BaseNestedImpressionTracker(visibilityTracker) {

    override fun onCellVisibilityChanged(visibleCells: List<BringRecyclerViewCell>, invisibleCells: List<BringRecyclerViewCell>) {
        // Cells are not filtered beforehand, and the when has no else branch, so cells of any
        // other type are skipped. No exception is caught here, so a throw from the tracking call
        // ends the loop.
        visibleCells.forEach { cell ->
            when (cell) {
                is HeroBrochureCell -> {
                    trackingManager.trackHeroBannerImpression(cell.brochureHero.campaign, cell.brochureHero.tracking)
                }
                is HeroGenericCell -> {
                    trackingManager.trackHeroBannerImpression(cell.genericHero.campaign, cell.genericHero.tracking)
                }
            }
        }
    }
}

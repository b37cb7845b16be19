/*
 * Wraps successfully loaded products in a Loaded state and decides from the stored tip counter
 * whether the tip is shown.
 */
package ch.belbelio.android.ui.sponsoredProduct.overview

import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts
import io.reactivex.rxjava3.functions.Function

class BuildLoadedFunction(
    private val interactor: BelbelioSponsoredProductOverviewInteractor,
) : Function<SponsoredProducts, BelbelioSponsoredProductOverviewReducer.Loaded> {

    override fun apply(it : SponsoredProducts): BelbelioSponsoredProductOverviewReducer.Loaded {
        val preferences = interactor.sponsoredProductSettings.preferences
        val showTipCounter = preferences.preferences.getInt("SHOW_TIP_COUNTER", 0)
        // HandleResultConsumer has already raised the counter for this load, so a stored 3 becomes
        // 4 here and hides the tip.
        return BelbelioSponsoredProductOverviewReducer.Loaded(it, showTipCounter <= 3)
    }
}

/*
 * States the details screen can render: Initial before anything has loaded, and Loaded holding the
 * products with deeplinks that may be absent.
 */
package ch.belbelio.android.ui.sponsoredProduct.details

import ch.belbelio.android.deeplinkgenerator.BelbelioDeeplinksGenerator
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts

import java.util.Optional

sealed class BelbelioSponsoredProductDetailsViewState {

    object Initial : BelbelioSponsoredProductDetailsViewState()
    data class Loaded(
            val sponsoredProducts: SponsoredProducts,
            val deeplinks: Optional<BelbelioDeeplinksGenerator>
    ) : BelbelioSponsoredProductDetailsViewState()
}

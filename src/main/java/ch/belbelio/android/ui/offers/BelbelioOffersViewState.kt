/*
 * Immutable snapshot that reducers copy. Its cells come from generateCells, fed by the stored
 * front, favourites, read brochures, search text and the location and sponsored flags, and it also
 * holds loading, location text and skipDiff.
 */
package ch.belbelio.android.ui.offers

import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offersfront.model.OffersFront

data class BelbelioOffersViewState(
    val cells: List<BringRecyclerViewCell>,
    val favouriteCompanies: Set<String>,
    val readBrochures: Set<String>,
    val currentOffersfront: OffersFront,
    val showLoadingIndicator: Boolean,
    val searchText: String?,
    val displayLocationActivator: Boolean,
    val offersLocationText: StringPreferredText?,
    val skipDiff: Boolean,
    val showSponsoredProducts: Boolean,
)

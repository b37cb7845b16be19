/*
 * Merges a new offers front, favourite companies, read brochures, location text and
 * location-activator flag into a BelbelioOffersViewState. reduce takes one of three paths: it
 * rebuilds every cell through generateCells when the front or the activator flag changed, patches
 * only the brochure cells when just the read or favourite sets changed, and otherwise copies the
 * new fields while keeping the existing cells. equals and hashCode cover all five constructor
 * values, so two reducers built from the same inputs compare equal.
 */
package ch.belbelio.android.ui.offers

import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.ui.BrochureCell
import ch.evtevex.common.offersfront.model.OffersFront

class BelbelioUpdateOffersFrontReducer(
    val offersFront: OffersFront?,
    val favouriteCompanies: List<CompanyFavourite>,
    val updatedReadBrochures: Set<String>,
    val offersLocationText: StringPreferredText,
    val updatedDisplayLocationActivatorStatus: Boolean,
) : BelbelioOffersReducer {

    /**
     * Companies without an identifier are dropped and duplicate ids collapse into one entry; the
     * set is built once, when the reducer is constructed.
     */
    val favouriteCompanyIds = favouriteCompanies.mapNotNull { it.companyIdentifier }.toSet()

    override fun reduce(previousState: BelbelioOffersViewState): BelbelioOffersViewState {
        // A null front keeps the previous one, so a null input can never trigger regeneration by
        // itself.
        val updatedOffersFront = offersFront ?: previousState.currentOffersfront

        return when {
            // Because && binds tighter than ||, this reads as (front non-null and different) or
            // (activator flag changed); for example, the same front with the flag going from true
            // to false still regenerates. generateCells reuses the previous search text and
            // sponsored-products setting.
            offersFront != null && offersFront != previousState.currentOffersfront || updatedDisplayLocationActivatorStatus != previousState.displayLocationActivator ->
                previousState.copy(
                    cells = generateCells(updatedOffersFront, favouriteCompanyIds, updatedReadBrochures, previousState.searchText, updatedDisplayLocationActivatorStatus, previousState.showSponsoredProducts),
                    readBrochures = updatedReadBrochures,
                    favouriteCompanies = favouriteCompanyIds,
                    currentOffersfront = updatedOffersFront,
                    displayLocationActivator = updatedDisplayLocationActivatorStatus,
                    offersLocationText = offersLocationText,
                )

            // Size plus containsAll is set equality. Here only the existing brochure cells are
            // patched, with no regeneration; a saved favourite change also ends the tile's
            // loading state, as the toggle itself emits no reducer on success.
            updatedReadBrochures.size != previousState.readBrochures.size || !updatedReadBrochures.containsAll(previousState.readBrochures)
                    || favouriteCompanyIds.size != previousState.favouriteCompanies.size || !favouriteCompanyIds.containsAll(previousState.favouriteCompanies) ->
                previousState.copy(
                    cells = previousState.cells.map { cell ->
                        when (cell) {
                            is BrochureCell -> cell.let {
                                // A brochure counts as favourite when its company id is in the
                                // deduplicated set, so a favourite company without an identifier
                                // never marks any brochure.
                                val isFavourite = favouriteCompanyIds.contains(it.brochure.companyIdentifier)
                                val isRead = updatedReadBrochures.contains(it.brochure.identifier)
                                // The loading flag is cleared on every brochure cell, not only on
                                // the tile that was toggled.
                                it.copy(favourite = isFavourite, read = isRead, showLoadingFavouriteStatus = false)
                            }
                            else -> cell
                        }
                    },
                    readBrochures = updatedReadBrochures,
                    favouriteCompanies = favouriteCompanyIds,
                    currentOffersfront = updatedOffersFront,
                    displayLocationActivator = updatedDisplayLocationActivatorStatus,
                    offersLocationText = offersLocationText,
                )
            else -> previousState.copy(
                cells = previousState.cells,
                readBrochures = updatedReadBrochures,
                favouriteCompanies = favouriteCompanyIds,
                currentOffersfront = updatedOffersFront,
                displayLocationActivator = updatedDisplayLocationActivatorStatus,
                offersLocationText = offersLocationText,
            )
        }
    }

    /**
     * favouriteCompanies is compared as a list, so the same companies in a different order make
     * two reducers unequal even though their favouriteCompanyIds sets match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BelbelioUpdateOffersFrontReducer) return false

        if (offersFront != other.offersFront) return false
        if (favouriteCompanies != other.favouriteCompanies) return false
        if (updatedReadBrochures != other.updatedReadBrochures) return false
        if (offersLocationText != other.offersLocationText) return false
        if (updatedDisplayLocationActivatorStatus != other.updatedDisplayLocationActivatorStatus) return false

        return true
    }

    /**
     * Uses the same fields as equals, which keeps the two consistent; a null front contributes 0
     * and the flag contributes 1 or 0.
     */
    override fun hashCode(): Int {
        var result = offersFront?.hashCode() ?: 0
        result = 31 * result + favouriteCompanies.hashCode()
        result = 31 * result + updatedReadBrochures.hashCode()
        result = 31 * result + offersLocationText.hashCode()
        result = 31 * result + if (updatedDisplayLocationActivatorStatus) 1 else 0
        return result
    }

    override fun toString(): String {
        return "BelbelioUpdateOffersFrontReducer(offersFront=$offersFront, favouriteCompanies=$favouriteCompanies, updatedReadBrochures=$updatedReadBrochures, offersLocationText=$offersLocationText, updatedDisplayLocationActivatorStatus=$updatedDisplayLocationActivatorStatus)"
    }
}

/*
 * Models the brochure flipper screen as four alternative states, each recording which brochure
 * fragment is selected. Only the success state carries the loaded brochure, its suggestions, its
 * favourite status and its own toolbar data. The loading state and both error states fall back to
 * the default toolbar.
 */
package ch.belbelio.android.ui.brochure.viewflipper

import ch.evtevex.common.offers.model.Brochure

sealed class BelbelioBrochureFlipperViewState {

    abstract val selectedBrochureFragment: BelbelioSelectedBrochureFragment

    /**
     * The default has empty strings and every flag false. SuccessState overrides it, and the other
     * three states keep this default.
     */
    open val toolbarData: BelbelioToolbarData = BelbelioToolbarData()

    data class SuccessState(
        val brochure: Brochure,
        val suggestedBrochures: List<Brochure>,
        val brochureFavourite: Boolean,
        val brochureFavouriteToggleInProgress: Boolean,
        val autoScrollToBrochurePageNumber: Int?,
        override val toolbarData: BelbelioToolbarData,
        override val selectedBrochureFragment: BelbelioSelectedBrochureFragment,
    ) : BelbelioBrochureFlipperViewState()

    data class LoadingState(
        override val selectedBrochureFragment: BelbelioSelectedBrochureFragment,
    ) : BelbelioBrochureFlipperViewState()

    data class GenericErrorState(
        override val selectedBrochureFragment: BelbelioSelectedBrochureFragment,
    ) : BelbelioBrochureFlipperViewState()

    data class NetworkErrorState(
        override val selectedBrochureFragment: BelbelioSelectedBrochureFragment,
    ) : BelbelioBrochureFlipperViewState()
}

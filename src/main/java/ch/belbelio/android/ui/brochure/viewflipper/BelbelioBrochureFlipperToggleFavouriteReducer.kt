/*
 * Applies a fresh list of company favourites to a SuccessState, setting whether the shown
 * brochure's company is a favourite and re-enabling the toolbar's favourite button. Other states
 * pass through unchanged.
 */
package ch.belbelio.android.ui.brochure.viewflipper

import ch.belbelio.android.ui.brochure.viewflipper.BelbelioBrochureFlipperViewState.SuccessState
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.common.offers.model.CompanyFavourite

data class BelbelioBrochureFlipperToggleFavouriteReducer(
	val companyFavourite: List<CompanyFavourite>,
) : BringMviReducer<BelbelioBrochureFlipperViewState> {
	override fun reduce(
		previousState: BelbelioBrochureFlipperViewState,
	): BelbelioBrochureFlipperViewState =
		when (previousState) {
			is SuccessState -> {
				previousState.copy(
					brochureFavourite = companyFavourite.any {
						it.companyIdentifier == previousState.brochure.companyIdentifier
					},
					toolbarData = previousState.toolbarData.copy(
						isFavouriteButtonEnabled = true,
						isBrochureFavourite = companyFavourite.any {
							it.companyIdentifier == previousState.brochure.companyIdentifier
						},
					),
				)
			}
			else -> previousState
		}
}

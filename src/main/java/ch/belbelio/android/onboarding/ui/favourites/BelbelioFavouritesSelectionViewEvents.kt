package ch.belbelio.android.onboarding.ui.favourites

import ch.evtevex.bring.base.mvi.BringMviView

import com.jakewharton.rxrelay3.PublishRelay

interface BelbelioFavouritesSelectionViewEvents : BringMviView<BelbelioFavouritesSelectionViewState> {
	val loadCompanies: PublishRelay<*>
	val reloadCompanies: PublishRelay<*>

	val companySelected: PublishRelay<*>
	/**
	 * Only this relay is typed, because its Boolean values are passed on to saveFavourites.
	 */
	val navigateToNextScreen: PublishRelay<Boolean>
}

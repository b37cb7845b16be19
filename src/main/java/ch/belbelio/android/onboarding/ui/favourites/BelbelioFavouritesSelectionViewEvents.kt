/*
 * Declares the relays the view exposes for the presenter to subscribe to: load and reload
 * requests, company favourite toggles, and the request to move on.
 */
package ch.belbelio.android.onboarding.ui.favourites

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.common.offers.ui.events.OffersEvent

import com.jakewharton.rxrelay3.PublishRelay

interface BelbelioFavouritesSelectionViewEvents : BringMviView<BelbelioFavouritesSelectionViewState> {
	val loadCompanies: PublishRelay<Boolean>
	val reloadCompanies: PublishRelay<Boolean>

	val companySelected: PublishRelay<OffersEvent.CompanyFavourite>
	/**
	 * Its Boolean values are passed on to saveFavourites.
	 */
	val navigateToNextScreen: PublishRelay<Boolean>
}

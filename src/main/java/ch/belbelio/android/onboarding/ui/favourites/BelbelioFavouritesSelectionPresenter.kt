/*
 * Wires the favourites-selection screen's view events to the interactor and starts the screen in a
 * loading state. Each view relay becomes an intent stream, which the interactor maps to reducers;
 * the base presenter applies these to the current view state. The offers config sync stream takes
 * no view input. The initial state shows a header and a loading spinner until a reducer replaces
 * it.
 */
package ch.belbelio.android.onboarding.ui.favourites

import ch.belbelio.android.onboarding.ui.favourites.BelbelioFavouritesSelectionViewState.LoadingViewState
import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BelbelioFavouritesSelectionPresenter @Inject constructor(
	val interactor: BelbelioFavouritesSelectionInteractor,
	reporting: BringCrashReporting,
) : BringMviBasePresenter<BelbelioFavouritesSelectionViewEvents, BelbelioFavouritesSelectionViewState>(reporting) {

	override fun buildIntents(): List<Observable<out BringMviReducer<BelbelioFavouritesSelectionViewState>>> = listOf(
		interactor.loadFavourites(intent { v: BelbelioFavouritesSelectionViewEvents -> v.loadCompanies }),

		interactor.reloadFavourites(intent { v: BelbelioFavouritesSelectionViewEvents -> v.reloadCompanies }),

		interactor.observeForOffersConfigSync(),

		interactor.toggleCompanyFavourite(intent { v: BelbelioFavouritesSelectionViewEvents -> v.companySelected }),

		interactor.saveFavourites(
			intent { v: BelbelioFavouritesSelectionViewEvents -> v.navigateToNextScreen }
				.observeOn(AndroidSchedulers.mainThread()) // will force saveFavourites to run on mainThread
		),
	)

	/**
	 * No side-effect-only streams are registered, so every intent goes through a reducer.
	 */
	override fun buildSideEffectOnlyIntents(): List<Observable<String>> = listOf()
	override fun getInitialValue(): BelbelioFavouritesSelectionViewState = LoadingViewState(
		listOf(
			BringStaticCell(ViewType.HEADER),
			BringStaticCell(ViewType.LOADING_SPINNER)
		)
	)
}

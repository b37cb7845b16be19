/*
 * Wires the brochure flipper's view events to interactor calls that each return a stream of
 * reducers for the view state. Each intent block picks one event stream from the events interface
 * and hands it to the matching interactor method. Favourite changes are observed without any
 * event, and no side-effect-only streams are declared.
 */
package ch.belbelio.android.ui.brochure.viewflipper

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BelbelioBrochureFlipperPresenter @Inject constructor(
	private val interactor: BelbelioBrochureFlipperInteractor,
	reporting: BringCrashReporting,
) : BringMviBasePresenter<BelbelioBrochureFlipperEvents, BelbelioBrochureFlipperViewState>(reporting) {

	override fun buildIntents(): List<Observable<out BringMviReducer<BelbelioBrochureFlipperViewState>>> =
		listOf(
			interactor.loadBrochure(
				intent { events ->
					events.loadBrochure
				},
			),
			interactor.reloadBrochure(
				intent { events ->
					events.reloadBrochure
				},
			),
			interactor.resetAutoScrollParameter(
				intent { events ->
					events.resetAutoScrollToBrochurePage
				},
			),
			interactor.observeCompanyFavouriteChanges(),
			interactor.toggleBrochureFavourite(
				intent { events ->
					events.toggleBrochureFavourite
				},
			),
			interactor.changeView(
				intent { events ->
					events.changeView
				},
			),
		)

	override fun buildSideEffectOnlyIntents(): List<Observable<out String>> =
		emptyList()

	/**
	 * The loading and error reducers carry this fragment forward, so the first SuccessState opens
	 * on the brochure viewer.
	 */
	override fun getInitialValue(): BelbelioBrochureFlipperViewState =
		BelbelioBrochureFlipperViewState.LoadingState(BelbelioSelectedBrochureFragment.BROCHURE_VIEWER)
}

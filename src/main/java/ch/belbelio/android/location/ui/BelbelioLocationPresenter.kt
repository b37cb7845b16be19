/*
 * Drives the location screen in MVI style: state starts with no cells, and the initial load emits
 * a reducer built from the location settings. Each location event from the view then passes
 * through the interactor and comes back as a reducer.
 */
package ch.belbelio.android.location.ui

import ch.belbelio.android.location.preferences.BelbelioLocationSettings
import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class BelbelioLocationPresenter @Inject constructor(
	private val interactor: BelbelioLocationInteractor,
	reporting: BringCrashReporting,
	private val locationSettings: BelbelioLocationSettings,
) : BringMviBasePresenter<BelbelioLocationViewEvents, BelbelioLocationViewState>(reporting) {
	override fun getInitialValue(): BelbelioLocationViewState {
		return BelbelioLocationViewState(listOf())
	}

	override fun initialDataLoad(): Observable<out BelbelioLocationReducer> {
		return Observable.just(LocationUpdatedReducer(locationSettings))
	}

	override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
		return listOf()
	}

	override fun buildIntents(): MutableList<Observable<out BelbelioLocationReducer>> {
		// handleLocationEvent runs before observeOn, so it runs on whatever thread feeds the
		// relay. Only processLocationEvent and the result handler run on the io scheduler.
		val processLocationEventResult =
			intent { it.locationEvent }
				.doOnNext(interactor::handleLocationEvent)
				.observeOn(Schedulers.io())
				.flatMap(interactor::processLocationEvent)

		return mutableListOf(processLocationEventResult.doOnNext(interactor::handleLocationEventResult))
	}
}

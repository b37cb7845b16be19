/*
 * Wires the store-details screen's view events to interactor calls that produce state reducers,
 * and starts the screen in the Loading state. Each relay from the view is wrapped with the base
 * presenter's intent helper and passed to one interactor method. The company-favourites observer
 * takes no view input. No side-effect-only intents are built.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BelbelioStoreDetailsPresenter @Inject constructor(
    val interactor: BelbelioStoreDetailsInteractor,
    reporting: BringCrashReporting
) : BringMviBasePresenter<BelbelioStoreDetailsViewEvents, BelbelioStoreDetailsViewState>(reporting) {

    override fun buildSideEffectOnlyIntents(): List<Observable<out String>> {
        return emptyList()
    }

    /**
     * Six reducer streams are listed here, and five of them are driven by a view relay.
     * observeChangesToCompanyFavourites can emit without any user action.
     */
    override fun buildIntents(): List<Observable<out BringMviReducer<BelbelioStoreDetailsViewState>>> {
        return listOf(
            interactor.loadStoreDetails(intent { it.loadStore }),
            interactor.toggleStoreTimingInfo(intent { it.toggleStoreTimingInfo }),
            interactor.toggleBrochureFavourite(intent { it.toggleBrochureFavouriteMappedEvent }),
            interactor.observeChangesToCompanyFavourites(),
            interactor.toggleStoreFavourite(intent { it.toggleStoreFavourite }),
            interactor.resetSkipDiffFlag(intent { it.resetSkipDiff })
        )
    }

    /**
     * The first rendered state is Loading, before loadStoreDetails produces any result.
     */
    override fun getInitialValue(): BelbelioStoreDetailsViewState {
        return BelbelioStoreDetailsViewState.Loading
    }
}

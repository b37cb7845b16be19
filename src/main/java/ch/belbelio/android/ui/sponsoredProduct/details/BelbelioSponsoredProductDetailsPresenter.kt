/*
 * Wires the details view's relays into the interactor using the MVI base presenter. Only the load
 * intent feeds the view state, which starts as Initial. Open-detail and add-to-Bring events go
 * through the side-effect-only streams, so they do not produce new states.
 */
package ch.belbelio.android.ui.sponsoredProduct.details

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import javax.inject.Inject

class BelbelioSponsoredProductDetailsPresenter @Inject constructor(
    private val interactor: BelbelioSponsoredProductDetailsInteractor,
    reporting: BringCrashReporting
) : BringMviBasePresenter<BelbelioSponsoredProductDetailsViewEvents, BelbelioSponsoredProductDetailsViewState>(reporting) {

    override fun getInitialValue(): BelbelioSponsoredProductDetailsViewState = BelbelioSponsoredProductDetailsViewState.Initial

    override fun buildIntents() =
            listOf(
                    interactor.loadData(intent(BelbelioSponsoredProductDetailsViewEvents::loadSponsoredProductDetailsIntent)))

    override fun buildSideEffectOnlyIntents() =
        listOf(
            interactor.openDetail(intent(BelbelioSponsoredProductDetailsViewEvents::openDetailEvent)),
            interactor.addToBring(intent(BelbelioSponsoredProductDetailsViewEvents::addToBringEvent))
        )
}

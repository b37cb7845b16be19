/*
 * Connects an offers screen's view events to interactor streams for an MVI base presenter. It
 * supplies a starting view state and a list of streams that produce reducers, built from view
 * intents and interactor observers. A separate list of streams only triggers side effects such as
 * loading and navigation. The base class is given crash reporting and consumes both lists.
 */
package ch.belbelio.android.ui.offers

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.common.offersfront.model.OffersFront
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BelbelioOffersPresenter @Inject constructor(
    val interactor: BelbelioOffersInteractor,
    bringCrashReporting: BringCrashReporting
) : BringMviBasePresenter<BelbelioOffersView, BelbelioOffersViewState>(bringCrashReporting) {

    /**
     * The state starts with a single loading cell as its only list item, along with empty sets,
     * the empty offers front, false flags and null optional values.
     */
    override fun getInitialValue(): BelbelioOffersViewState =
        BelbelioOffersViewState(
            listOf(BelbelioOffersLoadingCell),
            emptySet(),
            emptySet(),
            OffersFront.EMPTY,
            false,
            null,
            false,
            null,
            false,
            false
        )

    override fun buildIntents(): List<Observable<out BelbelioOffersReducer>> {
        // Search text is debounced by 700 ms and then deduplicated. Typing "a" then "ab" quickly
        // passes only "ab"; if the text returns to "ab" after "abc" within 700 ms, that "ab"
        // equals the last value passed on and is dropped.
        return listOf(
            // Refresh
            interactor.refresh(intent { view -> view.reloadOffersFrontIntent }),
            // View Commands
            interactor.updateShowSponsoredProduct(intent { view -> view.showSponsoredProductIntent }),
            // Intents
            interactor.observerOffersFront(),
            interactor.observeOffersConfigSync(),
            interactor.observeChangesToCompanyFavourites(),
            interactor.observeOffersLocationChanged(),
            interactor.updateOffersFront(intent { view -> view.updateOffersFront }),
            // User interactions
            interactor.toggleBrochureFavourite(intent { view -> view.brochureFavouriteEvent }),
            //Filter brochures
            interactor.filterBrochures(
                intent { view -> view.searchTextChangedEvent }
                    .debounce(700, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
            ),
            interactor.resetFilteredBrochures(intent { view -> view.clearSearchEvent }),
            interactor.resetSkipDiff(intent { view -> view.resetSkipDiff }),
        )
    }

    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        // These streams emit strings rather than reducers, so the load and open actions do not
        // change the view state through this list.
        return listOf(
            // Load
            interactor.loadOffersFront(intent { view -> view.loadOffersFrontIntent }),
            // Actions (View commands)
            interactor.openBrochure(intent { view -> view.brochureClickEvent }),
            interactor.openBrochureOnHeroBannerClick(intent { view -> view.heroBannerBrochureClickEvent }),
            interactor.openDeeplink(intent { view -> view.heroBannerGenericClickEvent }),
            interactor.openOffersLocationSettings(intent { view -> view.offersLocationClickEvent }),
            interactor.openSponsoredProductDetails(intent { view -> view.sponsoredProductsClickEvent }),
            interactor.openSponsoredProductOverview(intent { view -> view.sponsoredProductsOverviewClickEvent })
        )
    }
}

/*
 * Turns each intent stream into a stream of reducers, emitting one reducer for each value by
 * mapping it through a stateless singleton Function. The brochure and page-index intents carry
 * their value into a newly created reducer. The error and loading intents map every Boolean, true
 * or false alike, to one shared reducer object, so downstream code receives no information from
 * the Boolean itself.
 */
package ch.belbelio.android.ui.brochure.overview

import javax.inject.Inject

import io.reactivex.rxjava3.core.Observable

import ch.evtevex.common.offers.model.Brochure
import io.reactivex.rxjava3.functions.Function

class BelbelioBrochureOverviewInteractor @Inject constructor() {

    fun loadBrochure(intent: Observable<Brochure>): Observable<BrochureOverviewContentReducer> = intent.map(LoadBrochure)

    fun loadGenericError(intent: Observable<Boolean>): Observable<BrochureOverviewGenericErrorReducer> = intent.map(LoadGenericError)

    fun loadNetworkError(intent: Observable<Boolean>): Observable<BrochureOverviewInternetErrorReducer> = intent.map(LoadNetworkError)

    fun displayLoading(intent: Observable<Boolean>): Observable<BrochureOverviewLoadingReducer> = intent.map(DisplayLoading)

    fun highlightSelectedBrochurePage(intent: Observable<Int>): Observable<BrochureOverviewHighlightSelectedPage> =
        intent.map(HighlightSelectedBrochurePage)


    /**
     * Creates a new reducer around each brochure, so every loaded brochure produces a separate
     * reducer instance.
     */
    internal object LoadBrochure : Function<Brochure, BrochureOverviewContentReducer> {
        override fun apply(brochure: Brochure): BrochureOverviewContentReducer {
            return BrochureOverviewContentReducer(brochure)
        }
    }

    /**
     * Passes the page index through unchanged. For example, an emitted 2 yields a reducer for
     * index 2, with no offset applied here.
     */
    internal object HighlightSelectedBrochurePage : Function<Int, BrochureOverviewHighlightSelectedPage> {
        override fun apply(pageIndex: Int): BrochureOverviewHighlightSelectedPage {
            return BrochureOverviewHighlightSelectedPage(pageIndex)
        }
    }

    /**
     * shallShow is never read, so every emission returns the same reducer object. The two objects
     * below behave the same way.
     */
    internal object LoadNetworkError : Function<Boolean, BrochureOverviewInternetErrorReducer> {
        override fun apply(shallShow: Boolean): BrochureOverviewInternetErrorReducer {
            return BrochureOverviewInternetErrorReducer
        }
    }

    internal object LoadGenericError : Function<Boolean, BrochureOverviewGenericErrorReducer> {
        override fun apply(shallShow: Boolean): BrochureOverviewGenericErrorReducer {
            return BrochureOverviewGenericErrorReducer
        }
    }

    internal object DisplayLoading : Function<Boolean, BrochureOverviewLoadingReducer> {
        override fun apply(shallShow: Boolean): BrochureOverviewLoadingReducer {
            return BrochureOverviewLoadingReducer
        }
    }
}

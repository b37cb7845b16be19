/*
 * Events the view pushes to the presenter: a zip code to check and a reset signal.
 */
package ch.belbelio.android.onboarding.ui.unsupportedcountry

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay

interface BelbelioUnsupportedCountryViewEvents : BringMviView<BelbelioUnsupportedCountryViewState> {
    val checkZip: PublishRelay<String>
    val resetView: PublishRelay<Unit>
}

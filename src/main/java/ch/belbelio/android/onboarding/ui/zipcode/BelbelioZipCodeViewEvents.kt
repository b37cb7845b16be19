/*
 * Relays the view pushes to the presenter: zip codes to check, and reset requests.
 */
package ch.belbelio.android.onboarding.ui.zipcode

import ch.evtevex.bring.base.mvi.BringMviView

import com.jakewharton.rxrelay3.PublishRelay

interface BelbelioZipCodeViewEvents : BringMviView<BelbelioZipCodeViewState> {
    val checkZip: PublishRelay<String>
    val resetView: PublishRelay<Unit>
}

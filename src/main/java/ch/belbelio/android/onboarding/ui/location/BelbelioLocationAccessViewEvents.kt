/*
 * Relays through which the screen pushes permission results and retry taps to the presenter.
 */
package ch.belbelio.android.onboarding.ui.location

import ch.evtevex.bring.base.mvi.BringMviView

import com.jakewharton.rxrelay3.PublishRelay

interface BelbelioLocationAccessViewEvents : BringMviView<BelbelioLocationAccessViewState> {
    val locationGranted: PublishRelay<Boolean>

    val retry: PublishRelay<Boolean>
}

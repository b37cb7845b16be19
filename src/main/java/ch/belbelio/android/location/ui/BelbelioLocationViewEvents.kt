/*
 * Exposes the relay through which the location view pushes its events to the presenter.
 */
package ch.belbelio.android.location.ui

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay

interface BelbelioLocationViewEvents : BringMviView<BelbelioLocationViewState> {
	val locationEvent: PublishRelay<BelbelioLocationEvent>
}

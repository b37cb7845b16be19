/*
 * Reducers the interactor emits; each is applied to the location screen's view state.
 */
package ch.belbelio.android.onboarding.ui.location

import ch.evtevex.bring.base.mvi.BringMviReducer

interface BelbelioLocationAccessReducer : BringMviReducer<BelbelioLocationAccessViewState>

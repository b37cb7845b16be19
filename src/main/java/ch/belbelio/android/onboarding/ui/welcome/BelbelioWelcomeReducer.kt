/*
 * Declares the reducer type the welcome streams emit, mapping a previous view state to the next.
 */
package ch.belbelio.android.onboarding.ui.welcome

import ch.evtevex.bring.base.mvi.BringMviReducer

interface BelbelioWelcomeReducer : BringMviReducer<BelbelioWelcomeViewState>

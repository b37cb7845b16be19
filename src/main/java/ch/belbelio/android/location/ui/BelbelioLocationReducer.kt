/*
 * Marks the reducers that transform the location screen's view state.
 */
package ch.belbelio.android.location.ui

import ch.evtevex.bring.base.mvi.BringMviReducer

interface BelbelioLocationReducer : BringMviReducer<BelbelioLocationViewState>

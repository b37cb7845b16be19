/*
 * Marker type for reducers that produce suggestion view states.
 */
package ch.belbelio.android.ui.brochure.suggestion

import ch.evtevex.bring.base.mvi.BringMviReducer

interface BelbelioBrochureSuggestionsReducer : BringMviReducer<BelbelioBrochureSuggestionsViewState>

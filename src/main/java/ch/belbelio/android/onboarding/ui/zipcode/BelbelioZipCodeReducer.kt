/*
 * Marker type for reducers over the zip-code view state.
 */
package ch.belbelio.android.onboarding.ui.zipcode

import ch.evtevex.bring.base.mvi.BringMviReducer

interface BelbelioZipCodeReducer : BringMviReducer<BelbelioZipCodeViewState>

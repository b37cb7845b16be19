/*
 * Common reducer type for this screen, reducing BelbelioUnsupportedCountryViewState.
 */
package ch.belbelio.android.onboarding.ui.unsupportedcountry

import ch.evtevex.bring.base.mvi.BringMviReducer

interface BelbelioUnsupportedCountryReducer : BringMviReducer<BelbelioUnsupportedCountryViewState>

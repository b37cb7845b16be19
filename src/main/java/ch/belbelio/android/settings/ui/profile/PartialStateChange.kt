package ch.belbelio.android.settings.ui.profile

import ch.evtevex.bring.base.mvi.BringMviReducer

/**
 * A change of the profile view state, as the profile presenter's intents emit it.
 */
typealias PartialStateChange = BringMviReducer<BelbelioProfileViewState>

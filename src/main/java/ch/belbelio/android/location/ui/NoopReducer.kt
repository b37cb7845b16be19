/*
 * Reducer that returns the previous state unchanged, leaving the list untouched.
 */
package ch.belbelio.android.location.ui

object NoopReducer : BelbelioLocationReducer {
    override fun reduce(previousState: BelbelioLocationViewState): BelbelioLocationViewState = previousState
}

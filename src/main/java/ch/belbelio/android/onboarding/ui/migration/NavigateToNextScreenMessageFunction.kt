/*
 * Returns the same fixed text for every location permission state, never varying by state.
 */
package ch.belbelio.android.onboarding.ui.migration

import io.reactivex.rxjava3.functions.Function

internal object NavigateToNextScreenMessageFunction :
	Function<LocationPermissionState, String> {
	override fun apply(t: LocationPermissionState): String = "navigate from migration screen"
}

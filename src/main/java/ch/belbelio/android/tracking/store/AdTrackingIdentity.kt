/*
 * Returns the ad tracking configuration response unchanged, as the mapping step AdTrackingSource
 * gives mapNetworkResponse.
 */
package ch.belbelio.android.tracking.store

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

internal object AdTrackingIdentity : Function1<TrackingConfigurationResponse, TrackingConfigurationResponse> {
	override fun invoke(response: TrackingConfigurationResponse): TrackingConfigurationResponse = response
}

/*
 * On a successful load, stores the returned configuration in the store's config map under its
 * category, replacing any earlier value, and logs it at info level.
 */
package ch.belbelio.android.tracking.store

import ch.belbelio.android.tracking.store.BelbelioTrackingStore.TrackingCategory
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal class TrackingConfigSuccessHandler(
	private val store: BelbelioTrackingStore,
	private val category: TrackingCategory,
) : Consumer<TrackingConfigurationResponse> {
	override fun accept(response: TrackingConfigurationResponse) {
		store.trackingConfigMap[category] = response
		Timber.i("Tracking config:  $response")
	}
}

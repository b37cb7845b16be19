/*
 * On a failed load, stores the category's default configuration in the store's config map and logs
 * it at error level.
 */
package ch.belbelio.android.tracking.store

import ch.belbelio.android.tracking.store.BelbelioTrackingStore.TrackingCategory
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal class TrackingConfigErrorHandler(
	private val store: BelbelioTrackingStore,
	private val category: TrackingCategory,
	private val defaultConfiguration: TrackingConfigurationResponse,
) : Consumer<Throwable> {
	/**
	 * The throwable is not logged here; doOnError passes it on downstream.
	 */
	override fun accept(tr: Throwable) {
		val fallback = defaultConfiguration
		store.trackingConfigMap[category] = fallback
		Timber.e("Tracking config: $fallback")
	}
}

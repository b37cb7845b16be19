/*
 * Copies the value store.getCachedConfig returns for a category into the store's in-memory config
 * map, replacing that category's entry.
 */
package ch.belbelio.android.tracking.store

import ch.belbelio.android.tracking.store.BelbelioTrackingStore.TrackingCategory

import io.reactivex.rxjava3.functions.Function

internal class CachedConfigLoader(private val store: BelbelioTrackingStore) :
	Function<TrackingCategory, Unit> {
	override fun apply(category: TrackingCategory) {
		val config = store.getCachedConfig(category)
		store.trackingConfigMap[category] = config
	}
}

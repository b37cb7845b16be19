/*
 * Loads one tracking category's configuration: it picks the network source for that category, lets
 * the cached JSON storage choose between backend and cache, and records the outcome in the store's
 * config map through the success or error handler.
 */
package ch.belbelio.android.tracking.store

import ch.belbelio.android.tracking.store.BelbelioTrackingStore.TrackingCategory
import ch.evtevex.common.persistence.files.CachedJsonStorage
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import kotlin.NoWhenBranchMatchedException

internal class TrackingCategoryLoader(private val store: BelbelioTrackingStore) :
	Function<TrackingCategory, Single<TrackingConfigurationResponse>> {

	override fun apply(category: TrackingCategory): Single<TrackingConfigurationResponse> {
		// Used both as the storage fallback and as the value the error handler stores.
		val defaultConfig = store.loadDefaultTrackingConfig(category)
			?: TrackingConfigurationResponse()

		// Source chosen by the declaration order of TrackingCategory. Each source maps its response
		// to a RefreshResult of the config.
		@Suppress("UNCHECKED_CAST")
		val sourceSupplier = when (category.ordinal) {
			0 -> UserBehaviourTrackingSource(store)
			1 -> NotificationsTrackingSource(store)
			2 -> AdTrackingSource(store)
			else -> throw NoWhenBranchMatchedException()
		} as () -> Single<CachedJsonStorage.RefreshResult<TrackingConfigurationResponse>>

		// After the error handler stores the default, the error still travels downstream, so the
		// calling sync fails.
		return store.cachedJsonStorage
			.getLatestFromBackendOrCached(
				category.dataDirectory,
				category.filename,
				defaultConfig,
				sourceSupplier,
			)
			.doOnSuccess(TrackingConfigSuccessHandler(store, category))
			.doOnError(TrackingConfigErrorHandler(store, category, defaultConfig))
	}
}

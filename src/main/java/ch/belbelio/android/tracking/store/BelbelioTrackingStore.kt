package ch.belbelio.android.tracking.store

import android.content.Context
import ch.belbelio.android.lib.preferences.BelbelioUserSettings
import ch.belbelio.android.tracking.service.BelbelioNotificationTrackingRetrofitService
import ch.belbelio.android.tracking.service.BelbelioTrackingRetrofitService
import ch.evtevex.common.persistence.files.CachedJsonStorage
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.Moshi
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Holds the tracking configuration of each category in memory. BelbelioTrackingStoreManager fills
 * it on sync; until then the cached file, then the bundled default, stands in.
 */
@Singleton
class BelbelioTrackingStore @Inject constructor(
	val trackingService: BelbelioTrackingRetrofitService,
	val userSettings: BelbelioUserSettings,
	val additionalTrackingService: BelbelioNotificationTrackingRetrofitService,
	val cachedJsonStorage: CachedJsonStorage,
	val context: Context,
	val moshi: Moshi,
) {

	val trackingConfigMap: MutableMap<TrackingCategory, TrackingConfigurationResponse> = mutableMapOf()

	/**
	 * The default shipped in the app's assets as <dataDirectory>/<filename>; null when there is
	 * none or it can't be read.
	 */
	fun loadDefaultTrackingConfig(category: TrackingCategory): TrackingConfigurationResponse? {
		return try {
			context.assets.open("${category.dataDirectory}/${category.filename}").use { stream ->
				val json = stream.bufferedReader().readText()
				moshi.adapter(TrackingConfigurationResponse::class.java).fromJson(json)
			}
		} catch (e: IOException) {
			Timber.i("no default tracking config for $category")
			null
		}
	}

	/**
	 * The config last stored by CachedJsonStorage (in the cache directory), else the default.
	 */
	fun getCachedConfig(category: TrackingCategory): TrackingConfigurationResponse {
		val defaultConfig = loadDefaultTrackingConfig(category) ?: TrackingConfigurationResponse()
		val file = File(File(context.cacheDir, category.dataDirectory), category.filename)
		return try {
			CachedJsonStorage.loadDataFromCache(category.dataDirectory, category.filename, file, defaultConfig)
		} catch (e: Exception) {
			Timber.e(e, "failed to read cached tracking config for $category")
			defaultConfig
		}
	}

	fun getTrackingConfig(category: TrackingCategory): TrackingConfigurationResponse {
		return trackingConfigMap[category] ?: getCachedConfig(category).also { trackingConfigMap[category] = it }
	}

	/**
	 * TrackingCategoryLoader picks each category's source by ordinal: keep this order.
	 */
	enum class TrackingCategory(val dataDirectory: String, val filename: String) {
		USER_BEHAVIOUR_TRACKING("tracking", "user_behaviour_tracking.json"),
		NOTIFICATION_TRACKING("tracking", "notification_tracking.json"),
		AD("tracking", "ad_tracking.json"),
	}
}

/*
 * Wraps FirebaseRemoteConfig with local string overrides. The batch-interval getter checks the
 * overrides map first and falls back to the fetched remote value. preLoadConfig wraps
 * fetchAndActivate in a Single that emits this instance after a successful fetch. The overrides
 * are read through the provider on every access rather than cached.
 */
package ch.evtevex.bring.firebase.remoteconfig

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import javax.inject.Provider
import timber.log.Timber

class BringRemoteConfiguration(
	@JvmField val firebaseRemoteConfig: FirebaseRemoteConfig,
	reporting: BringCrashReporting,
	@JvmField val overridesProvider: Provider<BringRemoteConfigOverrides>
) {

	init {
		Gson()
		Timber.i("current remote config overrides: %s", overridesProvider.get().overrides)
	}

	val longFromRemoteConfig: Long
		get() {
			if (overridesProvider.get().overrides.containsKey("belbelio_tracking_batch_interval_in_seconds")) {
				val longOverride = overridesProvider.get().overrides["belbelio_tracking_batch_interval_in_seconds"] ?: ""
				Timber.i("overriden Remoteconfig for belbelio_tracking_batch_interval_in_seconds = $longOverride")
				// A non-numeric override makes toLong throw NumberFormatException instead of
				// falling back to the remote value.
				return longOverride.toLong()
			} else {
				val longRemote = firebaseRemoteConfig.getLong("belbelio_tracking_batch_interval_in_seconds")
				Timber.i("Remoteconfig for belbelio_tracking_batch_interval_in_seconds = $longRemote")
				return longRemote
			}
		}

	/**
	 * Fetches and activates the remote config; emits this configuration once the fetch succeeded.
	 */
	fun preLoadConfig(): Single<BringRemoteConfiguration> = Single.create(ConfigurationFetchOnSubscribe(this))
}

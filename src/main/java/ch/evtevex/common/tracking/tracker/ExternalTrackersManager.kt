/*
 * Supplies substitution values for tracker macros. Each placeholder key maps to a lambda that runs
 * only when it is invoked, so timestamps, random cache busters and advertising settings are read
 * fresh each time. Values taken from advertising settings fall back to an empty ID or to "not
 * opted out" when the settings are absent. The HTTP client and user agent are only stored here.
 */
package ch.evtevex.common.tracking.tracker

import ch.evtevex.bring.utils.hashSha256
import ch.evtevex.common.tracking.advertising.AdvertisingIdFetcher
import ch.evtevex.common.tracking.advertising.AdvertisingIdProvider
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import java.util.UUID

class ExternalTrackersManager(
        advertisingIdProvider: AdvertisingIdFetcher,
        val okHttpClient: OkHttpClient,
        val isTablet: Boolean,
        val versionName: String,
        val osVersion: String,
        val userAgent: String
) {

	/**
	 * Kept as the narrower provider interface, which the ad-ID and opt-out lambdas read from.
	 */
	val advertisingIdProvider: AdvertisingIdProvider = advertisingIdProvider

	val bringTrackerMacros: Map<String, () -> String> = mapOf(
			"[BRING_TIMESTAMP]" to { DateTime.now().millis.toString() },
			"[BRING_CACHEBUSTER]" to { UUID.randomUUID().toString() },
			"%%CACHEBUSTER%%" to { DateTime.now().millis.toString() },
			"[BRING_AD_ID]" to {
				// The result is empty when settings are absent, the ID is null or the ID is blank;
				// for example, an ID of "  " yields "".
				val advertisingSystemSettings = this.advertisingIdProvider.advertisingSystemSettings
				(if (advertisingSystemSettings.isPresent) advertisingSystemSettings.get().advertisingId?.takeUnless { id -> id.isBlank() } else "").orEmpty()
			},
			"[BRING_AD_ID_HASHED]" to {
				val advertisingSystemSettings = this.advertisingIdProvider.advertisingSystemSettings
				// Hashes the same cleaned value as [BRING_AD_ID], so a missing ID is still hashed
				// rather than returned empty.
				hashSha256((if (advertisingSystemSettings.isPresent) advertisingSystemSettings.get().advertisingId?.takeUnless { id -> id.isBlank() } else "").orEmpty())
			},
			"[BRING_OPT_OUT_AD_TRACKING_NUMERIC]" to {
				if (hasUserOptedOutOfAdTracking()) "1" else "0"
			},
			"[BRING_OPT_OUT_AD_TRACKING_BOOLEAN]" to {
				if (hasUserOptedOutOfAdTracking()) "true" else "false"
			},
			"[BRING_OPT_IN_AD_TRACKING_NUMERIC]" to {
				// The opt-in keys invert the opt-out keys: with limited tracking enabled they give
				// "0" and "false".
				if (hasUserOptedOutOfAdTracking()) "0" else "1"
			},
			"[BRING_OPT_IN_AD_TRACKING_BOOLEAN]" to {
				if (hasUserOptedOutOfAdTracking()) "false" else "true"
			},
			"[BRING_OS_GROUP]" to { "ANDROID" },
			"[BRING_DEVICE_GROUP]" to { if (isTablet) "TAB" else "PHN" },
			"[BRING_PLATFORM]" to { "MBL" },
			"[BRING_APP_VERSION]" to { versionName },
			"[BRING_OS_VERSION]" to { osVersion }
	)

	private fun hasUserOptedOutOfAdTracking(): Boolean {
		val advertisingSystemSettings = advertisingIdProvider.advertisingSystemSettings
		// When settings are absent, the user counts as not opted out.
		return if (advertisingSystemSettings.isPresent) advertisingSystemSettings.get().limitedAdTrackingEnabled else false
	}
}

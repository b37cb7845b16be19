/*
 * Turns the advertising settings into request headers. There are no headers while settings are
 * unavailable. With limited ad tracking on or a null id, only the flag "false" is sent. Otherwise
 * the flag "true" is sent together with the id.
 */
package ch.evtevex.common.tracking.advertising

import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import javax.inject.Inject

/**
 * Provides headers related to advertising
 */
class AdvertisingHeaderProvider @Inject
internal constructor(private val advertisingIdProvider: AdvertisingIdProvider) : HeaderProvider {

	companion object {
		const val USER_AD_ID_HEADER = "X-BRING-USER-AD-ID"
		const val USER_AD_TRAKING_ENABLED_HEADER = "X-BRING-USER-AD-TRACKING-ENABLED"
	}

	override fun provideHeaders(): Map<String, String> = advertisingIdProvider
			.advertisingSystemSettings
			.orElse(null)
			?.let { settings ->
				settings
						.takeUnless { it.limitedAdTrackingEnabled }
						?.advertisingId
						?.let { mapOf(USER_AD_TRAKING_ENABLED_HEADER to "true", USER_AD_ID_HEADER to it) }
						?: mapOf(USER_AD_TRAKING_ENABLED_HEADER to "false")
			}
			?: emptyMap()
}

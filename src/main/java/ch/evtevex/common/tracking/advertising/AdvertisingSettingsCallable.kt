/*
 * Queries Play services for the advertising id info, a blocking call, and maps it to settings:
 * with limited tracking the id is dropped, and otherwise the id is kept. runCatching turns any
 * failure into a logged error and an empty Optional instead of a thrown exception.
 */
package ch.evtevex.common.tracking.advertising

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.Optional
import java.util.concurrent.Callable
import timber.log.Timber

internal class AdvertisingSettingsCallable(private val context: Context) : Callable<Optional<AdvertisingSystemSettings>> {

	@Throws(Exception::class)
	override fun call(): Optional<AdvertisingSystemSettings> = runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }
			.map { info ->
				if (info.isLimitAdTrackingEnabled) {
					AdvertisingSystemSettings(true, null)
				} else {
					// The flag is always false in this branch.
					AdvertisingSystemSettings(info.isLimitAdTrackingEnabled, info.id)
				}
			}
			.onSuccess { Timber.d("got advertising id info: $it") }
			.onFailure { Timber.e(it, "failed to get advertising id info") }
			.getOrNull()
			?.let { Optional.of(it) }
			?: Optional.empty()
}

/*
 * Writes each lookup result into the fetcher through its internal setter, so an empty result also
 * replaces the current value.
 */
package ch.evtevex.common.tracking.advertising

import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

internal class AdvertisingSettingsConsumer(private val fetcher: AdvertisingIdFetcher) : Consumer<Optional<AdvertisingSystemSettings>> {

	@Throws(Throwable::class)
	override fun accept(advertisingSystemSettings: Optional<AdvertisingSystemSettings>) {
		fetcher.advertisingSystemSettings = advertisingSystemSettings
	}
}

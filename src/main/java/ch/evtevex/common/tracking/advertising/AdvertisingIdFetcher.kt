/*
 * Holds the advertising settings for the single injected instance. The constructor starts the
 * lookup on the io scheduler, and AdvertisingSettingsConsumer overwrites the property once the
 * lookup delivers a result.
 */
package ch.evtevex.common.tracking.advertising

import android.content.Context
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdvertisingIdFetcher : AdvertisingIdProvider {

	// stays empty until the asynchronous lookup has completed
	override lateinit var advertisingSystemSettings: Optional<AdvertisingSystemSettings>
		internal set

	@Inject
	constructor(context: Context) {
		// Set before subscribing, so a reader never hits an uninitialized lateinit while the
		// lookup runs.
		advertisingSystemSettings = Optional.empty()

		Single
				.fromCallable(AdvertisingSettingsCallable(context))
				.subscribeOn(Schedulers.io())
				.subscribe(AdvertisingSettingsConsumer(this), AdvertisingIdErrorLogger)
	}
}

/*
 * Serves as the Single's subscribe step: it starts fetchAndActivate and hands the emitter to
 * ConfigurationFetchCompleteListener, which completes the Single later.
 */
package ch.evtevex.bring.firebase.remoteconfig

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

class ConfigurationFetchOnSubscribe(private val configuration: BringRemoteConfiguration) : SingleOnSubscribe<BringRemoteConfiguration> {
	@Throws(Exception::class)
	override fun subscribe(emitter: SingleEmitter<BringRemoteConfiguration>) {
		try {
			configuration.firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(
				ConfigurationFetchCompleteListener(configuration, emitter)
			)
		} catch (t: Throwable) {
			// Only synchronous failures while starting the fetch reach this catch; asynchronous
			// failures arrive through the listener.
			emitter.onError(IllegalStateException("error in loadConfiguration", t))
		}
	}
}

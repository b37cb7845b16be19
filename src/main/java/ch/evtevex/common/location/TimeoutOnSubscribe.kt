/*
 * Serves as the timeout fallback for a current-location lookup. On subscription it cancels the
 * shared token to stop the pending lookup and succeeds with an empty Optional.
 */
package ch.evtevex.common.location

import ch.evtevex.common.location.model.GeoLocation

import com.google.android.gms.tasks.CancellationTokenSource

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import java.util.Optional

import timber.log.Timber

class TimeoutOnSubscribe(private val source: CancellationTokenSource) : SingleOnSubscribe<Optional<GeoLocation>> {
	override fun subscribe(emitter: SingleEmitter<Optional<GeoLocation>>) {
		Timber.i("Timeout in obtaining current location")
		source.cancel()
		emitter.onSuccess(Optional.empty())
	}
}

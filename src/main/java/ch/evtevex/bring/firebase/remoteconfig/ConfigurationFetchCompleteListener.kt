package ch.evtevex.bring.firebase.remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.SingleEmitter
import timber.log.Timber

/** called when fetchAndActivate completes (async); a successful fetch emits the configuration, a failed one an error */
class ConfigurationFetchCompleteListener(private val configuration: BringRemoteConfiguration, private val emitter: SingleEmitter<BringRemoteConfiguration>) :
	OnCompleteListener<Boolean> {

	/**
	 * A failed or cancelled task signals an error.
	 */
	override fun onComplete(task: Task<Boolean>) {
		if (task.isSuccessful) {
			// Skips emitting once the subscriber has disposed and only logs it.
			if (!emitter.isDisposed) {
				emitter.onSuccess(configuration)
			} else {
				Timber.e("fetching remote config successful but emitter is already disposed")
			}
		} else {
			emitter.tryOnError(task.exception ?: IllegalStateException("fetching remote config was cancelled"))
		}
	}
}

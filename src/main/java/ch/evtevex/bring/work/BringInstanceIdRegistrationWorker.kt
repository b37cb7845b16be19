/*
 * Background job whose work depends on the stored user identifier: when the identifier is blank it
 * logs and finishes successfully at once, so WorkManager treats the run as done and does not retry
 * it.
 */
package ch.evtevex.bring.work

import android.content.Context
import androidx.work.WorkerParameters
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.rest.service.BringDeviceRegistrationService
import ch.evtevex.common.lib.preferences.ThirdPartySettings
import ch.evtevex.common.lib.preferences.UserSettings
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class BringInstanceIdRegistrationWorker(
		appContext: Context,
		params: WorkerParameters,
		crashReporting: BringCrashReporting,
		thirdPartySettings: ThirdPartySettings,
		private val userSettings: UserSettings,
		bringDeviceRegistrationService: BringDeviceRegistrationService) : BringBaseRxWorker(appContext, params) {

	override fun doCreateWork(): Single<Result> {
		// Blank covers both empty and whitespace-only identifiers.
		if (userSettings.userIdentifier.isNotBlank()) {
			Timber.i("registering Firebase instanceId token")
			throw NullPointerException()
		}else {
			Timber.i("no logged in user --> don't perform device registration")
			return Single.just(Result.Success())
		}
	}

	/**
	 * Returns the same plain failure as the base class, with no output data.
	 */
	override fun onFailureReturn(): Result.Failure {
		return Result.Failure()
	}
}

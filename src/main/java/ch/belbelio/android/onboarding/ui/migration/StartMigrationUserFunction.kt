/*
 * After a successful authentication, reads the legacy uuid from a private preferences file,
 * rewrites it into hyphenated form and sends it with the user's brn to the migration service. Any
 * other authentication result is re-emitted unchanged, so the sync step can classify it.
 */
package ch.belbelio.android.onboarding.ui.migration

import android.content.Context
import ch.belbelio.android.onboarding.MigrationChecker
import ch.belbelio.android.onboarding.rest.BelbelioMigrationServiceErrorMapper
import ch.belbelio.android.onboarding.rest.BelbelioMigrateUserResponseMapper
import ch.belbelio.android.onboarding.rest.request.BelbelioUserMigrationRequest
import ch.belbelio.android.security.model.User
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

internal class StartMigrationUserFunction(
	private val interactor: BelbelioMigrationInteractor
) : Function<NetworkResult<User>, Observable<out NetworkResult<*>>> {

	override fun apply(authenticateUserResult: NetworkResult<User>): Observable<out NetworkResult<*>> {
		return if (authenticateUserResult is NetworkResult.Success) {
			// uuid stored by the previous Belbelio app
			val oldUuid = interactor.context
				.getSharedPreferences("ch.belbelio.android_preferences", Context.MODE_PRIVATE)
				.getString("uuid", "") ?: ""
			Timber.i("old belbelio uuid: $oldUuid")
			// Each regex match is replaced by its five captured groups joined with hyphens; text
			// the regex does not match is left unchanged. A missing key gives an empty string
			// here.
			val canonicalUUID = MigrationChecker.captureUuidPartsRegex.replace(
				oldUuid,
				"\$1-\$2-\$3-\$4-\$5"
			)
			Timber.i("old canonical uuid: $canonicalUUID")
			val user = authenticateUserResult.data as User
			// A null brn throws at this point, before any request is sent.
			val brn = user.brn!!
			// The error mapper turns service errors into an emitted value instead of ending the
			// stream with an error.
			interactor.migrationManager.migrationService.migrationService
				.migrateUser(brn, BelbelioUserMigrationRequest(brn, canonicalUUID))
				.flatMap(BelbelioMigrateUserResponseMapper)
				.onErrorReturn(BelbelioMigrationServiceErrorMapper())
				.toObservable()
		} else {
			Observable.just(authenticateUserResult)
		}
	}
}

/*
 * Starts authentication through the authentication manager and returns its user result stream,
 * which migrateUser consumes next.
 */
package ch.belbelio.android.onboarding.ui.migration

import ch.belbelio.android.security.model.User
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class StartMigrationAuthFunction(private val interactor: BelbelioMigrationInteractor) :
	Function<Boolean, Observable<NetworkResult<User>>> {

	override fun apply(authorizedUser: Boolean): Observable<NetworkResult<User>> {
		return interactor.belbelioAuthenticationManager.authenticateUser()
	}
}

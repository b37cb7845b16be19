/*
 * Sends a user migration request and reports the outcome as a NetworkResult rather than an error
 * signal. The HTTP status goes through the response mapper, and thrown errors go through the error
 * mapper.
 */
package ch.belbelio.android.onboarding.rest

import ch.belbelio.android.onboarding.rest.request.BelbelioUserMigrationRequest
import ch.belbelio.android.onboarding.rest.retrofit.BelbelioRetrofitMigrationService
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class BelbelioMigrationService @Inject constructor(val migrationService: BelbelioRetrofitMigrationService) {

    fun migrateUser(request: BelbelioUserMigrationRequest): Single<NetworkResult<Unit>> {
        // The brn is sent twice: as the path segment and inside the body.
        return migrationService.migrateUser(request.brn, request)
            .flatMap(BelbelioMigrateUserResponseMapper)
            .onErrorReturn(BelbelioMigrationServiceErrorMapper())
    }
}

/*
 * Turns a Retrofit response with no body into a migration result: any successful status gives
 * success, and any other status gives a generic failure.
 */
package ch.belbelio.android.onboarding.rest

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response

object BelbelioMigrateUserResponseMapper : Function<Response<Void>, Single<NetworkResult<Unit>>> {
    override fun apply(response: Response<Void>): Single<NetworkResult<Unit>> {
        // isSuccessful means a status from 200 to 299; the body is never read.
        return if (response.isSuccessful) {
            Single.just(NetworkResult.Success(Unit))
        } else {
            Single.just(NetworkResult.Failure.GenericException(IllegalArgumentException("failed to migrate user")))
        }
    }
}

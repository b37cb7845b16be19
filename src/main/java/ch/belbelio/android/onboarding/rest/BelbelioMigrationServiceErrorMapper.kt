/*
 * Turns an error from the migration call into a failure result, keeping I/O errors apart from all
 * others.
 */
package ch.belbelio.android.onboarding.rest

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function
import java.io.IOException

class BelbelioMigrationServiceErrorMapper : Function<Throwable, NetworkResult<Unit>> {

    override fun apply(throwable: Throwable): NetworkResult<Unit> {

        // Subclasses of IOException, such as socket timeouts, also count as network failures.
        return if (throwable is IOException) {
            NetworkResult.Failure.NetworkException(throwable)
        } else {
            NetworkResult.Failure.GenericException(throwable)
        }
    }
}

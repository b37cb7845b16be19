/*
 * Success becomes SyncResult.Success. Every other result, including failures, becomes NotPerformed
 * rather than Failure.
 */
package ch.belbelio.android.security

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Function

object NetworkResultToSyncResult : Function<NetworkResult<*>, SyncResult> {
    override fun apply(result: NetworkResult<*>): SyncResult = when (result) {
        is NetworkResult.Success -> SyncResult.Success
        else -> SyncResult.NotPerformed
    }
}

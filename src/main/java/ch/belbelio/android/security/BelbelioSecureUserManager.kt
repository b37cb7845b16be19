/*
 * Connects the user update to the sync framework. checkForChanges always reports NotPerformed.
 * sync sends the saved BRN with the current country and language. A Success maps to
 * SyncResult.Success and any other result maps to NotPerformed. Errors are passed to
 * SyncFailureConsumer and still propagate.
 */
package ch.belbelio.android.security

import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.common.lib.preferences.UserSettings
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class BelbelioSecureUserManager @Inject constructor(
    private val secureUserService: BelbelioSecureUserService,
    private val userSettings: UserSettings
) : Syncable {

    override val syncedEntityName: String = "BelbelioUpdateUserSyncer"

    override fun checkForChanges(): Single<SyncResult> =
        Single.just(SyncResult.NotPerformed)

    override fun sync(): Single<SyncResult> {
        val brn: String = userSettings.userIdentifier
        return secureUserService.updateUser(brn = brn)
            .map(NetworkResultToSyncResult)
            .doOnError(SyncFailureConsumer)
    }
}

/*
 * Exposes the offers configuration store as a sync participant: sync runs the store's
 * configuration sync and maps its success or error to a sync result, while callers read the stored
 * configuration or observe its stream.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.common.offers.model.OffersConfiguration
import ch.evtevex.common.offers.repository.OffersConfigurationLocalStore

import io.reactivex.rxjava3.core.Single

import java.util.Optional

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OffersConfigurationManager @Inject constructor(val offersConfigurationLocalStore: OffersConfigurationLocalStore) : Syncable {

    override val syncedEntityName: String = "OffersConfiguration"

    /**
     * Never checks for changes; always answers NotPerformed without touching the store.
     */
    override fun checkForChanges(): Single<out SyncResult> = Single.just(SyncResult.NotPerformed)

    // Loads the latest configuration from the backend, falling back to the cached copy
    override fun sync(): Single<SyncResult> = offersConfigurationLocalStore.syncConfiguration()
            .map<SyncResult> { SyncResult.Success }
            .onErrorReturn { SyncResult.Failure(it) }

    /**
     * Read from the store on every access; empty Optional when the store holds null.
     */
    val offersProviderConfig: Optional<OffersConfiguration>
        get() = Optional.ofNullable(offersConfigurationLocalStore.offersConfiguration)

    /**
     * share() lets concurrent subscribers reuse one upstream subscription, but each call creates a
     * separate shared stream.
     */
    fun observeForOffersConfigurationSync() = offersConfigurationLocalStore.offersConfigStream.share()
}

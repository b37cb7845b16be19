/*
 * Makes the sponsored-product store take part in app sync. sync() loads the latest data from the
 * backend or the cache through the JSON store and converts it with mapToSyncResult. The change
 * check does no work.
 */
package ch.belbelio.android.sponsoredproducts

import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.networking.sync.extensions.mapToSyncResult
import ch.evtevex.common.sponsoredproducts.rest.service.SponsoredProductService
import ch.evtevex.common.sponsoredproducts.store.SponsoredProductJsonStore
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BelbelioSponsoredProductsManager @Inject constructor(
    val sponsoredProductJsonStore: SponsoredProductJsonStore,
    val sponsoredProductService: SponsoredProductService,
) : Syncable {

    override val syncedEntityName: String
        get() = "BelbelioSponsoredProductsManager"

    /**
     * Always answers NotPerformed without touching the store, so only sync() loads anything.
     */
    override fun checkForChanges(): Single<out SyncResult> = Single.just(SyncResult.NotPerformed)

    override fun sync(): Single<SyncResult> = sponsoredProductJsonStore
        .loadLatestFromBackendOrCached()
        .mapToSyncResult()

}

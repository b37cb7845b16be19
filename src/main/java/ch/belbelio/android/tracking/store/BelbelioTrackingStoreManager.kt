/*
 * Syncs the tracking categories in declaration order, loading each configuration in turn through
 * TrackingCategoryLoader, and reports success once all have loaded.
 */
package ch.belbelio.android.tracking.store

import ch.belbelio.android.tracking.store.BelbelioTrackingStore.TrackingCategory
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BelbelioTrackingStoreManager @Inject constructor(
	val trackingStore: BelbelioTrackingStore,
) : Syncable {

	override val syncedEntityName: String = "TrackingConfiguration"

	/**
	 * No change check is made; the answer is always NotPerformed.
	 */
	override fun checkForChanges(): Single<out SyncResult> = Single.just(SyncResult.NotPerformed)

	/**
	 * concatMapSingle loads one category at a time, and toList waits for all of them, so an error
	 * from any loader fails the whole sync.
	 */
	override fun sync(): Single<SyncResult> = Observable.fromIterable(TrackingCategory.values().asList())
		.concatMapSingle(TrackingCategoryLoader(trackingStore))
		.toList()
		.map(SyncSuccessMapper)
}

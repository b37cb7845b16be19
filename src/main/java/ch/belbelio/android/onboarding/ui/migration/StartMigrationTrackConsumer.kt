/*
 * Records one CreateUserMigration behaviour event for each sync result, whatever its content;
 * StartMigrationSyncFunction attaches it with doOnNext.
 */
package ch.belbelio.android.onboarding.ui.migration

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Consumer

internal class StartMigrationTrackConsumer(
	private val interactor: BelbelioMigrationInteractor
) : Consumer<SyncResult> {

	override fun accept(t: SyncResult) {
		interactor.trackingManager
			.behaviourTracker
			.trackEvent("CreateUserMigration")
	}
}

package ch.evtevex.android.common.sync

import ch.belbelio.android.lib.preferences.BelbelioAppSettings
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.evtevex.android.common.BelbelioSyncerConfiguration
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.buildSyncGroupForBringSyncables
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime

/**
 * One shared instance, so all sync functions read the same syncer sets and settings.
 */
@Singleton
class BelbelioSyncManager @Inject constructor(
		val syncerConfiguration: BelbelioSyncerConfiguration,
		val appSettings: BelbelioAppSettings
) {

	/**
	 * Runs the core syncers one after another; the group's combined result never signals an error.
	 */
	fun syncCore(): Single<SyncResult> =
			buildSyncGroupForBringSyncables("CoreSync", syncerConfiguration.coreSyncers, 0)

	/**
	 * Runs the check-for-changes syncers at once and then every interval, one run after another;
	 * emits true after each run, whatever its result.
	 */
	fun checkForChanges(interval: Long = CHECK_FOR_CHANGES_INTERVAL_MINUTES, unit: TimeUnit = TimeUnit.MINUTES): Observable<Boolean> =
			Observable.interval(0, interval, unit)
					.concatMapSingle(CheckChangesSyncFunction(this))
					.map(CheckChangesTrueFunction)

	/**
	 * Runs the daily syncers when the last daily sync is a day old or there was none, and stores
	 * the time of this one; emits true when they ran and false when they were not due.
	 */
	fun syncDailyIfNeeded(now: DateTime = DateTime.now()): Single<Boolean> {
		val lastDailySync = appSettings.preferences.readLongPreference(BelbelioPreferenceKey.DAILY_SYNC_TIMESTAMP)
		if (lastDailySync > 0 && DateTime(lastDailySync).plusDays(1).isAfter(now)) {
			return Single.just(false)
		}
		return buildSyncGroupForBringSyncables("DailySync", syncerConfiguration.dailySyncers, 0)
				.doOnSuccess(DailyTimestampConsumer(this, now))
				.map(DailyCheckTrueFunction)
	}

	companion object {
		const val CHECK_FOR_CHANGES_INTERVAL_MINUTES = 15L
	}
}

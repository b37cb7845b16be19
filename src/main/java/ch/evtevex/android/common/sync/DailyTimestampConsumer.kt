/*
 * Stores the given time as the daily sync timestamp after the daily group succeeds, whatever its
 * result; syncDailyIfNeeded compares against this timestamp.
 */
package ch.evtevex.android.common.sync

import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Consumer
import org.joda.time.DateTime

class DailyTimestampConsumer(private val manager: BelbelioSyncManager, private val now: DateTime?) : Consumer<SyncResult> {
	override fun accept(syncResult: SyncResult) {
		manager.appSettings.run {
			// With null, nothing is stored.
			if (now != null) {
				preferences.writeLongPreference(BelbelioPreferenceKey.DAILY_SYNC_TIMESTAMP, now.millis)
			}
		}
	}

}

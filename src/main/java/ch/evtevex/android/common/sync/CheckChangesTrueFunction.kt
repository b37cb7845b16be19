/*
 * Maps every SyncResult to true, showing only that a check-for-changes run finished.
 */
package ch.evtevex.android.common.sync

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Function

object CheckChangesTrueFunction : Function<SyncResult, Boolean> {
	override fun apply(t: SyncResult) = true
}

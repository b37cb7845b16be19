/*
 * Defines offers state: a notification sync time, an initial-sync flag with a setter, and seen
 * brochure IDs with a relay typed to lists of them.
 */
package ch.evtevex.common.lib.preferences

import com.jakewharton.rxrelay3.PublishRelay

import org.joda.time.DateTime

interface OffersSettings {

    val isInitialNotificationSyncDone: Boolean

    val lastSeenBrochuresObservable: PublishRelay<List<String>>

    var lastNotificationSyncTime: DateTime
    val lastSeenBrochures: List<String>

    fun saveCurrentSeenBrochures(stringIDs: List<String>)

    fun saveCurrentSeenBrochure(brochureID: String)

    fun setInitialNotificationSyncDone()
}

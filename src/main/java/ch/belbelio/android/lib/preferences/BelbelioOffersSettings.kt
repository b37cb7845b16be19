/*
 * Persists favourites-notification sync state and the list of last seen brochure IDs through
 * PreferenceHelper for OffersSettings. Both save methods write the list first and then push it
 * through a relay, so subscribers get the new list without re-reading preferences. The sync time
 * is kept as epoch millis and turned back into a DateTime on read.
 */
package ch.belbelio.android.lib.preferences

import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.evtevex.common.lib.preferences.OffersSettings
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import com.jakewharton.rxrelay3.PublishRelay
import javax.inject.Inject
import org.joda.time.DateTime

class BelbelioOffersSettings @Inject constructor(val preferences: PreferenceHelper) : OffersSettings {
    private val lastSeenBrochuresObservable = PublishRelay.create<List<String>>()

    override fun getLastNotificationSyncTime(): DateTime? {
        val dateMillis = preferences.readLongPreference(BelbelioPreferenceKey.FAVOURITES_NOTIFICATION_SYNC_TIME)

        // -1 is taken as the not-set marker and becomes null, so a stored value of exactly -1 ms
        // also reads as null.
        return if (dateMillis != -1L) {
            DateTime(dateMillis)
        } else {
            null
        }
    }

    override fun getLastSeenBrochures(): List<String> = preferences.readStringListPreference(BelbelioPreferenceKey.FAVOURITES_LAST_SEEN_BROCHURES)

    override fun getLastSeenBrochuresObservable(): PublishRelay<List<String>> = lastSeenBrochuresObservable

    override fun isInitialNotificationSyncDone(): Boolean = preferences.preferences.getBoolean("belbelio-favourites-initial-sync-done", false)

    override fun saveCurrentSeenBrochure(brochureId: String) {
        // The new ID goes first and distinct keeps first occurrences, so a re-seen ID moves to the
        // front: saving b over [a, b] stores [b, a].
        val savedBrochures = listOf(brochureId).plus(preferences.readStringListPreference(BelbelioPreferenceKey.FAVOURITES_LAST_SEEN_BROCHURES)).distinct()
        preferences.writeStringListPreference(BelbelioPreferenceKey.FAVOURITES_LAST_SEEN_BROCHURES, savedBrochures)
        // The relay emits only after the write, so subscribers that read preferences see the same
        // list.
        lastSeenBrochuresObservable.accept(savedBrochures)
    }

    override fun saveCurrentSeenBrochures(brochureList: List<String>) {
        // Replaces the stored list as given, with no deduplication or reordering.
        preferences.writeStringListPreference(BelbelioPreferenceKey.FAVOURITES_LAST_SEEN_BROCHURES, brochureList)
        lastSeenBrochuresObservable.accept(brochureList)
    }

    override fun setInitialNotificationSyncDone() {
        preferences.writeBooleanPreference(BelbelioPreferenceKey.FAVOURITES_NOTIFICATION_INITIAL_SYNC_DONE, true)
    }

    override fun setLastNotificationSyncTime(time: DateTime?) {
        // A null time is ignored, which leaves any earlier sync time in place.
        if (time != null) {
            preferences.writeLongPreference(BelbelioPreferenceKey.FAVOURITES_NOTIFICATION_SYNC_TIME, time.millis)
        }
    }
}

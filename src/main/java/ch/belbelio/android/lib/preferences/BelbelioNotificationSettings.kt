/*
 * A singleton that reads the stored set of read notification identifiers from preferences and owns
 * a relay that carries such sets to subscribers.
 */
package ch.belbelio.android.lib.preferences

import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import com.jakewharton.rxrelay3.PublishRelay
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BelbelioNotificationSettings @Inject constructor(val preferences: PreferenceHelper) {

    val readNotifications: Set<String>
        get() {
            val key = BelbelioPreferenceKey.READ_NOTIFICATION_BRN.key
            // The elvis covers the nullable platform return, so callers get a non-null set that is
            // empty when the key is unset.
            return preferences.preferences.getStringSet(key, emptySet()) ?: emptySet()
        }

    val readNotificationRelay = PublishRelay.create<Set<String>>()
}

/*
 * Adds the brn to the stored set of read notifications, writes the new set to preferences, then
 * pushes the same set to the read relay.
 */
package ch.belbelio.android.notifications.ui

import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import io.reactivex.rxjava3.functions.Consumer

internal class BelbelioMarkNotificationAsReadPersister(
    private val interactor: BelbelioNotificationInteractor,
) : Consumer<String> {

    override fun accept(notificationBrn: String) {
        val notificationSettings = interactor.notificationManager.notificationSettings
        // A brn that is already in the set adds nothing, but the set is still written and pushed
        // again.
        val readNotifications = notificationSettings.readNotifications + notificationBrn
        notificationSettings.preferences.writeStringSetPreference(BelbelioPreferenceKey.READ_NOTIFICATION_BRN, readNotifications)
        notificationSettings.readNotificationRelay.accept(readNotifications)
    }
}

/*
 * Writes true to the user-interacted preference each time an interaction is emitted;
 * userInteractedWithNotification runs it before the mapper builds the educational banner reducer.
 */
package ch.belbelio.android.notifications.ui

import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import io.reactivex.rxjava3.functions.Consumer

internal class BelbelioUserInteractedWithNotificationConsumer(
    private val interactor: BelbelioNotificationInteractor,
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        interactor.notificationManager.notificationSettings.preferences.writeBooleanPreference(
            BelbelioPreferenceKey.HAS_USER_INTERACTED_WITH_NOTIFICATION,
            true,
        )
    }
}

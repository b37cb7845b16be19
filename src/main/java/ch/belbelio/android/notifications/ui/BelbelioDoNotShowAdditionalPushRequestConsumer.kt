/*
 * Records that the additional push permission banner was dismissed by writing true to its
 * preference key for each emitted Unit; doNotShowAdditionalPushRequest runs it before the mapper
 * reads the banner state.
 */
package ch.belbelio.android.notifications.ui

import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import io.reactivex.rxjava3.functions.Consumer

internal class BelbelioDoNotShowAdditionalPushRequestConsumer(
    private val interactor: BelbelioNotificationInteractor,
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        interactor.notificationManager.notificationSettings.preferences.writeBooleanPreference(
            BelbelioPreferenceKey.ADDITIONAL_PUSH_PERMISSION_BANNER_DISMISSED,
            true,
        )
    }
}

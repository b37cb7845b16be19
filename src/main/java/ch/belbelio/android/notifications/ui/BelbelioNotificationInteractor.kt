package ch.belbelio.android.notifications.ui

import ch.belbelio.android.notifications.BelbelioNotificationManager
import ch.belbelio.android.notifications.model.BelbelioNotifications
import ch.belbelio.android.tracking.BelbelioTrackingManager
import javax.inject.Inject

internal class BelbelioNotificationInteractor @Inject constructor(
    val notificationManager: BelbelioNotificationManager,
    val navigator: BelbelioNotificationNavigator,
    val trackingManager: BelbelioTrackingManager,
) {

    fun handleSuccess(notifications: BelbelioNotifications): BelbelioNotificationReducer {
        // An empty list gets the empty-state reducer with only the push banner flag. Otherwise the
        // reducer also gets the educational banner flag and the persisted read set.
        return if (notifications.notifications.isEmpty()) {
            BelbelioEmptyNotificationReducer(notificationManager.showAdditionalPushPermissionBanner())
        } else {
            BelbelioLoadNotificationsReducer(
                notificationManager.showAdditionalPushPermissionBanner(),
                notificationManager.shouldShowEducationalBanner(),
                notifications.notifications,
                notificationManager.notificationSettings.readNotifications,
            )
        }
    }
}

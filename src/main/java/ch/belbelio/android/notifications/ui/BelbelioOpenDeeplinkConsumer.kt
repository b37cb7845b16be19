/*
 * Handles a tap on a notification. It marks the notification's brn as read in preferences and in
 * the read relay, then opens its deeplink through OpenUrlHelper on the navigator's activity.
 */
package ch.belbelio.android.notifications.ui

import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import android.net.Uri
import ch.belbelio.android.notifications.model.BelbelioNotificationClick
import ch.belbelio.android.base.dialog.genericdialog.BelbelioDialogType
import ch.evtevex.bring.base.helpers.OpenUrlHelper
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal class BelbelioOpenDeeplinkConsumer(
    private val interactor: BelbelioNotificationInteractor,
) : Consumer<BelbelioNotificationClick> {

    override fun accept(click: BelbelioNotificationClick) {
        val notificationSettings = interactor.notificationManager.notificationSettings
        // These are the same read-marking steps the swipe persister uses, so a tap also counts as
        // reading.
        val readNotifications = notificationSettings.readNotifications + click.brn
        notificationSettings.preferences.writeStringSetPreference(BelbelioPreferenceKey.READ_NOTIFICATION_BRN, readNotifications)
        notificationSettings.readNotificationRelay.accept(readNotifications)

        val activity = interactor.navigator.activity
        // Any Exception from building or opening the uri is logged with the raw deeplink and shown
        // as the standard error dialog. The read mark already written stays in place.
        try {
            // Tracking parameters are stripped before the deeplink is opened
            val uri = BelbelioNotificationNavigator.removeParameterFromUri(
                BelbelioNotificationNavigator.removeParameterFromUri(Uri.parse(click.deeplink), "notificationDeliveryType"),
                "campaign",
            )
            OpenUrlHelper.openUri(activity, uri, false)
        } catch (e: Exception) {
            Timber.e("Exception ${e.message} Deeplink: ${click.deeplink}")
            activity.showAutoCancellableDialog(BelbelioDialogType.StandardError)
        }
    }
}

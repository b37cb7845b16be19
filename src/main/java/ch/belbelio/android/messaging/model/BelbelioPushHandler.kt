package ch.belbelio.android.messaging.model

/**
 * Main interface to send a Push message to the user.
 *
 * Receives a [BelbelioPushBody] containing the information and data necessary to set up a notification.
 */
interface BelbelioPushHandler {
    /**
     * Shows a notification with given parameters.
     *
     * @param pushBody The push body data object containing the information to configure a
     * [android.app.Notification].
     */
    fun showNotification(pushBody: BelbelioPushBody)

    /**
     * Allows to query the notifications state.
     *
     * @return True if notifications should be posted, false otherwise.
     */
    val isNotificationEnabled: Boolean
}

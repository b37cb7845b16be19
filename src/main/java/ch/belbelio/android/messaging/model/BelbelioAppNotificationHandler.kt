package ch.belbelio.android.messaging.model

/**
 * Handles app notification related state changes.
 */
interface BelbelioAppNotificationHandler {

    /**
     * Called when a push message has been received.
     */
    fun onMessageReceived()
}

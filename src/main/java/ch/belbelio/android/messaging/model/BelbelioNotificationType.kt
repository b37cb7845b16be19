package ch.belbelio.android.messaging.model

/**
 * Where a push message is delivered, from its notificationDeliveryType data value.
 */
enum class BelbelioNotificationType {
    SYSTEM,
    NOTIFICATION_CENTER,
    SYSTEM_AND_NOTIFICATION_CENTER,
}

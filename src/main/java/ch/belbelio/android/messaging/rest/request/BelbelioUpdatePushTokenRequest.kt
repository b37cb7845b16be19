/*
 * Carries the device identifier, the current and previous push tokens, the app version and the
 * permission flag sent when registering a device, plus a fixed push service label. Equality,
 * hashing and the string form all cover the same six values, including that constant label.
 */
package ch.belbelio.android.messaging.rest.request

/**
 * Request data object to update the push token for a device.
 *
 * @param deviceIdentifier Identifier of the device.
 * @param deviceToken The new, most up-to-date device token.
 * @param oldDeviceToken The previous device token.
 */
class BelbelioUpdatePushTokenRequest(
    val deviceIdentifier: String,
    val deviceToken: String?,
    val oldDeviceToken: String?,
    val appVersion: String,
    val pushPermissionEnabled: Boolean
) {
    /**
     * This is not a constructor parameter, so every instance carries the same value and callers
     * cannot set it.
     */
    val pushService: String = "GCM"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BelbelioUpdatePushTokenRequest) return false

        if (deviceIdentifier != other.deviceIdentifier) return false
        if (deviceToken != other.deviceToken) return false
        // The old token is compared like the others, so two requests that differ only in the
        // previous token are not equal.
        if (oldDeviceToken != other.oldDeviceToken) return false
        if (pushService != other.pushService) return false
        if (appVersion != other.appVersion) return false
        if (pushPermissionEnabled != other.pushPermissionEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceIdentifier.hashCode()
        result = 31 * result + (deviceToken?.hashCode() ?: 0)
        result = 31 * result + (oldDeviceToken?.hashCode() ?: 0)
        result = 31 * result + pushService.hashCode()
        result = 31 * result + appVersion.hashCode()
        // The Boolean contributes 1 or 0, so two requests that differ only in the permission flag
        // have hashes exactly 1 apart.
        result = 31 * result + (if (pushPermissionEnabled) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "BelbelioUpdatePushTokenRequest(" +
            "deviceIdentifier=$deviceIdentifier, " +
            "deviceToken=$deviceToken, " +
            "oldDeviceToken=$oldDeviceToken, " +
            "pushService=$pushService, " +
            "appVersion=$appVersion, " +
            "pushPermissionEnabled=$pushPermissionEnabled)"
    }
}

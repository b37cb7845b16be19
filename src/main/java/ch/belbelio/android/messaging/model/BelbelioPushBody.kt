/*
 * Holds the data for one push notification as plain values, with value-based equality, hashing and
 * a readable string form over all eight properties. Campaign, title, message and both image URLs
 * may be null, while the identifier, deeplink and delivery type must always be present. The
 * companion helper reads entries from the push data map.
 */
package ch.belbelio.android.messaging.model

import java.util.LinkedHashMap

class BelbelioPushBody(
    val campaign: String?,
    val title: String?,
    val message: String?,
    val imageUrl: String?,
    val bigImageUrl: String?,
    val notificationBrn: String,
    val deeplink: String,
    val notificationDeliveryType: BelbelioNotificationType
) {
    /**
     * Two bodies are equal only when all eight properties match, with null equal to null; keep
     * this in step with hashCode so equal bodies hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BelbelioPushBody) return false

        if (campaign != other.campaign) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (imageUrl != other.imageUrl) return false
        if (bigImageUrl != other.bigImageUrl) return false
        if (notificationBrn != other.notificationBrn) return false
        if (deeplink != other.deeplink) return false
        if (notificationDeliveryType != other.notificationDeliveryType) return false

        return true
    }

    override fun hashCode(): Int {
        // A null optional field contributes 0 and each step multiplies by 31 before adding the
        // next field, so a body with all five optional fields null starts from 0.
        var result = campaign?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (bigImageUrl?.hashCode() ?: 0)
        result = 31 * result + notificationBrn.hashCode()
        result = 31 * result + deeplink.hashCode()
        result = 31 * result + notificationDeliveryType.hashCode()
        return result
    }

    override fun toString(): String {
        return "BelbelioPushBody(" +
            "campaign=$campaign, " +
            "title=$title, " +
            "message=$message, " +
            "imageUrl=$imageUrl, " +
            "bigImageUrl=$bigImageUrl, " +
            "notificationBrn=$notificationBrn, " +
            "deeplink=$deeplink, " +
            "notificationDeliveryType=$notificationDeliveryType)"
    }

    companion object {

        /**
         * Convenience helper to retrieve strings from the data map of the push. Guarantees that a string is always
         * returned and just empty when null.
         */
        fun getString(key: String, map: LinkedHashMap<String, String>): String {
            return map[key] ?: ""
        }
    }
}

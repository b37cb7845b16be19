/*
 * Collects optional tracking values and turns them into a map from placeholder name to value,
 * wrapped in TrackingPlaceholderReplacements. Every field defaults to null, and null fields are
 * left out of the map, so only the values that were set reach the replacements. Several map keys
 * differ from the property names, such as "type", "ATTPermission" and "searchText".
 */
package ch.belbelio.android.tracking.replacement

import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import kotlin.math.ceil

data class BelbelioTrackingReplacement(

    val storeId: String? = null,

    val companyId: String? = null,

    val brochureId: String? = null,

    val url: String? = null,

    val pageNumber: Int? = null,

    val totalPages: Int? = null,

    val duration: Long? = null,

    val campaign: String? = null,

    val locationLatitude: String? = null,

    val locationLongitude: String? = null,

    val notificationId: String? = null,

    val notificationType: String? = null,

    val adTrackingPermissionGranted: Boolean? = null,

    val locationPermission: Boolean? = null,

    val pushPermissionGranted: Boolean? = null,

    val favouriteCompaniesList: List<String>? = null,

    val searchTerm: String? = null,

    val flavour: String? = null,

    val direction: String? = null

) {

    fun toTrackingReplacements(): TrackingPlaceholderReplacements {
        // Duration is divided by 1000 and rounded up, so 1500 becomes 2 and 1000 stays 1. Location
        // is only sent when both coordinates are present, joined with "##" (for example
        // "47.3##8.5"), and the same string goes under both offersLocation and userLocation.
        // Favourites are joined with ", ". After filterValues drops the null entries, the !!
        // cannot fail.
        val replacementMap = mapOf(
            "storeId" to storeId,
            "companyId" to companyId,
            "brochureId" to brochureId,
            "url" to url,
            "pageNumber" to pageNumber,
            "totalPages" to totalPages,
            "duration" to duration?.let { ceil(it/1000.0).toLong() },
            "campaign" to campaign,
            "offersLocation" to if (locationLatitude != null && locationLongitude != null) "$locationLatitude##$locationLongitude" else null,
            "userLocation" to if (locationLatitude != null && locationLongitude != null) "$locationLatitude##$locationLongitude" else null,
            "lat" to locationLatitude,
            "long" to locationLongitude,
            "notificationId" to notificationId,
            "type" to notificationType,
            "pushPermission" to pushPermissionGranted,
            "locationPermission" to locationPermission,
            "ATTPermission" to adTrackingPermissionGranted,
            "favoritesList" to favouriteCompaniesList?.let { companyLis ->
                companyLis.joinToString( ", " )
            },
            "searchText" to searchTerm,
            "flavour" to flavour,
            "direction" to direction
        ).filterValues { it != null }.mapValues { (key, value) -> value!! }

        // The filtered map is assigned to a newly created replacements object, so no earlier state
        // carries over.
        return TrackingPlaceholderReplacements().apply { replacements = replacementMap }
    }

}

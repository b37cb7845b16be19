package ch.evtevex.common.offers.tracking.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Here type and createdAt are plain strings and location is a TrackingLocation, unlike the enum,
 * DateTime and GeoLocation fields of BrivitroTrackingData.
 */
@JsonClass(generateAdapter = true)
@Keep
data class BrivitroTrackingRequest(
    val type: String,
    val objectId: Long,
    val brochurePage: Int?,
    val duration: Int?,
    val target: String?,
    val createdAt: String,
    val trackUuid: String,
    val relatedTrackUuid: String?,
    val location: TrackingLocation,
    val client: String,
    val userUuid: String
) {
    @Keep
    enum class Strategy {
        DEVICE,
        USER_INPUT,
        IP_ADDRESS,
        FALLBACK
    }

    @JsonClass(generateAdapter = true)
    @Keep
    data class TrackingLocation(val latitude: Double, val longitude: Double, val strategy: Strategy)
}

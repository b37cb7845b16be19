package ch.evtevex.common.location.model

import androidx.annotation.Keep

/**
 * Different providers for location.
 */
@Keep
enum class GeoLocationProvider {
    /**
     * The current location is received directly from the user device.
     */
    DEVICE,

    /**
     * The location was entered by the user.
     */
    USER_INPUT,

    /**
     * The location is transmitted from a server based on the user IP address.
     */
    IP_ADDRESS,

    /**
     * The location is acquired via fallback.
     */
    FALLBACK;
}

package ch.belbelio.android.messaging.rest.response

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

/**
 * Response from the backend to request to register the device.
 *
 * @param brn The brn of this device.
 */
@Keep
@JsonClass(generateAdapter = true)
data class BelbelioDeviceResponse(
    val brn: String?
)

/*
 * Holds a single IP string, kept through code shrinking by @Keep.
 */
package ch.evtevex.bring.location.rest.response

import androidx.annotation.Keep

@Keep
data class DeviceIPResponse(
    val ip: String
)

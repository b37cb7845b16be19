/*
 * Represents a location lookup outcome as either no location or a wrapped GeoLocation.
 */
package ch.belbelio.android.location.model

import ch.evtevex.common.location.model.GeoLocation

sealed class BelbelioLocationResult {

    object NoLocation : BelbelioLocationResult()
    data class ValidLocation(var location: GeoLocation) : BelbelioLocationResult()
}

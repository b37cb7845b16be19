/*
 * Sealed set of user actions on the location screen: locate me, a typed zip, or a picked history
 * entry.
 */
package ch.belbelio.android.location.ui

import ch.belbelio.android.location.model.BelbelioOffersLocation

sealed class BelbelioLocationEvent {
    object LocateMe : BelbelioLocationEvent()
    data class ZipEntered(val zipCode: String) : BelbelioLocationEvent()
    data class HistoryLocationItem(val offersLocation: BelbelioOffersLocation) : BelbelioLocationEvent()
}

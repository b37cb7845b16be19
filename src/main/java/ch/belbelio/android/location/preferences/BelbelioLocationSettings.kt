/*
 * Reads the stored offers location from preferences and gives other code a relay for location
 * changes. At construction, the relay is given the stored location if one exists.
 */
package ch.belbelio.android.location.preferences

import ch.belbelio.android.location.model.BelbelioOffersLocation
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import com.jakewharton.rxrelay3.PublishRelay
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BelbelioLocationSettings @Inject constructor(
    val preferences: PreferenceHelper,
) {

    /**
     * A PublishRelay keeps no current value, so only subscribers present when accept is called
     * receive a location.
     */
    val offersLocationChanged = PublishRelay.create<BelbelioOffersLocation>()

    init {
        this.getOffersLocation()?.let { offersLocationChanged.accept(it) }
    }

    fun getOffersLocation(): BelbelioOffersLocation? {
        // Returns null when nothing is stored under OFFERS_LOCATION. Otherwise the stored string
        // goes through offersLocationAdapter.fromJson, and that result is returned as it is.
        return preferences.readStringPreference(BelbelioPreferenceKey.OFFERS_LOCATION)?.let { offersLocation ->
            BelbelioOffersLocation.offersLocationAdapter.fromJson(offersLocation)
        }
    }
}

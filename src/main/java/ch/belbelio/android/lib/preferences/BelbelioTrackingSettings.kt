/*
 * Records which feature-toggle assignment idents have already been tracked, kept as a string-list
 * preference and shared by the property and the add method.
 */
package ch.belbelio.android.lib.preferences

import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.evtevex.common.lib.preferences.TrackingSettings
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import javax.inject.Inject

class BelbelioTrackingSettings @Inject constructor(val preferences: PreferenceHelper) : TrackingSettings {
    override val trackedFeatureToggleAssignments: List<String>
        get() = preferences.readStringListPreference(BelbelioPreferenceKey.TRACKED_FEATURE_TOGGLE_ASSIGNMENTS)

    override fun addTrackedFeatureToggleAssignment(ident: String) {
        val offers = preferences.readStringListPreference(BelbelioPreferenceKey.TRACKED_FEATURE_TOGGLE_ASSIGNMENTS)

        // Only unseen idents are written, so repeated calls with the same ident leave the list
        // unchanged.
        if (!offers.contains(ident)) {
            // The newest ident is prepended: adding c to [a, b] stores [c, a, b].
            val timeStampIdent = listOf(ident).plus(offers)

            preferences.writeStringListPreference(BelbelioPreferenceKey.TRACKED_FEATURE_TOGGLE_ASSIGNMENTS, timeStampIdent)
        }
    }
}

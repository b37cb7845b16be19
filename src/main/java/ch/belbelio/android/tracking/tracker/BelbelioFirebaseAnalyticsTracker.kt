/*
 * Logs a brochure_click event to Firebase Analytics, carrying the brochure and company identifiers
 * as string parameters.
 */
package ch.belbelio.android.tracking.tracker

import android.os.Bundle
import ch.evtevex.common.offers.model.Brochure
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class BelbelioFirebaseAnalyticsTracker @Inject constructor(
    val firebaseAnalytics: FirebaseAnalytics
) {

    fun trackBrochureClick(brochure: Brochure) {
        // Bundle.putString accepts null values, so a missing identifier does not throw here.
        val bundle = Bundle().apply {
            putString("brochureId", brochure.identifier)
            putString("companyId", brochure.companyIdentifier)
        }

        firebaseAnalytics.logEvent("brochure_click", bundle)
    }
}

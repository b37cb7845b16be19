/*
 * Sends brochure-click events to the batched tracking handler, each tagged with a user id built
 * from the SHA-256 hash of the user identifier and reshaped into UUID form. The id is computed
 * once at construction and reused for every click. Each click is queued and a send is triggered
 * right away.
 */
package ch.belbelio.android.tracking

import ch.evtevex.bring.utils.extensions.toLongIdOrDefault
import ch.evtevex.bring.utils.hashSha256
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.tracking.BrivitroBatchedTrackingContract
import ch.evtevex.common.offers.tracking.BrivitroTrackingManager
import ch.evtevex.common.offers.tracking.model.BrivitroTrackingData
import ch.evtevex.common.offers.tracking.model.BrivitroTrackingType

class BelbelioBrivitroTracker(
    userSettings: UserSettings,
    private val brivitroBatchedTrackingHandler: BrivitroBatchedTrackingContract,
    private val client: String,
    providerId: String,
) : BrivitroTrackingManager(
    brivitroBatchedTrackingHandler,
    client,
) {

    // Last 32 hex chars of the SHA-256 user hash, formatted as a UUID (8-4-4-4-12); empty if too short
    val trackingHashedUserUuid: String = run {
        val builder = StringBuilder(hashSha256(userSettings.getUserIdentifier()).takeLast(32))
        if (builder.length != 32) {
            ""
        } else {
            // Each insert shifts the later characters right, so the offsets include the dashes
            // already added: the second dash at 13 is 8+1+4. The 32 hex characters become a
            // 36-character string.
            builder.insert(8, "-")
            builder.insert(13, "-")
            builder.insert(18, "-")
            builder.insert(23, "-")
            builder.toString()
        }
    }

    override fun trackBrochureClick(brochure: Brochure, location: GeoLocation) {

        val offersServiceTrackingData = BrivitroTrackingData(
            type = BrivitroTrackingType.BROCHURE_CLICK,
            objectId = brochure.identifier.toLongIdOrDefault(),
            location = location,
            client = client,
            userUuid = trackingHashedUserUuid
        )
        // track must run before triggerTracking so this click is already queued when the send is
        // triggered.
        brivitroBatchedTrackingHandler.track(offersServiceTrackingData)
        brivitroBatchedTrackingHandler.triggerTracking()
    }
}

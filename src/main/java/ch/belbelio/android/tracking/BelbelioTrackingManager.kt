/*
 * Routes app tracking events to injected trackers and holds no state of its own beyond them.
 * Brochure clicks go to the ad tracker and Firebase, then to the offers manager's third-party
 * tracking when the brochure asks for it. Hero banner events go only to the ad tracker, with a
 * configuration the caller supplies. Permission answers and home visits go only to the behaviour
 * tracker. Page opens go to the ad tracker and, where allowed, to third-party tracking.
 */
package ch.belbelio.android.tracking

import ch.belbelio.android.tracking.replacement.BelbelioTrackingReplacement
import ch.belbelio.android.tracking.tracker.BelbelioAdTracker
import ch.belbelio.android.tracking.tracker.BelbelioAppTrackingTracker
import ch.belbelio.android.tracking.tracker.BelbelioFirebaseAnalyticsTracker
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class BelbelioTrackingManager @Inject constructor(
    val offersManager: OffersManager,
    val adTracker: BelbelioAdTracker,
    val behaviourTracker: BelbelioAppTrackingTracker,
    val firebaseTracker: BelbelioFirebaseAnalyticsTracker
) {

    /**
     * When a user clicks on a [Brochure] on the Offers tab
     */
    fun trackBrochureClickOnOffersPage(brochure: Brochure) {
        // Inside this apply block, trackBrochure resolves to the ad tracker, while the Firebase
        // call names its own tracker explicitly.
        adTracker.apply {
            Timber.i("Offers: Brochure click --- ${brochure.title} Company:${brochure.companyName}")
            // The event name is the only difference from the suggestions-page click, so the two
            // screens can be told apart downstream.
            trackBrochure("ClickBrochureHomeTab", brochure)
            /* FIREBASE */
            firebaseTracker.trackBrochureClick(brochure)
        }

        /* THIRD PARTY TRACKING */
        if (brochure.performThirdPartyTracking()) {
            // This runs only when the brochure opts in, and always after the ad and Firebase
            // calls.
            offersManager.trackBrochureClickToThirdPartyTrackingServer(brochure)
        }
    }

    /**
     * When a user clicks on a [Brochure] among the next brochures suggested in the BrochureViewer.
     */
    fun trackBrochureClickOnSuggestionsPage(brochure: Brochure) {
        adTracker.apply {
            Timber.i("Suggestions: Brochure click --- ${brochure.title} Company:${brochure.companyName}")
            trackBrochure("ClickBrochureNextBrochures", brochure)
            /* FIREBASE */
            firebaseTracker.trackBrochureClick(brochure)
        }

        /* THIRD PARTY TRACKING */
        if (brochure.performThirdPartyTracking()) {
            offersManager.trackBrochureClickToThirdPartyTrackingServer(brochure)
        }
    }

    fun trackHeroBannerClick(brochureIdentifier: String?, trackingConfigurationResponse: TrackingConfigurationResponse?) {
        adTracker.apply {
            Timber.i("Hero banner Click --- $brochureIdentifier")
            // The replacement constructor is positional, and the identifier fills the eighth slot
            // with every other slot null; shifting the argument count changes which placeholder it
            // fills.
            trackEvent(
                "ClickHeroHomeTab",
                BelbelioTrackingReplacement(null, null, null, null, null, null, null, brochureIdentifier)
                    .toTrackingReplacements(),
                trackingConfigurationResponse
            )
        }
    }

    fun trackHeroBannerImpression(brochureIdentifier: String?, trackingConfigurationResponse: TrackingConfigurationResponse?) {
        adTracker.apply {
            Timber.i("Hero banner Impression --- $brochureIdentifier")
            trackEvent(
                "ImpressionHeroHomeTab",
                BelbelioTrackingReplacement(null, null, null, null, null, null, null, brochureIdentifier)
                    .toTrackingReplacements(),
                trackingConfigurationResponse
            )
        }
    }

    fun trackNotificationPermission(accepted: Boolean) {
        // The answer sits in the fourteenth positional slot here, one slot after the location
        // answer below, so the two calls must not be copied into each other.
        behaviourTracker.trackEvent(
            "PushNotificationPermissionOnboarding",
            BelbelioTrackingReplacement(
                null, null, null, null, null, null, null, null, null, null, null, null, null, accepted
            ).toTrackingReplacements()
        )
    }

    fun trackLocationPermissionOnboarding(accepted: Boolean) {
        behaviourTracker.trackEvent(
            "LocationScreenPermissionOnboarding",
            BelbelioTrackingReplacement(
                null, null, null, null, null, null, null, null, null, null, null, null, accepted
            ).toTrackingReplacements()
        )
    }

    fun trackOffersOpen() {
        behaviourTracker.trackEvent("HomeVisit")
    }

    /**
     * The page is zero-based and is made one-based before it is sent; for example, page 4 of a
     * 12-page brochure is reported as page 5 with a total of 12.
     */
    fun trackPageOpen(brochure: Brochure?, page: Int) {
        val actualPage = page + 1
        adTracker.apply {
            // A null brochure sends nothing, either here or to third-party tracking.
            if (brochure != null) {
                Timber.i("BrochureViewer: Page open --- ${brochure.title} Page: $actualPage")
                // Unlike the hero banner events, no tracking configuration is passed here.
                trackEvent(
                    "PageVisit",
                    BelbelioTrackingReplacement(
                        brochure.storeIdentifier,
                        brochure.companyIdentifier,
                        brochure.identifier,
                        null,
                        actualPage,
                        brochure.pageBrochurePages.size
                    ).toTrackingReplacements(),
                    null
                )
            }
        }

        /* THIRD PARTY TRACKING */
        if (brochure != null && brochure.performThirdPartyTracking()) {
            // The same one-based page number goes to the third-party server.
            offersManager.trackBrochurePageOpenToThirdPartyServer(brochure, actualPage)
        }
    }
}

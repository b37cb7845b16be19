/*
 * Turns an incoming link into a routing decision for the app. handleDeeplink takes either an
 * explicit uri or the launching activity's intent data, forces its scheme to offerapp and drops a
 * trailing slash, then asks a DeepLinkDelegate built from the ROUTES match index whether the link
 * is known. A known link is dispatched only once the onboarding state read from preferences is
 * FINISHED. Otherwise the caller learns the link is pending onboarding, and unknown links report
 * no effect.
 */
package ch.belbelio.android.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import ch.belbelio.android.lib.preferences.BelbelioOnboardingSettings
import ch.belbelio.android.onboarding.BelbelioOnboardingState
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.evtevex.common.deeplink.DeeplinkManager
import ch.evtevex.common.deeplink.DeeplinkProcessingResult
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import com.airbnb.deeplinkdispatch.base.Utils
import javax.inject.Inject

class BelbelioDeeplinkManager @Inject constructor(
    private val belbelioOnboardingSettings: BelbelioOnboardingSettings
) : DeeplinkManager {

    /**
     * Built once per manager from ROUTES: 16 prefixed routes (2 prefixes × 8 paths) plus 5
     * short-link hosts, each targeting MAIN_ACTIVITY.
     */
    private val deepLinkDelegate: DeepLinkDelegate =
        DeepLinkDelegate(
            listOf(
                BelbelioDeepLinkModuleRegistry(
                    Utils.readMatchIndexFromStrings(ROUTES),
                    arrayOf()
                )
            )
        )

    override fun handleDeeplink(activity: Activity, uri: Uri?): DeeplinkProcessingResult {
        val intent: Intent
        var normalizedData: Uri? = null

        // Force the scheme of the @Deeplink/@InternalDeeplink prefixes so links arriving via other
        // schemes (https OneLinks, dynamic links) match the registered deeplinks
        if (uri != null) {
            intent = Intent(Intent.ACTION_VIEW, uri.buildUpon()?.scheme("offerapp")?.build())
        } else {
            // Without a uri, the activity's intent object itself is reused, so its data is
            // overwritten with the normalized link.
            intent = activity.intent
            normalizedData =
                activity.intent.data?.buildUpon()?.scheme("offerapp")?.build()
            intent.data = normalizedData
        }

        // Strip a trailing slash from the path
        normalizedData = intent.data?.buildUpon()
                ?.encodedPath(intent.data?.path?.removeSuffix("/"))
                ?.build()

        intent.setData(normalizedData)

        return if (deepLinkDelegate.supportsUri(normalizedData.toString())) {
            // A missing preference makes the let yield null, which fails the == true test and
            // counts as onboarding not finished.
            if (PreferenceHelper.readStringPreference(
                    belbelioOnboardingSettings.preferences, BelbelioPreferenceKey.ONBOARDING_STATE
                )?.let {
                    BelbelioOnboardingState.valueOf(it) == BelbelioOnboardingState.FINISHED
                } == true
            ) {
                // Only this branch starts an activity; a supported link whose dispatch is not
                // successful still reports no effect.
                if (deepLinkDelegate.dispatchFrom(activity, intent).isSuccessful) {
                    DeeplinkProcessingResult.DEEPLINK_VALID_AND_PROCESSED
                } else {
                    DeeplinkProcessingResult.DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT
                }
            } else {
                // The link is valid, but nothing is dispatched; the result leaves further handling
                // to the caller.
                DeeplinkProcessingResult.DEEPLINK_VALID_AND_PENDING_ONBOARDING
            }
        } else {
            DeeplinkProcessingResult.DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT

        }
    }

    companion object {
        private const val MAIN_ACTIVITY = "ch.belbelio.android.ui.BelbelioMainActivity"

        /**
         * The registry's match index: one "uriTemplate<TAB>activity" line per route, for both the
         * public (@Deeplink) and the internal (@InternalDeeplink) prefix, and the short links.
         * Placeholders and query parameters (providerId, brochureId, pageIndex) reach the activity
         * as String extras, which BelbelioDeeplinkHelper reads.
         */
        private val ROUTES: Array<String> =
            listOf("offerapp://deeplink.offerapp.example", "offerapp://deeplink.offerapp.example/internal")
                .flatMap { prefix ->
                    listOf(
                        "/offers",
                        "/favourites",
                        "/notifications",
                        "/profile",
                        "/brochures/{brochureId}",
                        "/brochures/{brochureId}/pages/{pageIndex}",
                        "/providers/{providerId}/brochures/{brochureId}",
                        "/providers/{providerId}/brochures/{brochureId}/pages/{pageIndex}",
                    ).map { path -> "$prefix$path\t$MAIN_ACTIVITY\n" }
                }
                .plus(
                    // Short links name the screen as host: offerapp://offers,
                    // offerapp://brochure?providerId=..&brochureId=..&pageIndex=..
                    listOf("offers", "favourites", "notifications", "profile", "brochure")
                        .map { host -> "offerapp://$host\t$MAIN_ACTIVITY\n" }
                )
                .toTypedArray()
    }
}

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

    private val deepLinkDelegate: DeepLinkDelegate =
        DeepLinkDelegate(
            listOf(
                BelbelioDeepLinkModuleRegistry(
                    Utils.readMatchIndexFromStrings(arrayOf("")),
                    arrayOf()
                )
            )
        )

    override fun handleDeeplink(activity: Activity, uri: Uri?): DeeplinkProcessingResult {
        val intent: Intent
        var normalizedData: Uri? = null

        // Force the app scheme so links arriving via other schemes match the registered deeplinks
        if (uri != null) {
            intent = Intent(Intent.ACTION_VIEW, uri.buildUpon()?.scheme("belbelio")?.build())
        } else {
            intent = activity.intent
            normalizedData =
                activity.intent.data?.buildUpon()?.scheme("belbelio")?.build()
            intent.data = normalizedData
        }

        // Strip a trailing slash from the path
        normalizedData = intent.data?.buildUpon()
                ?.encodedPath(intent.data?.path?.removeSuffix("/"))
                ?.build()

        intent.setData(normalizedData)

        return if (deepLinkDelegate.supportsUri(normalizedData.toString())) {
            if (PreferenceHelper.readStringPreference(
                    belbelioOnboardingSettings.preferences, BelbelioPreferenceKey.ONBOARDING_STATE
                )?.let {
                    BelbelioOnboardingState.valueOf(it) == BelbelioOnboardingState.FINISHED
                } == true
            ) {
                if (deepLinkDelegate.dispatchFrom(activity, intent).isSuccessful) {
                    DeeplinkProcessingResult.DEEPLINK_VALID_AND_PROCESSED
                } else {
                    DeeplinkProcessingResult.DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT
                }
            } else {
                DeeplinkProcessingResult.DEEPLINK_VALID_AND_PENDING_ONBOARDING
            }
        } else {
            DeeplinkProcessingResult.DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT

        }
    }
}

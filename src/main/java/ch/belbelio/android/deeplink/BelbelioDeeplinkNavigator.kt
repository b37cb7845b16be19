/*
 * Starts the next screen after a deeplink arrives: the main activity directly, or onboarding first
 * when the stored onboarding state is not FINISHED. Either way the uri is passed on as the
 * intent's data.
 */
package ch.belbelio.android.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import ch.belbelio.android.lib.preferences.BelbelioOnboardingSettings
import ch.belbelio.android.onboarding.BelbelioOnboardingState
import ch.belbelio.android.onboarding.ui.BelbelioOnboardingActivity
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.belbelio.android.ui.BelbelioMainActivity
import ch.evtevex.common.deeplink.DeeplinkNavigator
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import timber.log.Timber

class BelbelioDeeplinkNavigator(
    activity: BelbelioDeeplinkActivity,
    private val onboardingSettings: BelbelioOnboardingSettings
) : DeeplinkNavigator {

    private val activity: Activity = activity

    override fun openMainActivity() {
        val intent = Intent(activity, BelbelioMainActivity::class.java)
        // CLEAR_TOP together with SINGLE_TOP brings back an existing main activity instance
        // instead of stacking a second one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        this.activity.startActivity(intent)
    }

    override fun startAppFromDeeplink(uri: Uri?) {
        // A missing or non-FINISHED state sends the user to onboarding.
        val onboardingFinished = PreferenceHelper.readStringPreference(onboardingSettings.preferences,
                BelbelioPreferenceKey.ONBOARDING_STATE)?.let {
            BelbelioOnboardingState.valueOf(it) == BelbelioOnboardingState.FINISHED
        } == true

        if (!onboardingFinished) {
            val onboardingIntent = Intent(activity, BelbelioOnboardingActivity::class.java)
            // The onboarding intent carries the uri, and the deeplink activity is not finished on
            // this path.
            onboardingIntent.data = uri
            onboardingIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivity(onboardingIntent)
        } else {
            Timber.d("starting BelbelioMainActivity")
            val intent = Intent(activity, BelbelioMainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.data = uri
            activity.startActivity(intent)
            // Zero transition resources suppress the switch animation before this activity
            // finishes.
            activity.overridePendingTransition(0, 0)

            activity.finish()
        }
    }
}

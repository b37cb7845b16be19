/*
 * Opens deep links through BaseDeeplinkActivity and, when a notification launched the activity,
 * records that click. A campaign value is reported to the ad tracker, and a notification id is
 * added to the stored set of read notifications, then published through the relay. Navigation
 * itself goes through a BelbelioDeeplinkNavigator built from the onboarding settings.
 */
package ch.belbelio.android.deeplink

import android.os.Bundle

import ch.belbelio.android.lib.preferences.BelbelioNotificationSettings
import ch.belbelio.android.lib.preferences.BelbelioOnboardingSettings
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.evtevex.common.deeplink.BaseDeeplinkActivity
import ch.evtevex.common.deeplink.DeeplinkNavigator

import com.airbnb.deeplinkdispatch.DeepLinkHandler

import javax.inject.Inject

import timber.log.Timber

@DeepLinkHandler(BelbelioDeepLinkModule::class)
class BelbelioDeeplinkActivity : BaseDeeplinkActivity() {

    @Inject
    lateinit var notificationSettings: BelbelioNotificationSettings

    @Inject
    lateinit var onboardingSettings: BelbelioOnboardingSettings

    @Inject
    lateinit var trackingManager: BelbelioTrackingManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // The superclass runs before the notification extras are read, so the injected fields are
        // used only after its setup.
        super.onCreate(savedInstanceState)

        val intent = intent

        val isLaunchedFromNotification = intent.getBooleanExtra("IsLaunchedFromNotification", false)
        val notificationCampaign = intent.getStringExtra("NotificationCampaign")
        val notificationBrn = intent.getStringExtra("NotificationBrn")

        if (isLaunchedFromNotification) {
            Timber.i(
                "Deeplink activity is launched from notification. Received Campaign value $notificationCampaign and brn:$notificationBrn"
            )

            val adTracker = trackingManager.adTracker

            // Campaign and id are handled separately: either may be missing without skipping the
            // other.
            if (notificationCampaign != null) {
                adTracker.trackNotification("ClickNotificationPush", notificationCampaign)
            }

            if (notificationBrn != null) {
                val clickedNotifications = notificationSettings.readNotifications
                // The id is added to a copy of the read set; an id already in the set leaves it
                // unchanged.
                val updatedNotifications = clickedNotifications + notificationBrn

                // The set is written to preferences before the relay emits it, so listeners see a
                // value that is already stored.
                notificationSettings.preferences.writeStringSetPreference(BelbelioPreferenceKey.READ_NOTIFICATION_BRN, updatedNotifications)
                notificationSettings.readNotificationRelay.accept(updatedNotifications)
            }
        }
    }

    /**
     * Built lazily on first access, because at construction time the lateinit onboardingSettings
     * is not yet set.
     */
    override val deeplinkNavigator: DeeplinkNavigator by lazy {
        BelbelioDeeplinkNavigator(this, onboardingSettings)
    }
}

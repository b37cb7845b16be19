/*
 * Handles Firebase Cloud Messaging callbacks. Data messages that carry a campaign are parsed into
 * a BelbelioPushBody and routed to the notification-center handler, the system push handler or
 * both. Refreshed tokens go to AppsFlyer, then to the backend together with the stored old token.
 * Fields are injected in onCreate, before either callback runs, and the only mutable state is the
 * observer of the latest token upload, which onDestroy disposes.
 */
package ch.belbelio.android.messaging.service

import ch.belbelio.android.lib.preferences.BelbelioFirebaseSettings
import ch.belbelio.android.messaging.model.BelbelioAppNotificationHandler
import ch.belbelio.android.messaging.model.BelbelioNotificationType
import ch.belbelio.android.messaging.model.BelbelioPushBody
import ch.belbelio.android.messaging.model.BelbelioPushHandler
import ch.belbelio.android.messaging.rest.RetrofitBelbelioDeviceService
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.lib.bus.BringFirebaseTokenUpdatedEvent
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.tracking.model.AppsFlyerWrapper

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import dagger.android.AndroidInjection

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class BelbelioMessagingService : FirebaseMessagingService() {

    init {
        Timber.i("BelbelioMessagingService initialized")
    }

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var retrofitDeviceService: RetrofitBelbelioDeviceService

    @Inject
    lateinit var notificationHandler: BelbelioAppNotificationHandler

    @Inject
    lateinit var pushHandler: BelbelioPushHandler

    @Inject
    lateinit var deviceRegistrationService: BelbelioDeviceRegistrationService

    @Inject
    lateinit var firebaseSettings: BelbelioFirebaseSettings

    @Inject
    lateinit var appsFlyerWrapper: AppsFlyerWrapper

    @Inject
    lateinit var crashReporting: BringCrashReporting

    /**
     * Holds the observer of the most recent token upload from onNewToken so onDestroy can dispose
     * it; it stays null until a token has been sent.
     */
    var registrationDisposable: ConsumerSingleObserver<String>? = null

    override fun onCreate() {
        // Injection runs before super.onCreate so every lateinit field is set before the messaging
        // callbacks read it.
        AndroidInjection.inject(this)
        Timber.d("onCreate() called")
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing drops the pending upload's callbacks once the service is gone.
        registrationDisposable?.dispose()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val data = message.data
        // Copies the payload into an insertion-ordered map and skips entries whose key or value is
        // null, so later lookups and the log see only complete pairs.
        val sanitized = LinkedHashMap<String, String>()
        for (dataItem in data.entries) {
            if (dataItem.key != null && dataItem.value != null) {
                sanitized[dataItem.key] = dataItem.value
            }
        }

        Timber.i("Firebase push received $sanitized")
        // Only pushes whose campaign value passes isNotNullOrBlank are handled; any other message
        // is logged and then ignored.
        if (BelbelioPushBody.getString("campaign", sanitized).isNotNullOrBlank()) {
            Timber.i("Firebase push contains campaign and is a valid push!")
            val title = BelbelioPushBody.getString("title", sanitized)
            val campaign = BelbelioPushBody.getString("campaign", sanitized)
            val body = BelbelioPushBody.getString("message", sanitized)
            val imageUrl = BelbelioPushBody.getString("imageUrl", sanitized)
            val bigImageUrl = BelbelioPushBody.getString("bigImageUrl", sanitized)
            val deeplink = BelbelioPushBody.getString("deeplink", sanitized)
            val notificationBrn = BelbelioPushBody.getString("notificationBrn", sanitized)
            // Matching is exact, so a missing value or any other string, for example
            // "notification_center", falls through to SYSTEM.
            val notificationDeliveryType =
                when (BelbelioPushBody.getString(
                    "notificationDeliveryType",
                    sanitized
                )) {
                    "NOTIFICATION_CENTER" -> BelbelioNotificationType.NOTIFICATION_CENTER
                    "SYSTEM_AND_NOTIFICATION_CENTER" ->
                        BelbelioNotificationType.SYSTEM_AND_NOTIFICATION_CENTER

                    else -> BelbelioNotificationType.SYSTEM
                }

            val pushBody = BelbelioPushBody(
                campaign,
                title,
                body,
                imageUrl,
                bigImageUrl,
                notificationBrn,
                deeplink,
                notificationDeliveryType
            )
            Timber.i("Push data $pushBody")
            // NOTIFICATION_CENTER only signals the handler, the combined type signals it and shows
            // a system notification, and SYSTEM only shows the notification; the handler call
            // takes no arguments, so only pushHandler gets the parsed body.
            when (notificationDeliveryType) {
                BelbelioNotificationType.NOTIFICATION_CENTER -> notificationHandler.onMessageReceived()

                BelbelioNotificationType.SYSTEM_AND_NOTIFICATION_CENTER -> {
                    notificationHandler.onMessageReceived()
                    pushHandler.showNotification(pushBody)
                }

                else -> pushHandler.showNotification(pushBody)
            }
        }
    }

    override fun onNewToken(newToken: String) {
        Timber.i("got new token: $newToken")
        // A blank token is reported as an error and goes no further, so neither AppsFlyer nor the
        // backend receives it.
        if (newToken.isBlank()) {
            crashReporting.report(IllegalArgumentException("token should not be null or empty"))
            return
        }
        // Without a user identifier the token is not forwarded yet, and because this check comes
        // first the AppsFlyer update is skipped too.
        if (userSettings.userIdentifier.isBlank()) {
            Timber.i("onBoarding not done --> don't perform device registration now")
            return
        }

        appsFlyerWrapper.updateFirebaseToken(
            BringFirebaseTokenUpdatedEvent(newToken),
        )

        // Reads the value stored under this key, or null when absent, and passes it as the old
        // token alongside the new one.
        val oldToken =
            firebaseSettings.preferences.preferences.getString("belbelio-firebase-messaging-id", null)

        // The subscription only logs the outcome; the error consumer catches failures, and nothing
        // retries the upload here.
        registrationDisposable = deviceRegistrationService.sendFirebaseTokenToBackend(oldToken, newToken)
            .subscribeWith(
                ConsumerSingleObserver(
                    { Timber.i("send new Firebase token to backend: $newToken") },
                    { error -> Timber.e(error, "failed to send new Firebase token to backend: $newToken") },
                ),
            )
    }
}

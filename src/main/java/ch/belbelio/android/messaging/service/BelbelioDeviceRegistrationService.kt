/*
 * Registers this device's Firebase messaging token and the app's notification-enabled flag with
 * the backend as one step of a sync run. sync fetches the current token from FirebaseMessaging,
 * rejects a blank one, and passes it to sendFirebaseTokenToBackend. That method posts the token
 * together with the previously stored id, then writes the new token and flag to preferences once
 * the backend accepts. checkForChanges compares the live notification flag with the stored one and
 * posts again only when they differ. On both paths, errors become SyncResult.Failure rather than
 * an erroring Single.
 */
package ch.belbelio.android.messaging.service

import ch.belbelio.android.lib.preferences.BelbelioFirebaseSettings
import ch.belbelio.android.messaging.model.BelbelioPushHandler
import ch.belbelio.android.messaging.rest.RetrofitBelbelioDeviceService
import ch.belbelio.android.messaging.rest.request.BelbelioUpdatePushTokenRequest
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.common.lib.preferences.UserSettings

import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class BelbelioDeviceRegistrationService @Inject constructor(
    private val retrofitDeviceService: RetrofitBelbelioDeviceService,
    private val belbelioVersionCode: Int,
    private val firebaseSettings: BelbelioFirebaseSettings,
    private val userSettings: UserSettings,
    private val belbelioPushHandler: BelbelioPushHandler,
) :
    Syncable {
    override fun sync(): Single<SyncResult> {
        Timber.i("PerformDeviceRegistration called!")

        // Read before the token request so the backend receives the id kept from an earlier run;
        // it is null when nothing is stored.
        val oldRegistrationId: String? = firebaseSettings.preferences.preferences.getString(
            "belbelio-firebase-messaging-id",
            null
        )

        // Bridges the Firebase Task callbacks into a Single; a failure carries the task's
        // exception, or an IllegalArgumentException when none is attached.
        return Single.create<String> { emitter ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // A null result becomes an empty string, which the blank check in flatMap
                    // turns into an error and so into SyncResult.Failure.
                    emitter.onSuccess(task.result ?: "")
                } else {
                    Timber.e(task.exception, "getInstanceId failed")
                    emitter.onError(task.exception ?: IllegalArgumentException("Task was not successful"))
                }
            }.addOnCanceledListener {
                // a cancelled token request is passed on as an empty token
                emitter.onSuccess("")
            }
        }
            .subscribeOn(Schedulers.io())
            .flatMap { newToken ->
                if (newToken.isBlank()) Single.error(IllegalArgumentException("newToken should not be null or empty")) else
                    sendFirebaseTokenToBackend(oldRegistrationId, newToken)
            }
            .map<SyncResult> { SyncResult.Success }
            .onErrorReturn { SyncResult.Failure(it) }
    }

    /**
     * Returns the token that was sent. A blank user identifier short-circuits to an empty string
     * without any request, so sync still reports Success even though nothing was registered.
     */
    fun sendFirebaseTokenToBackend(
        oldRegistrationId: String?,
        newToken: String
    ): Single<String> {
        if (userSettings.userIdentifier.isBlank()) {
            Timber.e("Could not send device token to backend as the userBrn is empty!")
            return Single.just("")
        }

        // Read once so that the request and the stored preference carry the same value even if the
        // setting changes while the call is in flight.
        val pushNotificationEnabledDisabled = belbelioPushHandler.isNotificationEnabled
        Timber.e("Updating firebase token from $oldRegistrationId to new token $newToken")
        Timber.i("Updating push notification status to server $pushNotificationEnabledDisabled")

        val userIdentifier = userSettings.userIdentifier
        val updatePushTokenRequest = BelbelioUpdatePushTokenRequest(
            userSettings.userIdentifier,
            newToken,
            oldRegistrationId,
            belbelioVersionCode.toString(),
            pushNotificationEnabledDisabled
        )

        // The check inside doOnSuccess throws on a non-successful response, which errors the
        // Single before either preference is written.
        return retrofitDeviceService.registerDevice(
            userIdentifier,
            updatePushTokenRequest
        )
            .doOnSuccess { response ->
                check(response.isSuccessful) { "Device registration was not accepted by the backend" }
                firebaseSettings.preferences.writeBooleanPreference(
                    BelbelioPreferenceKey.GCM_NOTIFICATION_ENABLED,
                    pushNotificationEnabledDisabled
                )
                firebaseSettings.preferences.writeStringPreference(BelbelioPreferenceKey.GCM_REGISTRATION_ID, newToken)
            }.map { newToken }
    }

    /**
     * Evaluates to the class's simple name, "BelbelioDeviceRegistrationService".
     */
    override val syncedEntityName: String = BelbelioDeviceRegistrationService::class.java.simpleName

    /**
     * Returns NotPerformed when the live flag equals the stored one. For example, a stored value
     * of false, which is also the default when nothing is stored, combined with a live value of
     * true triggers a request.
     */
    override fun checkForChanges(): Single<out SyncResult> {
        val appNotificationsSetupEnabled: Boolean = belbelioPushHandler.isNotificationEnabled
        val alreadySetNotificationStatus = firebaseSettings.preferences.preferences.getBoolean(
            "belbelio-firebase-notification-enabled",
            false
        )

        if (appNotificationsSetupEnabled != alreadySetNotificationStatus) {
            Timber.i("Notification status changed. Updating info to backend!")
            val registrationId: String? = firebaseSettings.preferences.preferences.getString(
                "belbelio-firebase-messaging-id",
                null
            )

            val notificationEnabled: Boolean = belbelioPushHandler.isNotificationEnabled
            Timber.i("Sending notification enabled status as $notificationEnabled")
            // The stored id is sent as both the new and the old token, so only the notification
            // flag changes; it may be null if no id is stored.
            return retrofitDeviceService.registerDevice(
                userSettings.userIdentifier, BelbelioUpdatePushTokenRequest(
                    userSettings.userIdentifier,
                    registrationId,
                    registrationId,
                    belbelioVersionCode.toString(),
                    notificationEnabled,
                )
            )
                .doOnSuccess {
                    check(it.isSuccessful) { "Notification status update was not accepted by the backend" }
                    // Only the flag is persisted here, and only after acceptance; on rejection the
                    // check throws, nothing is written, and the call yields Failure.
                    firebaseSettings.preferences.writeBooleanPreference(
                        BelbelioPreferenceKey.GCM_NOTIFICATION_ENABLED,
                        notificationEnabled
                    )
                }
                .map<SyncResult> { SyncResult.Success }
                .onErrorReturn { SyncResult.Failure(it) }
        }
        return Single.just(SyncResult.NotPerformed)
    }
}

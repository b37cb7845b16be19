/*
 * Calls the notification REST endpoints for the current user, reading userSettings.userIdentifier
 * at call time. Each call maps the Retrofit response to Success or HttpError, and toFailure sorts
 * whatever the request throws.
 */
package ch.belbelio.android.notifications

import ch.belbelio.android.lib.preferences.BelbelioUserSettings
import ch.belbelio.android.notifications.model.BelbelioNotification
import ch.belbelio.android.notifications.model.BelbelioNotifications
import ch.belbelio.android.notifications.rest.BelbelioRetrofitNotificationsService
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import javax.inject.Inject

/**
 * The user's notification inbox on the backend. Never emits an error: HTTP statuses become
 * HttpError, I/O failures NetworkException and anything else GenericException.
 */
class BelbelioNotificationService @Inject internal constructor(
    private val retrofitService: BelbelioRetrofitNotificationsService,
    private val userSettings: BelbelioUserSettings,
) {

    /**
     * Entries without a brn cannot be deleted or marked read, so they are left out.
     */
    fun fetchAllNotifications(): Single<NetworkResult<BelbelioNotifications>> =
        retrofitService.getAllNotifications(userSettings.userIdentifier)
            .map<NetworkResult<BelbelioNotifications>> { response ->
                val body = response.body()
                // A successful status with no body also takes the HttpError branch, so a 204 with
                // no content becomes a failure with code 204.
                if (response.isSuccessful && body != null) {
                    // A null notifications list gives an empty inbox, and a null deeplink is
                    // replaced through orEmpty. The other fields are copied as they arrive, and
                    // tracking is passed on unchanged.
                    NetworkResult.Success(
                        BelbelioNotifications(
                            notifications = body.notifications.orEmpty().mapNotNull { notification ->
                                notification.brn?.let { brn ->
                                    BelbelioNotification(
                                        notificationBrn = brn,
                                        title = notification.title,
                                        message = notification.message,
                                        imageUrl = notification.imageUrl,
                                        deeplink = notification.deeplink.orEmpty(),
                                        sendDateTime = notification.sendDateTime,
                                        campaign = notification.campaign,
                                        type = notification.type,
                                    )
                                }
                            },
                            tracking = body.tracking,
                        )
                    )
                } else {
                    // Carries the status code, the reason phrase and the Response itself.
                    NetworkResult.Failure.HttpError(response.code(), response.message(), null, response)
                }
            }
            .onErrorReturn { toFailure(it) }

    /**
     * The body is never read, and Success always carries true; BelbelioNotificationManager prunes
     * its read set only on this Success.
     */
    fun deleteNotification(notificationBrn: String): Single<NetworkResult<Boolean>> =
        retrofitService.deleteNotification(userSettings.userIdentifier, notificationBrn)
            .map<NetworkResult<Boolean>> { response ->
                if (response.isSuccessful) {
                    NetworkResult.Success(true)
                } else {
                    NetworkResult.Failure.HttpError(response.code(), response.message(), null, response)
                }
            }
            .onErrorReturn { toFailure(it) }

    /**
     * IOException covers connection-level failures such as a timeout or no network. Any other
     * throwable, including one raised inside the mapping lambdas above, becomes GenericException.
     */
    private fun toFailure(throwable: Throwable): NetworkResult.Failure =
        if (throwable is IOException) {
            NetworkResult.Failure.NetworkException(throwable)
        } else {
            NetworkResult.Failure.GenericException(throwable)
        }
}

package ch.belbelio.android.notifications

import ch.belbelio.android.lib.preferences.BelbelioNotificationSettings
import ch.belbelio.android.messaging.model.BelbelioAppNotificationHandler
import ch.belbelio.android.messaging.model.BelbelioPushHandler
import ch.belbelio.android.notifications.model.BelbelioNotifications
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.networking.sync.SyncResult
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Singleton
import timber.log.Timber

/**
 * The user's notification inbox: loads and deletes notifications, publishes the inbox after a push
 * message or a sync, and decides which banners the inbox shows.
 */
@Singleton
class BelbelioNotificationManager(
    private val notificationService: BelbelioNotificationService,
    val notificationSettings: BelbelioNotificationSettings,
    private val pushHandler: BelbelioPushHandler,
) : Syncable, BelbelioAppNotificationHandler {

    private val notificationsUpdate = PublishRelay.create<BelbelioNotifications>()

    /**
     * The inbox as loaded after a push message arrived or a sync ran.
     */
    val pushMessageTriggeredNotificationsUpdate: Observable<BelbelioNotifications> = notificationsUpdate

    private var pushUpdateDisposable: Disposable? = null

    override val syncedEntityName: String
        get() = "BelbelioNotificationManager"

    override fun checkForChanges(): Single<out SyncResult> = sync()

    override fun sync(): Single<SyncResult> = fetchAllNotifications()
        .map { result ->
            when (result) {
                is NetworkResult.Success -> {
                    notificationsUpdate.accept(result.data)
                    SyncResult.Success
                }
                is NetworkResult.Failure -> SyncResult.Failure(result.throwable)
            }
        }

    /**
     * A push message for the notification center reloads the inbox for its subscribers.
     */
    override fun onMessageReceived() {
        pushUpdateDisposable?.dispose()
        pushUpdateDisposable = sync()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { Timber.i("Notifications reloaded after push message: $it") },
                { Timber.e(it, "Notifications reload after push message failed") },
            )
    }

    fun fetchAllNotifications(): Single<NetworkResult<BelbelioNotifications>> =
        notificationService.fetchAllNotifications()

    /**
     * A deleted notification is also dropped from the read set.
     */
    fun deleteNotification(notificationBrn: String): Observable<NetworkResult<Boolean>> =
        notificationService.deleteNotification(notificationBrn)
            .doOnSuccess { result ->
                if (result is NetworkResult.Success) {
                    val readNotifications = notificationSettings.readNotifications - notificationBrn
                    notificationSettings.preferences.writeStringSetPreference(BelbelioPreferenceKey.READ_NOTIFICATION_BRN, readNotifications)
                }
            }
            .toObservable()

    /**
     * The push permission banner shows while the app may not post notifications and the user has
     * not dismissed it.
     */
    fun showAdditionalPushPermissionBanner(): Boolean =
        !pushHandler.isNotificationEnabled &&
            !notificationSettings.preferences.preferences.getBoolean(
                BelbelioPreferenceKey.ADDITIONAL_PUSH_PERMISSION_BANNER_DISMISSED.key,
                false
            )

    /**
     * The educational banner shows on the first visits of the inbox, until the user has swiped a
     * notification.
     */
    fun shouldShowEducationalBanner(): Boolean {
        val preferences = notificationSettings.preferences.preferences
        val displayCount = preferences.getInt(BelbelioPreferenceKey.NOTIFICATION_EDUCATIONAL_BANNER_DISPLAY_COUNT.key, 0)
        val userInteracted = preferences.getBoolean(BelbelioPreferenceKey.HAS_USER_INTERACTED_WITH_NOTIFICATION.key, false)
        return !userInteracted && displayCount <= MAX_EDUCATIONAL_BANNER_DISPLAY_COUNT
    }

    companion object {
        const val MAX_EDUCATIONAL_BANNER_DISPLAY_COUNT = 3
    }
}

/*
 * Holds the notification manager, navigator and tracking manager, and hands out the Rx steps that
 * the notifications screen chains into reducer streams. Some methods return a Function for the
 * caller to apply. Others take an intent Observable and attach side effects with doOnNext before
 * mapping, so each persistence, tracking or navigation call runs before the reducer or log string
 * is emitted. Shared state lives in the manager's notification settings and preferences.
 */
package ch.belbelio.android.notifications.ui

import ch.belbelio.android.notifications.BelbelioNotificationManager
import ch.belbelio.android.notifications.model.BelbelioNotificationClick
import ch.belbelio.android.notifications.model.BelbelioNotificationDelete
import ch.belbelio.android.notifications.model.BelbelioNotifications
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import ch.belbelio.android.tracking.BelbelioTrackingManager
import javax.inject.Inject

class BelbelioNotificationInteractor @Inject constructor(
    val notificationManager: BelbelioNotificationManager,
    val navigator: BelbelioNotificationNavigator,
    val trackingManager: BelbelioTrackingManager,
) {

    /**
     * An empty list yields the empty-state reducer, which carries only the push banner flag.
     * Otherwise the list, both banner flags and the current set of read brns go into the load
     * reducer. Both the initial load and change observation use this method.
     */
    fun handleSuccess(notifications: BelbelioNotifications): BelbelioNotificationReducer {
        return if (notifications.notifications.isEmpty()) {
            BelbelioEmptyNotificationReducer(notificationManager.showAdditionalPushPermissionBanner())
        } else {
            BelbelioLoadNotificationsReducer(
                notificationManager.showAdditionalPushPermissionBanner(),
                notificationManager.shouldShowEducationalBanner(),
                notifications.notifications,
                notificationManager.notificationSettings.readNotifications,
            )
        }
    }

    fun loadNotificationContent(): Function<Boolean, Observable<BelbelioNotificationReducer>> =
        BelbelioLoadNotificationContentFunction(this)

    fun observeForNotificationChanges(): Function<BelbelioNotifications, BelbelioNotificationReducer> =
        BelbelioObserveNotificationChangesMapper(this)

    fun observeForNotificationReadStatusChange(): Function<Any, BelbelioNotificationReducer> =
        BelbelioUpdateNotificationReadStatusMapper

    fun deleteNotification(): Function<BelbelioNotificationDelete, Observable<BelbelioNotificationReducer>> =
        BelbelioDeleteNotificationFunction(this)

    /**
     * The read brn is persisted before it is tracked, and both steps finish before the reducer is
     * emitted.
     */
    fun markNotificationAsRead(intent: Observable<String>): Observable<BelbelioNotificationReducer> =
        intent
            .doOnNext(BelbelioMarkNotificationAsReadPersister(this))
            .doOnNext(BelbelioMarkNotificationAsReadTracker(this))
            .map(BelbelioMarkNotificationAsReadMapper)

    fun onRestoreItemComplete(): Function<Unit, BelbelioNotificationReducer> =
        BelbelioRestoreItemCompleteMapper

    fun doNotShowAdditionalPushRequest(intent: Observable<Unit>): Observable<BelbelioNotificationReducer> =
        intent
            .doOnNext(BelbelioDoNotShowAdditionalPushRequestConsumer(this))
            .map(BelbelioDoNotShowAdditionalPushRequestMapper(this))

    fun userInteractedWithNotification(intent: Observable<Unit>): Observable<BelbelioNotificationReducer> =
        intent
            .doOnNext(BelbelioUserInteractedWithNotificationConsumer(this))
            .map(BelbelioUserInteractedWithNotificationMapper(this))

    /**
     * Emits a log string rather than a reducer; the consumer marks the notification as read and
     * opens the deeplink first.
     */
    fun openDeeplink(intent: Observable<BelbelioNotificationClick>): Observable<String> =
        intent
            .doOnNext(BelbelioOpenDeeplinkConsumer(this))
            .map(BelbelioOpenDeeplinkLogMapper)

    fun openNotificationSettings(intent: Observable<Unit>): Observable<String> =
        intent
            .doOnNext(BelbelioOpenNotificationSettingsConsumer(this))
            .map(BelbelioOpenNotificationSettingsLogMapper)
}

/*
 * Turns notification screen events and notification manager streams into reducer streams for an
 * MVI base presenter, which builds the view state from them. Most view intents go through one
 * interactor call each, while deeplink and settings intents go to a separate list of streams of
 * strings. Building the initial state also raises the stored educational banner display count by
 * one.
 */
package ch.belbelio.android.notifications.ui

import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BelbelioNotificationPresenter @Inject constructor(
    val interactor: BelbelioNotificationInteractor,
    crashReporting: BringCrashReporting,
) : BringMviBasePresenter<BelbelioNotificationViewEvents, BelbelioNotificationViewState>(
    crashReporting
) {

    override fun buildIntents(): List<Observable<out BelbelioNotificationReducer>> {

        return listOf(
            intent { it.loadContents }
                .flatMap(interactor.loadNotificationContent()),

            interactor.notificationManager.pushMessageTriggeredNotificationsUpdate.share()
                .map(interactor.observeForNotificationChanges())
                .startWithItem(BelbelioReloadNotificationsReducer),

            interactor.notificationManager.notificationSettings.readNotificationRelay.share()
                .distinctUntilChanged()
                .map(interactor.observeForNotificationReadStatusChange()),

            intent { it.deleteNotification }
                .flatMap(interactor.deleteNotification()),

            interactor.markNotificationAsRead(intent { it.markNotificationAsRead }),

            intent { it.clearRestoreItemInfo }.map(interactor.onRestoreItemComplete()),


            interactor.doNotShowAdditionalPushRequest(intent { it.dismissPushPermissionBanner }),

            interactor.userInteractedWithNotification(intent { it.userInteractionWithNotification }),
        )
    }


    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return listOf(
            interactor.openDeeplink(intent { it.openDeeplink }),

            interactor.openNotificationSettings(intent { it.openSettings })
        )
    }

    override fun getInitialValue(): BelbelioNotificationViewState {
        // Count how often the educational banner has been shown
        val preferences = interactor.notificationManager.notificationSettings.preferences
        // The count is read by this literal key but written through BelbelioPreferenceKey. It only
        // grows if both name the same preference; first display: 0 + 1 = 1.
        val displayCount = preferences.preferences.getInt("belbelio-notification-educational-banner-display-count", 0) + 1
        preferences.writeIntPreference(BelbelioPreferenceKey.NOTIFICATION_EDUCATIONAL_BANNER_DISPLAY_COUNT, displayCount)

        // The arguments are positional, so their order must follow the
        // BelbelioNotificationViewState constructor.
        return BelbelioNotificationViewState(
            emptyList(),
            emptySet(),
            listOf(BringStaticCell(4)),
            false,
            false,
            null
        )
    }
}

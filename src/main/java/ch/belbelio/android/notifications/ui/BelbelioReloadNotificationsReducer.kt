/*
 * Reducer that only sets isReloading to true, leaving notifications, cells and swipe state
 * unchanged.
 */
package ch.belbelio.android.notifications.ui

object BelbelioReloadNotificationsReducer : BelbelioNotificationReducer{
    override fun reduce(previousState: BelbelioNotificationViewState): BelbelioNotificationViewState {
        return previousState.copy(
            isReloading = true
            )
    }
}

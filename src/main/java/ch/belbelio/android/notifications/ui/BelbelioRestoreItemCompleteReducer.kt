/*
 * Ends a swipe restore by clearing restoreSwipedItem and swipedItemPosition; all other state is
 * kept as is.
 */
package ch.belbelio.android.notifications.ui

object BelbelioRestoreItemCompleteReducer : BelbelioNotificationReducer{
    override fun reduce(previousState: BelbelioNotificationViewState): BelbelioNotificationViewState {
        return previousState.copy(
            restoreSwipedItem = false, swipedItemPosition = null
        )
    }
}

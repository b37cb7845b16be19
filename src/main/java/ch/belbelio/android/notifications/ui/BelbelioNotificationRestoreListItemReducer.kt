/*
 * Returns a copy of the previous state that asks the view to restore the swiped row at
 * adapterPosition. All other state fields are kept unchanged.
 */
package ch.belbelio.android.notifications.ui

internal data class BelbelioNotificationRestoreListItemReducer(val adapterPosition: Int) :
    BelbelioNotificationReducer {
    override fun reduce(previousState: BelbelioNotificationViewState): BelbelioNotificationViewState {
        return previousState.copy(
            restoreSwipedItem = true,
            swipedItemPosition = adapterPosition,
        )
    }
}

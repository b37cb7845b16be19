/*
 * Marks one notification as read in both places the state tracks it. The id is added to the read
 * set, which makes repeats harmless. The matching notification cell gets a copy with read set to
 * true, and every other cell is passed through unchanged.
 */
package ch.belbelio.android.notifications.ui

data class BelbelioMarkNotificationAsReadReducer(
    val notificationBrn: String
) : BelbelioNotificationReducer {

    override fun reduce(previousState: BelbelioNotificationViewState): BelbelioNotificationViewState {
        return previousState.copy(
            readNotificationBrns = previousState.readNotificationBrns + notificationBrn,
            cells = previousState.cells.map {
                // Only notification cells carry ids; banners and state cells are never matched.
                if (it is BelbelioNotificationCell && it.id == notificationBrn) {
                    it.copy(read = true)
                } else {
                    it
                }
            }
        )
    }
}

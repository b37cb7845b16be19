/*
 * Removes one notification after a delete. It either drops that cell from the list or swaps the
 * list for the empty view when no other notification would remain.
 */
package ch.belbelio.android.notifications.ui

data class BelbelioDeleteNotificationReducer(
    val showAdditionalPushPermissionBanner: Boolean,
    val notificationBrn: String
) : BelbelioNotificationReducer {

    override fun reduce(previousState: BelbelioNotificationViewState): BelbelioNotificationViewState {
        // Only notification cells are counted, so banner or static cells never keep the list from
        // falling back to the empty view.
        val cellsWithoutEmpty =
            previousState.cells.filterIsInstance<BelbelioNotificationCell>()
        // Other notifications remain: only drop the deleted cell, otherwise show the empty view
        return if (cellsWithoutEmpty.isNotEmpty() && cellsWithoutEmpty.any { it.id != notificationBrn }) {
            // Example: for cells A and B, deleting A leaves only B, because B's id differs from A.
            previousState.copy(cells = previousState.cells.filterNot { it is BelbelioNotificationCell && it.id == notificationBrn })
        } else {
            // With only A left and A deleted, the cells come from getEmptyViewBannerCell with the
            // banner flag.
            previousState.copy(
                cells = getEmptyViewBannerCell(showAdditionalPushPermissionBanner),
                notificationList = previousState.notificationList.filterNot { it.notificationBrn == notificationBrn },
            )
        }
    }
}

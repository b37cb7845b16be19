/*
 * Applies a freshly loaded notification list to the screen state. The reducer stores the list and
 * the set of read ids as given. It also rebuilds the display cells from them together with the two
 * banner flags, so that cells, list and read set all come from the same load.
 */
package ch.belbelio.android.notifications.ui

import ch.belbelio.android.notifications.model.BelbelioNotification

data class BelbelioLoadNotificationsReducer(
    val showAdditionalPushPermissionBanner: Boolean,
    val showEducationalBanner: Boolean,
    val notificationList: List<BelbelioNotification>,
    val readNotificationBrns: Set<String>
) : BelbelioNotificationReducer {

    override fun reduce(previousState: BelbelioNotificationViewState): BelbelioNotificationViewState {

        // Cells are derived here rather than patched, so any cell from the previous state is
        // dropped.
        val cells = generateCells(showAdditionalPushPermissionBanner, showEducationalBanner, notificationList, readNotificationBrns)

        // The fourth state flag is reset to false once the notifications are loaded
        return previousState.copy(
            notificationList = notificationList,
            readNotificationBrns = readNotificationBrns,
            cells = cells,
            false
        )
    }
}

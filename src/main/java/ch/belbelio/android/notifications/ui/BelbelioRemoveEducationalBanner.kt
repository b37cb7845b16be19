/*
 * Regenerates the cells from the state's notifications and read ids with both banner flags given
 * at construction; all other fields stay unchanged.
 */
package ch.belbelio.android.notifications.ui

data class BelbelioRemoveEducationalBanner(
        private val showAdditionalPushPermissionBanner: Boolean,
        private val showEducationalBanner: Boolean)
    : BelbelioNotificationReducer{
    override fun reduce(previousState: BelbelioNotificationViewState): BelbelioNotificationViewState {
        val cells = generateCells(showAdditionalPushPermissionBanner, showEducationalBanner, previousState.notificationList, previousState.readNotificationBrns)
        return previousState.copy(cells = cells)
    }
}

/*
 * Rebuilds the cells from the stored notifications and read ids using the banner flags it was
 * created with, and changes nothing else in the state.
 */
package ch.belbelio.android.notifications.ui

data class BelbelioRemoveAdditionalPushPermissionBanner(
        private val showAdditionalPushPermissionBanner: Boolean,
        private val showEducationalBanner: Boolean)
    : BelbelioNotificationReducer{

    override fun reduce(previousState: BelbelioNotificationViewState): BelbelioNotificationViewState {
        val cells = generateCells(showAdditionalPushPermissionBanner, showEducationalBanner, previousState.notificationList, previousState.readNotificationBrns)
        return previousState.copy(cells = cells)
    }
}

/*
 * Puts the empty view cells, with or without the permission banner, in place of the list and ends
 * the reloading state.
 */
package ch.belbelio.android.notifications.ui

data class BelbelioEmptyNotificationReducer(
    val showAdditionalPushPermissionBanner: Boolean
) : BelbelioNotificationReducer {
    override fun reduce(previousState: BelbelioNotificationViewState) =
        previousState.copy(
            cells = getEmptyViewBannerCell(showAdditionalPushPermissionBanner),
            isReloading = false
        )
}

/*
 * Immutable notification screen state; each reducer returns a copy with some fields changed, and
 * cells are built from notificationList and readNotificationBrns.
 */
package ch.belbelio.android.notifications.ui

import ch.belbelio.android.notifications.model.BelbelioNotification
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BelbelioNotificationViewState(
    val notificationList: List<BelbelioNotification>,
    val readNotificationBrns : Set<String>,
    val cells: List<BringRecyclerViewCell>,
    val isReloading: Boolean,
    val restoreSwipedItem: Boolean,
    val swipedItemPosition: Int?
)

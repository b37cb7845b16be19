/*
 * For a generic error, shows a single static cell in place of the list and stops reloading.
 */
package ch.belbelio.android.notifications.ui

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

object BelbelioGenericErrorReducer : BelbelioNotificationReducer {
    override fun reduce(previousState: BelbelioNotificationViewState) =
        previousState.copy(
            isReloading = false,
            cells = listOf(BringStaticCell(3))
        )
}

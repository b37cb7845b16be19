/*
 * Stands for the single list row that asks for extra push permission. Because it is an object,
 * every instance compares equal.
 */
package ch.belbelio.android.notifications.ui

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

object BelbelioAdditionalPushPermissionCell : BringRecyclerViewCell {

    override val viewType = 6

    override fun areItemsTheSame(other: BringRecyclerViewCell) =
        other is BelbelioAdditionalPushPermissionCell

    override fun contentsTheSame(cell: BringRecyclerViewCell) =
        cell is BelbelioAdditionalPushPermissionCell

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? = null

    /**
     * There is no real id to give, so a constant -1 is returned.
     */
    override fun getItemId(): Long = -1L
}

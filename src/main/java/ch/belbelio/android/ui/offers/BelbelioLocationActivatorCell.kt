/*
 * Describes the location-activator list item by its title and message, so the offers list can diff
 * it.
 */
package ch.belbelio.android.ui.offers

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BelbelioLocationActivatorCell(
    val title: String,
    val message: String,
) : BringRecyclerViewCell {

    /**
     * Any two location-activator cells count as the same item. A text change is therefore reported
     * as a content change of one row, not as a removal and insertion.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BelbelioLocationActivatorCell
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BelbelioLocationActivatorCell &&
            other.title == title &&
            other.message == message
    }

    /**
     * Returning no payload means a content change rebinds the whole row.
     */
    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? {
        return null
    }

    override val viewType: Int
        get() = 12

    override fun getItemId(): Long {
        return RecyclerView.NO_ID
    }

}

/*
 * Describes a section header row, view type 0, with its title.
 */
package ch.belbelio.android.settings.ui.devsettings

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class DevSettingHeaderCell(
    val title: String,
) : BringRecyclerViewCell {

    override val viewType: Int
        get() = 0

    override fun getItemId(): Long = -1L

    /**
     * Any two headers count as the same item, so a different title shows up as changed content in
     * contentsTheSame rather than as a different item.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is DevSettingHeaderCell
    }

    override fun contentsTheSame(cell: BringRecyclerViewCell): Boolean {
        return cell is DevSettingHeaderCell &&
            cell.title == title
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? = null
}
